/*
 * Binds a row that shows two date strings from the model, the service date and the warranty expiry
 * date. The model and listener are kept in fields but are not read again here.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.WarrantyHistoryFirstRowViewModel;

public class WarrantyHistoryFirstRowViewHolder extends BaseViewHolder<WarrantyHistoryFirstRowViewModel> {
    BaseViewHolder.BaseInteractionListener listener;
    WarrantyHistoryFirstRowViewModel model;
    TextView text_service_date;
    TextView text_exp_date;

    public WarrantyHistoryFirstRowViewHolder(View view, Context context, BaseRecyclerAdapter adapter) {
        super(view, context, adapter);
        text_service_date = view.findViewById(R.id.text_service_date);
        text_exp_date = view.findViewById(R.id.text_exp_date);

    }

    @Override
    public void onBind(int position, WarrantyHistoryFirstRowViewModel model, BaseInteractionListener listener) {
        this.model = model;
        this.listener = listener;
        super.onBind(position, model, listener);

        // The values are shown exactly as the model returns them. No date parsing or formatting
        // happens here.
        text_service_date.setText(model.getService_date());
        text_exp_date.setText(model.getWarranty_exp_date());

    }
}
