/*
 * Base holder for carousel pages whose bind first runs the BaseViewHolder binding and then passes
 * the same model to loadImage, which every concrete subclass must implement to show the page's
 * image.
 */
package com.core.componentkit.adapters.viewholders;

import android.content.Context;
import android.view.View;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.CarouselViewModel;

/**
 * Carousel page; binding loads the page's image.
 */
public abstract class CarouselViewHolder<T extends CarouselViewModel> extends BaseViewHolder<T> {
    public CarouselViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
    }

    @Override
    public void onBind(int position, T model, BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // Runs after super.onBind returns, on every bind.
        loadImage(model);
    }

    public abstract void loadImage(T model);
}
