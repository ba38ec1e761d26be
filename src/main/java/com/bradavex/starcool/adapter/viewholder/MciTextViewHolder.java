/*
 * Binds an expandable text row: the guide type text and, when the layout has one, an arrow that
 * rotates to show whether the row is expanded. The arrow is hidden when the item has no children.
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
import com.bradavex.starcool.adapter.viewmodel.MciTextViewModel;

public class MciTextViewHolder extends BaseViewHolder<MciTextViewModel> {
    private TextView mTvGuideType;
    private ImageView arrow;
    /**
     * Target angle for the arrow: 180 degrees when expanded, 0 when collapsed.
     */
    private int rotationAngle;

    public MciTextViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        arrow = (ImageView) itemView.findViewById(R.id.expandable_arrow);
        mTvGuideType = (TextView) itemView.findViewById(R.id.txt);
    }


    @Override
    public void onBind(final int position, final MciTextViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        if (!TextUtils.isEmpty(model.getGuideType()))
            mTvGuideType.setText(model.getGuideType());

        // The arrow view is optional. A layout without expandable_arrow skips this whole block,
        // and the row shows only text.
        if (arrow != null) {
            rotationAngle = model.isExpanded() ? 180 : 0;
            // Animates over 500 ms to the target angle. If the arrow is already at that angle, for
            // example on a rebind with the same state, it stays where it is.
            arrow.animate().rotation(rotationAngle).setDuration(500).start();
            // A null or empty child list hides the arrow because there is nothing to expand; a
            // list with one or more children shows it.
            arrow.setVisibility(model.getChilds() == null || model.getChilds().isEmpty() ? View.GONE : View.VISIBLE);
        }

    }
}
