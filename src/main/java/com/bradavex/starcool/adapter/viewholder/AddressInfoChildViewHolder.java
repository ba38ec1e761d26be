/*
 * Binds one selectable address row in a recycler list. It shows the item's text, shows a
 * radio-button image for the checked state, and reports taps to the adapter's listener. Hint items
 * get different treatment: no radio image, no background, and a smaller label indented by 40dp.
 * That makes them read as helper text rather than as a choice.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.AddressInfoChildViewModel;
import com.bradavex.starcool.model.warranty.Item;

public class AddressInfoChildViewHolder extends BaseViewHolder<AddressInfoChildViewModel> {
    private final String TAG = AddressInfoChildViewHolder.class.getSimpleName();

    private TextView tvAddressDescription;
    private ImageView ivSelecteAddress;
    /**
     * Set on each bind from the item's text. The click handler passes this field, not a fresh read
     * of the item, so a tap reports whatever the latest bind stored.
     */
    String claimableAddress;

    public AddressInfoChildViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);

        tvAddressDescription = (TextView) itemView.findViewById(R.id.tv_address_description);
        ivSelecteAddress = (ImageView) itemView.findViewById(R.id.rb_select_address);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBind(final int position, final AddressInfoChildViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);

        Item item = model.getItem();
        claimableAddress = item.getTextStr();
        // When the text is null, the view is not touched and keeps whatever text it held before.
        if (claimableAddress != null) {
            tvAddressDescription.setText(claimableAddress);
        }

        // GONE removes the selector from layout as well as hiding it, so hint rows take no space
        // for it.
        ivSelecteAddress.setVisibility(item.isHint() ? View.GONE : View.VISIBLE);
        ivSelecteAddress.setImageResource(item.isChecked() ? R.drawable.radiobutton_on : R.drawable.radiobutton_off);

        // A new listener is set on every bind, so the captured model and position match the row
        // currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a listener implementing the adapter's own interface receives the selection.
                // A null or other listener makes the tap do nothing.
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).
                            onAddressSelected(model, claimableAddress, position);
                }
            }
        });

        if(item.isHint()){
            // Converts 40dp to pixels by multiplying by density and adding 0.5 to round. At
            // density 2.75 this gives 110.5, which casts to 110.
            final float scale = context.getResources().getDisplayMetrics().density;
            int pixels = (int) (40 * scale + 0.5f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The hint styling below is only applied in this branch. A non-hint bind does not
            // reset background, padding, margins or text size.
            itemView.setBackground(null);
            tvAddressDescription.setPadding(0,0,0,0);
            params.setMargins(pixels,0,0,0);
            tvAddressDescription.setLayoutParams(params);
            tvAddressDescription.setTextSize(11);
        }
    }
}
