/*
 * Binds a get-started card whose image, title and subtitle all come directly from the model.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.GetStartedViewModel;

/**
 * Get started view holders
 */
public class GetStartedViewHolder  extends BaseViewHolder<GetStartedViewModel> {

    TextView iText;
    TextView iSubText;
    ImageView iImg;

    public GetStartedViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        iText = (TextView) itemView.findViewById(R.id.i_text);
        iSubText = (TextView) itemView.findViewById(R.id.i_sub_text);
        iImg = (ImageView) itemView.findViewById(R.id.i_img);
        // Disabled once when the holder is created. onBind never re-enables it, so every card
        // bound to this holder keeps the image disabled.
        iImg.setEnabled(false);
    }

    @Override
    public void onBind(int position, final GetStartedViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // The model supplies a drawable resource id, not a Drawable.
        iImg.setImageResource(model.getResDrawable());
        iText.setText(model.getTitle());
        iSubText.setText(model.getSubTitle());
    }
}
