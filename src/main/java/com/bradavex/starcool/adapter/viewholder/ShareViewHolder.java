/*
 * Binds a share row. Tapping the share icon passes the row's model to the adapter's listener.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.ShareViewModel;

public class ShareViewHolder extends BaseViewHolder<ShareViewModel> {

    /**
     * This share icon is the only view this holder looks up and the only one that reacts to
     * clicks.
     */
    ImageView aShare;

    public ShareViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        aShare = (ImageView) itemView.findViewById(R.id.a_share);
    }

    @Override
    public void onBind(final int position, final ShareViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // A new click listener is set on each bind, so the captured model belongs to the row being
        // shown.
        aShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is forwarded only when the listener implements
                // MciHolderInteractionListener; a null listener fails the instanceof test, so the
                // tap is ignored.
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onShareClick(model);
                }
            }

        });
    }
}
