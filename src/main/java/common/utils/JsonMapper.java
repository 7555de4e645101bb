/*
 * Wraps one preconfigured Jackson ObjectMapper so callers can parse JSON into typed values or a
 * tree and serialize objects. Checked IOExceptions are rethrown as the unchecked JsonException.
 * The static block builds the shared instance once, when the class loads, and both getInstance and
 * Companion.getInstance return that same object.
 */
package common.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.Map;

public final class JsonMapper {

    public static final class JsonException extends RuntimeException {
        public JsonException(Exception ex) {
            super(ex);
        }
    }

    /**
     * The writers are taken from the mapper once in the constructor, so they keep the
     * configuration the mapper had at that moment.
     */
    public final ObjectMapper mapper;
    public final ObjectWriter writer;
    public final ObjectWriter prettyWriter;

    public JsonMapper(ObjectMapper mapper) {
        this.mapper = mapper;
        this.writer = mapper.writer();
        this.prettyWriter = mapper.writerWithDefaultPrettyPrinter();
    }

    public final <T> T readValue(String content, TypeReference<T> valueTypeRef) {
        try {
            return mapper.readValue(content, valueTypeRef);
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    public final JsonNode readTree(String content) {
        try {
            return mapper.readTree(content);
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    public final String toJson(Object value) {
        try {
            return writer.writeValueAsString(value);
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    public static final Companion Companion = new Companion();

    public static JsonMapper getInstance() {
        return sharedInstance;
    }

    public static final class Companion {
        public final JsonMapper getInstance() {
            return JsonMapper.sharedInstance;
        }
    }

    public static JsonMapper sharedInstance;

    static {
        ObjectMapper m = new ObjectMapper();

        // When reading, a JSON null for a property is skipped, which leaves the field's existing
        // value in place; unknown properties are ignored instead of failing.
        m.setDefaultSetterInfo(JsonSetter.Value.forValueNulls(Nulls.SKIP));
        m.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // INDENT_OUTPUT makes writer, and so toJson, produce indented output as well, not only
        // prettyWriter.
        m.enable(SerializationFeature.INDENT_OUTPUT);

        // Map entries and bean properties whose value is null are left out of serialized output.
        m.configOverride(Map.class).setInclude(JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.NON_NULL));
        m.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        sharedInstance = new JsonMapper(m);
    }
}
