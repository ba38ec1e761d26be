/*
 * Binds a single text row on the dashboard. When the model flags the text as having a link, link
 * spans in it respond to taps.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.DashBoardTextModel;

public class DashBoardTextViewHolder extends BaseViewHolder<DashBoardTextModel> {
    TextView dashboard_text;
    /**
     * The last bound model and listener, stored at the start of each bind before the base class
     * runs.
     */
    private DashBoardTextModel model;
    private BaseInteractionListener listener;

    public DashBoardTextViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        dashboard_text = (TextView) itemView.findViewById(R.id.dashboard_text);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBind(int position, final DashBoardTextModel model, final BaseInteractionListener listener) {
        this.model = model;
        this.listener = listener;

        super.onBind(position, model, listener);

        // Links in this text only respond to taps if they are spans and the movement method below
        // is set.
        dashboard_text.setText(model.getDashBoardText());

        // Any value other than 1 clears the movement method, so links are not clickable.
        if (model.getHasLink() == 1)
            dashboard_text.setMovementMethod(LinkMovementMethod.getInstance());
        else
            dashboard_text.setMovementMethod(null);
    }
}
