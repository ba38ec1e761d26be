/*
 * Binds a row with a single button. The button's text and enabled state come from the view model,
 * and a click is passed to the adapter's listener together with the value true and the model.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.MCISingleButtonsViewModel;

public class MCISingleButtonsViewHolder extends BaseViewHolder<MCISingleButtonsViewModel> {
    /**
     * This button is the row's only interactive view; it is looked up once per holder.
     */
    CompButton positive;

    public MCISingleButtonsViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        positive = (CompButton) itemView.findViewById(R.id.positive);
    }


    @Override
    public void onBind(final int position, final MCISingleButtonsViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        positive.setText(model.getPositiveText());
        // Both branches set the enabled state explicitly, so a recycled button that was disabled
        // for an earlier row is enabled again when the new model allows it.
        if(model.isDisable()){
            positive.setEnabled(false);
        }else {
            positive.setEnabled(true);
        }

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is forwarded only when the listener implements
                // MciHolderInteractionListener, and this holder always passes true as the first
                // argument.
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onSingleButtonClicked(true, model);
                }
            }
        });
    }
}
