/*
 * Holds a grey divider row. Binding only runs the base-class bind, because the row shows no model
 * data, and the a_share image looked up in the constructor is left as the layout defines it.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.DividerGreyViewModel;

public class DividerGreyViewHolder extends BaseViewHolder<DividerGreyViewModel> {

    ImageView aShare;


    public DividerGreyViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        aShare = (ImageView) itemView.findViewById(R.id.a_share);
    }

    @Override
    public void onBind(int position, final DividerGreyViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);

    }
}
