/*
 * Glide target that sends each load state to a ViewGroup. The loaded resource goes to the
 * subclass's setResource. The loading placeholder, the error drawable and the placeholder given on
 * clear all go through setBackground.
 */
package com.core.foundation.images.target;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target on a ViewGroup; placeholder and error drawables become its background.
 */
public abstract class ViewGroupTarget<Z> extends CustomViewTarget<ViewGroup, Z> {

    public ViewGroupTarget(ViewGroup view) {
        super(view);
    }

    protected abstract void setResource(Z resource);

    /**
     * Subclasses can override this hook. A null drawable, for example when no error drawable was
     * set on the request, removes the background.
     */
    protected void setBackground(Drawable drawable) {
        view.setBackground(drawable);
    }

    @Override
    public void onResourceReady(Z resource, @Nullable Transition<? super Z> transition) {
        setResource(resource);
    }

    @Override
    protected void onResourceLoading(@Nullable Drawable placeholder) {
        setBackground(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        setBackground(errorDrawable);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // Glide runs this when the load is cleared, so the placeholder replaces whatever
        // background the last state left.
        setBackground(placeholder);
    }
}
