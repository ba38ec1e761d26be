/*
 * Binds a guide row made of a text label, an icon image and a flag image, each taken from the
 * model.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.GuidetemViewModel;

public class GuideItemViewHolder extends BaseViewHolder<GuidetemViewModel> {
    TextView aText;
    /**
     * aImg shows the model's icon and aFlag shows its flag. Both are set from resource ids.
     */
    ImageView aImg,aFlag;


    public GuideItemViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        aText = (TextView) itemView.findViewById(R.id.a_text);
        aImg = (ImageView) itemView.findViewById(R.id.a_img);
        aFlag = (ImageView) itemView.findViewById(R.id.a_flag);
    }

    @Override
    public void onBind(int position, final GuidetemViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        aText.setText(model.getStr());
        // An icon or flag value of -1 means none. That image view is then cleared.
        if (model.getIcon() != -1) {
            aImg.setImageResource(model.getIcon());
        } else {
            // Clearing is needed because holders are reused. Without it, a row with no icon would
            // keep the icon of the row bound before it.
            aImg.setImageDrawable(null);
        }
        if(model.getFlag() != -1) {
            aFlag.setImageResource(model.getFlag());
        } else {
            // The flag is cleared for the same reason, since it is also recycled along with the
            // holder.
            aFlag.setImageDrawable(null);
        }

    }
}
