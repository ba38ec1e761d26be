/*
 * Binds a single connect-button row. It shows the model's label and, on a tap, reports the model's
 * isFromDashBoard flag to the listener.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.DashboardButtonViewModel;

public class DashboardButtonViewHolder extends BaseViewHolder<DashboardButtonViewModel> {

    private CompButton bt_connect;
    private DashboardButtonViewModel model;
    private BaseInteractionListener listener;


    public DashboardButtonViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        bt_connect = (CompButton) itemView.findViewById(R.id.bt_connect);
    }

    @Override
    public void onBind(int position, final DashboardButtonViewModel model, final BaseInteractionListener listener) {
        this.model = model;
        this.listener = listener;
        super.onBind(position, model, listener);
        bt_connect.setText(model.getButtonText());
        // The handler captures this bind's model, so the flag it sends belongs to the row
        // currently shown. Taps are dropped when the listener is null or is not an
        // MciHolderInteractionListener.
        bt_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onConnectClicked(model.isFromDashBoard());
                }
            }
        });
    }
}
