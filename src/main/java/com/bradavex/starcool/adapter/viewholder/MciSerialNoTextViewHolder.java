/*
 * Puts a list item's text into the row's TextView after the TextViewHolder base class has bound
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
import com.bradavex.starcool.adapter.viewmodel.MciTextViewModelListItem;

public class MciSerialNoTextViewHolder  extends TextViewHolder<MciTextViewModelListItem> {

    /**
     * This TextView is found by the shared txt id, and this holder sets its text directly.
     */
    private TextView mSerialNoText;

    public MciSerialNoTextViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        mSerialNoText = (TextView) itemView.findViewById(R.id.txt);
    }

    @Override
    public void onBind(final int position, final MciTextViewModelListItem model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // Null or empty text skips setText, so the view keeps the text it already shows.
        if (!TextUtils.isEmpty(model.getText())) {
            mSerialNoText.setText(model.getText());
        }
    }
}
