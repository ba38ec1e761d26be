/*
 * Placeholder row that takes up no room: on every bind it shrinks its view to zero by zero and
 * hides it, so a blank model leaves no gap in the list.
 */
package com.core.cameragallery.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.core.cameragallery.adapters.viewmodel.BlankViewModel;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;

public class BlankViewHolder extends BaseViewHolder<BlankViewModel> {


    public BlankViewHolder(View itemView, Context context, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, context, baseRecyclerAdapter);
    }

    @Override
    public void onBind(int position, BlankViewModel header, BaseInteractionListener listener) {
        super.onBind(position, header, listener);

        // Both the zero size and GONE are set, so the row neither draws nor reserves space.
        FrameLayout.LayoutParams rowRelative = new FrameLayout.LayoutParams(0, 0);
        itemView.setLayoutParams(rowRelative );
        itemView.setVisibility(View.GONE);
    }
}
