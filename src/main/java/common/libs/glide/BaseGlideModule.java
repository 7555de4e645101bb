/*
 * Routes Glide's network image loads through an OkHttp client that has 10-second connect, read and
 * write timeouts. registerComponents stores the context in a static field, builds that client with
 * one interceptor, and swaps it in as the loader for GlideUrl models. Each outgoing request then
 * passes through interceptRequest, which sets the Accept header to prefer WebP and logs the
 * request before the chain continues.
 */
package common.libs.glide;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.bumptech.glide.load.model.GlideUrl;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import logging.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

@GlideModule
public final class BaseGlideModule extends AppGlideModule {
    /**
     * Set from the context Glide passes to registerComponents, and null until Glide has registered
     * its components.
     */
    public static Context appContext;

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appContext = context;
        super.registerComponents(context, glide, registry);

        // 단순 Base Interceptor 를 사용하여 Accept 헤더를 강제 설정하고 Logging 을 처리한다.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        return interceptRequest(chain);
                    }
                });

        OkHttpClient client = builder.build();
        // replace removes Glide's default GlideUrl-to-InputStream loaders, so this client, with
        // its timeouts and interceptor, handles those loads.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    // Glide 로 들어오는 Http 는 인터셉션처리..
    public final Response interceptRequest(Interceptor.Chain chain) throws IOException {
        Request request = null;

        try {
            Request originalRequest = chain.request();
            // header() replaces any existing Accept value instead of adding a second one.
            request = originalRequest.newBuilder()
                    .header("Accept", "image/webp,image/*,*/*;q=0.8")
                    .build();
            AppLogger.info("Glide request : %s", request.toString());
        } catch (Exception e) {
            AppLogger.error(e, "Glide Exception - ");
        }

        return chain.proceed(request);
    }
}
