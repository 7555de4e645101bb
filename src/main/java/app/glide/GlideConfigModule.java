/*
 * Declares two Glide setup hooks: registering components on the registry and applying options to
 * the builder.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public interface GlideConfigModule {
    public void registerComponents(Context context, Glide glide, Registry registry);

    public void applyOptions(Context context, GlideBuilder builder);
}
