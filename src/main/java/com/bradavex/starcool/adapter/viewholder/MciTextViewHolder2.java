/*
 * Puts the guide type text into the row's TextView after the TextViewHolder base class has bound
 * the model.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewholders.TextViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.MciTextViewModel2;

public class MciTextViewHolder2 extends TextViewHolder<MciTextViewModel2> {
    /**
     * This is the view found by the txt id; it is set only when the model has a guide type.
     */
    private TextView mTvGuideType;

    public MciTextViewHolder2(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        mTvGuideType = (TextView) itemView.findViewById(R.id.txt);

    }


    @Override
    public void onBind(final int position, final MciTextViewModel2 model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // A null or empty guide type skips setText, so the view keeps the text it already shows.
        if (!TextUtils.isEmpty(model.getGuideType()))
            mTvGuideType.setText(model.getGuideType());


    }
}
