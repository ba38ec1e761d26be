/*
 * Binds a repair-part group header. It shows the job title and an arrow icon: pointing down when
 * the group is expanded and right when it is collapsed. Each bind writes a debug log line with the
 * expanded state.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.RepairPartGroupViewModel;

public class RepairPartGroupViewHolder extends BaseViewHolder<RepairPartGroupViewModel> {

    /**
     * Log tag built from the class's simple name.
     */
    private final String TAG = RepairPartGroupViewHolder.class.getSimpleName();
    TextView mTvRepairJobTitle;
    ImageView expandArrow;

    public RepairPartGroupViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        mTvRepairJobTitle = (TextView) itemView.findViewById(R.id.tv_repair_job_title);
        expandArrow = (ImageView) itemView.findViewById(R.id.expandable_icon);
    }

    @Override
    public void onBind(final int position, final RepairPartGroupViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        mTvRepairJobTitle.setText(model.getJobTitle());
        Log.d(TAG,"onBind , isExpanded:"+model.isExpanded());
        // The icon is chosen from the model on every bind, so a recycled header always matches its
        // own group's expanded state.
        expandArrow.setImageResource(model.isExpanded()? R.drawable.ic_angle_arrow_down_2: R.drawable.ic_right_arrow);
    }


}
