/*
 * Binds the header row of a serial pattern hint group by showing the model's address title, after
 * the base class's bind.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.SerialPatternHintGroupViewModel;

public class SerialPatternHintGroupViewHolder extends BaseViewHolder<SerialPatternHintGroupViewModel>{


    private final String TAG = SerialPatternHintGroupViewHolder.class.getSimpleName();
    private TextView tvAddressTitle;
    private ImageView imageView;

    /**
     * Looks up the title view and the expandable indicator once per holder; later binds reuse
     * them.
     */
    public SerialPatternHintGroupViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        tvAddressTitle = (TextView) itemView.findViewById(R.id.tv_address_title);
        imageView = (ImageView) itemView.findViewById(R.id.expandable_indicator);
    }


    @Override
    public void onBind(int position, SerialPatternHintGroupViewModel model, BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // The title is set on every bind, including null or empty values, so a recycled header
        // never shows an earlier group's title.
        tvAddressTitle.setText(model.getAddressTitle());
    }

}
