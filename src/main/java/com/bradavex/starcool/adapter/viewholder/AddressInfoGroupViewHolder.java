/*
 * Binds the header row of an address group. When an address is set, it shows the address as the
 * title with a small floating label above it. When no address is set, the label's own text becomes
 * the title, drawn in the hint colour. A floating label id of -1 means no label and hides the
 * label view in either case. The row's enabled state follows the model.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.AddressInfoGroupViewModel;

public class AddressInfoGroupViewHolder extends BaseViewHolder<AddressInfoGroupViewModel> {
    private final String TAG = AddressInfoGroupViewHolder.class.getSimpleName();

    private TextView tvAddressTitle;
    private TextView tvFloatingLabel;
    private ImageView imageView;

    public AddressInfoGroupViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);

        tvAddressTitle = (TextView) itemView.findViewById(R.id.tv_address_title);
        tvFloatingLabel = (TextView) itemView.findViewById(R.id.tv_floating_label);
        imageView = (ImageView) itemView.findViewById(R.id.expandable_indicator);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBind(int position, AddressInfoGroupViewModel model, BaseInteractionListener listener) {
        super.onBind(position, model, listener);

        String addressTitle = model.getAddressTitle();

        if (TextUtils.isEmpty(addressTitle)) {
            tvFloatingLabel.setVisibility(View.GONE);
            // With no address, the floating label resource doubles as the title text.
            tvAddressTitle.setText(model.getFloatingLabel());
        } else {
            tvFloatingLabel.setVisibility(View.VISIBLE);
            // The -1 check keeps -1 from being passed to setText as a resource id.
            if (model.getFloatingLabel() != -1) tvFloatingLabel.setText(model.getFloatingLabel());
            tvAddressTitle.setText(addressTitle);
        }
        // Applied after both branches, so -1 hides the label even when an address is present,
        // overriding the VISIBLE set above.
        if (model.getFloatingLabel() == -1) tvFloatingLabel.setVisibility(View.GONE);
        // The hint colour marks the empty state and black marks a real address. The colour is
        // chosen from the same emptiness test as the branch above.
        tvAddressTitle.setTextColor(TextUtils.isEmpty(addressTitle) ?
                context.getResources().getColor(R.color.default_hint_color) : context.getResources().getColor(R.color.black));

        itemView.setEnabled(model.isEnable());
    }
}
