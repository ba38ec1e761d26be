/*
 * Binds a header row for an expandable section of the dashboard history list, showing a title and
 * an optional image. A tap on the header first runs the inherited handleExpandableClick for this
 * position. It then tells the listener that the expandable list was clicked.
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
import com.bradavex.starcool.adapter.viewmodel.DashboardHistoryHeaderViewModel;

public class DashboardHistoryHeaderViewHolder extends BaseViewHolder<DashboardHistoryHeaderViewModel> {

    TextView tv_history_title;
    ImageView image_dashboard_history;
    ImageView expandable_indicator;
    private final RelativeLayout relative_layout;
    private BaseInteractionListener listener;
    private  RelativeLayout rellay_dashboard_header;

    public DashboardHistoryHeaderViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        tv_history_title = (TextView) itemView.findViewById(R.id.tv_history_title);
        image_dashboard_history = (ImageView) itemView.findViewById(R.id.image_dashboard_history);
        expandable_indicator = (ImageView) itemView.findViewById(R.id.expandable_arrow);
        relative_layout = (RelativeLayout) itemView.findViewById(R.id.rellay_dashboard_header);
    }

    @Override
    public void onBind(final int position, final DashboardHistoryHeaderViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // Stored for later use. The click handler uses the captured parameter rather than this
        // field.
        this.listener = listener;
        tv_history_title.setText(model.getHeaderTitle());
        // An image resource of -1 marks a header with no image, and the image view is then hidden.
        // Any other value is set as the drawable.
        if(model.getImageResource() == -1) {
            image_dashboard_history.setVisibility(View.GONE);
        }else {
            image_dashboard_history.setImageResource(model.getImageResource());
        }
        // The handler captures this bind's model, listener and position, so the expand action
        // applies to the row as it was bound. The unchecked cast that follows requires the
        // listener to be a non-null MciHolderInteractionListener.
        relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleExpandableClick(model, listener, position);
                ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onExpadableListClicked();
            }
        });
    }
}
