/*
 * Binds a software status row with a title, a subtitle and either an update button or an
 * up-to-date marker. The button's click handler is set once in the constructor and reads the
 * listener field that onBind fills. A tap before the first bind therefore finds a null listener
 * and does nothing. A model with unique id 100 only gets its two texts, and the button and the
 * marker keep whatever visibility they already had.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.DashboardHistoryDatalogSoftwareViewModel;

public class DashboardHistoryDatalogSoftwareViewHolder extends BaseViewHolder<DashboardHistoryDatalogSoftwareViewModel> {

    TextView title_text;
    TextView sub_text;
    private final CompButton updateBtn;
    private final LinearLayout upto_date;
    private DashboardHistoryDatalogSoftwareViewModel model;
    private BaseInteractionListener listener;

    public DashboardHistoryDatalogSoftwareViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        title_text = (TextView) itemView.findViewById(R.id.title_text);
        sub_text = (TextView) itemView.findViewById(R.id.sub_text);
        updateBtn = (CompButton) itemView.findViewById(R.id.update);
        upto_date =  (LinearLayout) itemView.findViewById(R.id.up_to_date);

        // Registered once per holder, not once per bind. Because it reads the field, it follows
        // whichever listener the latest bind stored.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onUpdateSoftware();
                }
            }
        });
    }

    @Override
    public void onBind(int position, final DashboardHistoryDatalogSoftwareViewModel model, final BaseInteractionListener listener) {
        this.model = model;
        // Must be set before a tap can reach the update handler that the constructor registered.
        this.listener = listener;
        super.onBind(position, model, listener);
        title_text.setText(model.getText());
        sub_text.setText(model.getSub_text());
        // For every id other than 100, exactly one of the button and the up-to-date marker is
        // visible, chosen by isShowUpdateBtn.
        if(model.getUniqueId() != 100) {
            if (model.isShowUpdateBtn()) {
                updateBtn.setVisibility(View.VISIBLE);
                upto_date.setVisibility(View.GONE);
            } else {
                updateBtn.setVisibility(View.GONE);
                upto_date.setVisibility(View.VISIBLE);

            }
        }
    }
}
