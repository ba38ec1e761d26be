/*
 * Keeps an EditText row and its view model in sync. A bind copies the model's text into the field,
 * and every edit writes the new text back to the model and notifies the adapter's listener. The
 * text watcher is added once in the constructor and reads the model and listener fields that
 * onBind sets, so it always acts on the model bound last. The holder marks itself non-recyclable
 * once it is attached.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.MciEditTextSimpleViewModel;

public class MciSimpleEditTextViewHolder extends BaseViewHolder<MciEditTextSimpleViewModel> {
    private EditText text;
    /**
     * Set in onBind and read by the watcher. A text change before the first bind would find this
     * null.
     */
    private MciEditTextSimpleViewModel mciEditTextSimpleViewModel;
    private BaseInteractionListener listener;

    public MciSimpleEditTextViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        text = (EditText) itemView.findViewById(R.id.own_reference_desc);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes back on every change, including the one that setText fires during bind.
                // That change writes the text the model already holds.
                mciEditTextSimpleViewModel.setText(s.toString());
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onOwnReferenceEntered(mciEditTextSimpleViewModel);
                }
            }
        });
    }

    @Override
    public void onBind(int position, MciEditTextSimpleViewModel model, BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // The model and listener must be stored before setText, because setText fires
        // afterTextChanged, which writes into the stored model and calls the stored listener.
        mciEditTextSimpleViewModel = model;
        this.listener = listener;
        text.setText(model.getText());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView recyclerView) {
        // Once attached, the holder is kept out of the recycle pool, so its EditText and watcher
        // stay tied to the model they were bound with.
        setIsRecyclable(false);
        super.onViewAttachedToWindow(recyclerView);
    }
}
