/*
 * Fluent wrapper around Glide where with makes a fresh loader, load, into and the option methods
 * only record fields, and build turns them into one Glide request. The last load call sets the
 * source, memory caching stays on unless skipped, and no request starts when no view or target was
 * given.
 */
package com.core.foundation.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Builder over Glide: ImageLoader.with(context).load(source).into(view or target) ... .build().
 */
public class ImageLoader {
    private final Context context;
    private Object source;
    private ImageView imageView;
    private Target<Drawable> target;
    private int placeHolder = -1;
    /**
     * True makes Glide bypass its memory cache for this request.
     */
    private boolean skipMemoryCache;
    private DiskCacheStrategy diskStrategy = DiskCacheStrategy.AUTOMATIC;
    private ImageListener listener;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new builder, so settings never carry over between loads.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(android.net.Uri uri) {
        source = uri;
        return this;
    }

    public ImageLoader load(String url) {
        source = url;
        return this;
    }

    public ImageLoader load(@DrawableRes int resourceId) {
        // The int is boxed into an Integer, which Glide loads as a resource id.
        source = resourceId;
        return this;
    }

    public ImageLoader into(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageLoader into(Target<Drawable> target) {
        this.target = target;
        return this;
    }

    public ImageLoader placeHolder(@DrawableRes int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public ImageLoader skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public ImageLoader diskStrategy(DiskCacheStrategy strategy) {
        this.diskStrategy = strategy;
        return this;
    }

    public ImageLoader listener(ImageListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the load into the ImageView, or else into the target.
     */
    public void build() {
        RequestOptions options = new RequestOptions().skipMemoryCache(skipMemoryCache).diskCacheStrategy(diskStrategy);
        // Only ids above 0 are applied, so the -1 default adds no placeholder.
        if (placeHolder > 0)
            options = options.placeholder(placeHolder);
        RequestBuilder<Drawable> request = Glide.with(context).load(source).apply(options);
        if (listener != null) {
            // Both callbacks return false, so Glide still puts the result or error into the target
            // itself after telling the listener.
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    listener.onCancel();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onLoaded();
                    return false;
                }
            });
        }
        // An ImageView wins when both were set; the target is then ignored.
        if (imageView != null)
            request.into(imageView);
        else if (target != null)
            request.into(target);
    }

    /**
     * Told when the image is shown or its load fails.
     */
    public interface ImageListener {
        /**
         * Called when the load fails, through the request listener.
         */
        void onCancel();

        /**
         * Called when the image is ready, just before Glide shows it.
         */
        void onLoaded();
    }
}
