/*
 * Configures Glide through this module: every request defaults to decoding images as ARGB_8888,
 * and the disk cache goes to the app's external cache directory when external storage reports
 * MEDIA_MOUNTED, otherwise to the internal cache directory. registerComponents adds nothing, so
 * Glide's default components stay in place.
 */
package com.core.foundation.images.configuration;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        // The storage state is checked only when applyOptions runs, so the chosen cache location
        // holds for the Glide instance being built.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
