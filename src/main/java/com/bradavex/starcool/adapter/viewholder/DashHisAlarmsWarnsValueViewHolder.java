/*
 * Binds one alarm or warning row of the dashboard history list. The alarm code is always shown,
 * and most rows also get a title, a colored type label, an optional description and a right arrow.
 * A model whose unique id equals the fixed value 2131296438L is drawn as a bare code line with
 * every other view hidden, and taps on its row do nothing. For any other model, a tap on the row
 * container passes the alarm code to the listener when that listener is an
 * MciHolderInteractionListener.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.DashHisAlarmsWarnsValueViewModel;

public class DashHisAlarmsWarnsValueViewHolder extends BaseViewHolder<DashHisAlarmsWarnsValueViewModel> {

    /**
     * Model and listener from the latest bind. The click handler uses the captured final
     * parameters instead, so these fields only record what was bound last.
     */
    private DashHisAlarmsWarnsValueViewModel model;
    private BaseInteractionListener listener;
    TextView text_alarm_code_value;
    TextView text_alarm_title_text;
    TextView text_alarm_type_text;
    TextView text_alarm_description;
    private final ImageView rightArrow;
    private RelativeLayout rel_alarm_warning;

    public DashHisAlarmsWarnsValueViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        text_alarm_code_value = (TextView) itemView.findViewById(R.id.alarm_code_value);
        text_alarm_type_text = (TextView) itemView.findViewById(R.id.alarm_type_text);
        text_alarm_title_text = (TextView) itemView.findViewById(R.id.alarm_title);
        text_alarm_description = (TextView) itemView.findViewById(R.id.alarm_description);
        rightArrow = (ImageView) itemView.findViewById(R.id.right_arrow);
        rel_alarm_warning = (RelativeLayout) itemView.findViewById(R.id.rel_alarm_warning);
    }

    @Override
    public void onBind(int position, final DashHisAlarmsWarnsValueViewModel model, final BaseInteractionListener listener) {
        this.model = model;
        this.listener = listener;
        super.onBind(position, model, listener);
        // Each branch sets the visibility of every view it toggles. A recycled holder can arrive
        // with views hidden or shown by the other branch, and this keeps them correct.
        if (model.getUniqueId() == 2131296438L) {
            text_alarm_code_value.setText(model.getAlarmCodeValue());
            text_alarm_title_text.setVisibility(View.GONE);
            text_alarm_description.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            text_alarm_type_text.setVisibility(View.GONE);
        } else {
            text_alarm_code_value.setText(model.getAlarmCodeValue());
            text_alarm_title_text.setText(model.getAlarmCodeTitle());
            text_alarm_title_text.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            text_alarm_type_text.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats null and "" alike, so a missing description hides the line
            // instead of leaving a blank gap.
            if (!TextUtils.isEmpty(model.getAlarmCodeDescription())) {
                text_alarm_description.setText(model.getAlarmCodeDescription());
                text_alarm_description.setVisibility(View.VISIBLE);
            }else {
                text_alarm_description.setVisibility(View.GONE);
            }
            // The type label's background is a resource id that the model supplies, so the model
            // picks the color for each alarm type.
            text_alarm_type_text.setBackgroundResource(model.getAlarmTypeColor());
            text_alarm_type_text.setText(model.getAlarmTypeText());
        }
        // Each bind replaces the previous click listener, so a tap always acts on the model bound
        // most recently.
        rel_alarm_warning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    // The fixed-id test is repeated here because the bare code row shares the same
                    // click container and must stay inert.
                    if(model.getUniqueId() != 2131296438L)
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).getAlarmWarningChildClicked(model.getAlarmCodeValue());
                }
            }
        });
    }
}
