/*
 * Binds a row holding a positive and a negative button, whose labels, visibility and enabled state
 * come from the model. Taps go to the adapter's listener with true for positive or false for
 * negative, along with the model. A missing negative label makes that button INVISIBLE rather than
 * GONE, so it still holds its space and the positive button keeps its place.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.ButtonsViewModel;

public class ButtonsViewHolder extends BaseViewHolder<ButtonsViewModel> {

    CompButton positive;
    CompButton negative;

    public ButtonsViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        positive = (CompButton) itemView.findViewById(R.id.positive);
        negative = (CompButton) itemView.findViewById(R.id.negative);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBind(int position, final ButtonsViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);

        negative.setVisibility(TextUtils.isEmpty(model.getNegativeText()) ? View.INVISIBLE : View.VISIBLE);

        negative.setText(model.getNegativeText());
        positive.setText(model.getPositiveText());

        // Both buttons are toggled together, and only the negative one gets an explicit text
        // colour: grey when disabled, black when enabled. Each branch sets every value, so a
        // recycled row is fully reset.
        if(model.isDisable()){
            positive.setEnabled(false);
            negative.setEnabled(false);
            negative.setTextColor(context.getResources().getColor(R.color.bg_gray));
        }
        else{
            positive.setEnabled(true);
            negative.setEnabled(true);
            negative.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Disabled buttons do not perform clicks, so these listeners only fire while isDisable()
        // is false.
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean tells the listener which button was pressed: true here, false in the
                // negative handler below.
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onButtonClicked(true,model);
                }
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onButtonClicked(false,model);
                }
            }
        });
    }
}
