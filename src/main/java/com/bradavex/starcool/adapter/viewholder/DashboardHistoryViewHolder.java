/*
 * Binds one connected-container row in the dashboard or history list, showing the container
 * number, the connection date and an arrow image from the model. A tap on the row body passes the
 * model's connection container to the listener. The model's dashboard-or-history flag sets the
 * row's indent: flag 0 rows are indented further and their container name is set in bold.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.DashboardHistoryViewModel;
import com.bradavex.starcool.model.dashboard.PartDetail;

public class DashboardHistoryViewHolder extends BaseViewHolder<DashboardHistoryViewModel> {

    private TextView container_name;
    private TextView date_time;
    private ImageView image_arrow;
    private LinearLayout linlay_history_child;
    private  RelativeLayout rel_dash_his_child_view;
    private DashboardHistoryViewModel model;
    private BaseInteractionListener listener;

    public DashboardHistoryViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        image_arrow = (ImageView) itemView.findViewById(R.id.image_arrow);
        container_name = (TextView) itemView.findViewById(R.id.text_container_name);
        date_time = (TextView) itemView.findViewById(R.id.date_time);
        linlay_history_child = (LinearLayout) itemView.findViewById(R.id.linlay_history_child);
        rel_dash_his_child_view = (RelativeLayout) itemView.findViewById(R.id.rel_dash_his_child_view);
    }

    @Override
    public void onBind(int position, final DashboardHistoryViewModel model, final BaseInteractionListener listener) {
        this.model = model;
        this.listener = listener;
        super.onBind(position, model, listener);
        // Both texts are read from the model's connection container, so that container must be
        // present at bind time.
        container_name.setText(model.getConnectionContainerModel().getContainerNumber());
        date_time.setText(model.getConnectionContainerModel().getConnectedDate());
        // The arrow is a drawable resource id chosen by the model, not fixed by the layout.
        image_arrow.setImageResource(model.getArrow_image());
        linlay_history_child.setOnClickListener(new View.OnClickListener() { // Handle
            // Connected Container click

            @Override
            public void onClick(View view) {

                // Null listeners and listeners of other types get no callback.
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onHistoryChildClicked(model.getConnectionContainerModel());
                }

            }
        });
        // Flag 0 gives a left padding of 150 and a bold name, and any other value gives 45.
        // setPadding takes raw pixel values, and the other three sides stay at 10 in both cases.
        if (model.getDashboardOrHistoryFlag() == 0) {
            rel_dash_his_child_view.setPadding(150, 10, 10, 10);
            container_name.setTypeface(Typeface.create("roboto_bold", Typeface.BOLD));
        } else {
            rel_dash_his_child_view.setPadding(45, 10, 10, 10);
        }
    }

    /**
     * Fills a part-name view and a serial-number view from one PartDetail. For example, a serial
     * number of A1 makes the second view read "Serial No: A1".
     */
    private void getPartIdPartName(PartDetail partDetail, TextView partIdName, TextView serialNo) {
        partIdName.setText(partDetail.getPartName());
        serialNo.setText(String.format("Serial No: %s", partDetail.getSerialNo()));
    }
}
