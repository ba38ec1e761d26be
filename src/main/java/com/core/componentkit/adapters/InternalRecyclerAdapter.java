/*
 * A BaseRecyclerAdapter over BaseViewHolder items whose only addition is holding one interaction
 * listener; getListener returns null until setListener is called, and each later call replaces the
 * previous listener.
 */
package com.core.componentkit.adapters;

import android.content.Context;

import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * generally this adpater is used internally used by component kit
 */
public class InternalRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>> {

    private BaseViewHolder.BaseInteractionListener listener;

    public InternalRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder.BaseInteractionListener getListener() {
        return listener;
    }

    @Override
    public void setListener(BaseViewHolder.BaseInteractionListener listener) {
        this.listener = listener;
    }
}
