/*
 * Binds an error row that shows the model's message and a retry button. Tapping retry hands this
 * row's own error model back to the listener.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.ErrorViewModel;

public class ErrorViewHolder extends BaseViewHolder<ErrorViewModel> {

    TextView errorText;
    Button retry;


    public ErrorViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        retry = (Button) itemView.findViewById(R.id.btn_retry);
        errorText = (TextView) itemView.findViewById(R.id.error_text);
    }

    @Override
    public void onBind(int position, final ErrorViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        errorText.setText(model.getText());
        // Reset on every bind so that a recycled row reports the model it now shows. Taps are
        // ignored when the listener is null or of another type.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener)listener).onErrorRefreshClicked(model);
                }
            }
        });
    }
}
