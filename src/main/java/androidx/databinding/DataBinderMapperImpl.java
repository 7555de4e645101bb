package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by name; it hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meldatro.apps.stamp.DataBinderMapperImpl());
    }
}
