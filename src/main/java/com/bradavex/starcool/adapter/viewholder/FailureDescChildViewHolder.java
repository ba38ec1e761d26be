/*
 * Binds a multiline text field for the failure description and keeps the model in step with what
 * the user types. On bind, a saved description is written into the field; without one, a hint is
 * shown. Every text change writes the text to both the detailed comment and the failure
 * description of the holder's current model, then passes that model to the listener.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.FailureDescChildViewModel;
import com.bradavex.starcool.customview.EditTextMulitlineView;

/**
 * Handles entry of the detailed failure description comment.
 */
public class FailureDescChildViewHolder extends BaseViewHolder<FailureDescChildViewModel> {

    private EditTextMulitlineView etFailureDesc;
    private FailureDescChildViewModel failureDescChildViewModel;
    private BaseInteractionListener listener;


    public FailureDescChildViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        etFailureDesc = (EditTextMulitlineView) itemView.findViewById(R.id.et_failure_desc);

    }

    @Override
    public void onBind(final int position, final FailureDescChildViewModel failureDescChildViewModel, final BaseInteractionListener listener) {
        super.onBind(position, failureDescChildViewModel, listener);
        // Must be set before the edit listener below is registered, because that handler reads
        // this field.
        this.failureDescChildViewModel = failureDescChildViewModel;
        this.listener = listener;

        // A saved description is put into the field, and the model then takes back the field's
        // text, so view and model hold the same value after the bind.
        if (!TextUtils.isEmpty(failureDescChildViewModel.getFailureDesc())) {
            etFailureDesc.setEditTextStr(failureDescChildViewModel.getFailureDesc());
            failureDescChildViewModel.setFailureDesc(etFailureDesc.getEditViewText());
        } else {
            // With no saved text, the field only gets the hint resource.
            etFailureDesc.setEditHintStr(R.string.hint_failure_desc_comment);

        }

        // Edits are saved as the detailed comment, and as the failure description that a later
        // bind shows, so a rebound row keeps the typed text. The handler reads the holder's
        // current model field, not the captured parameter.
        etFailureDesc.setOnEditChangeListener(new EditTextMulitlineView.OnEditChangeListener() {
            @Override
            public void onTextChanged(String str, EditText editText, EditTextMulitlineView mciEditIconView) {
                // Writes through the outer-class field, which the latest onBind set before
                // registering this handler.
                FailureDescChildViewHolder.this.failureDescChildViewModel.setDetailedComment(str.toString());
                FailureDescChildViewHolder.this.failureDescChildViewModel.setFailureDesc(str.toString());
                // The listener checked here is the one captured by the bind that registered this
                // handler. A null listener or one of another type gets no callback.
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onCommentEntered(FailureDescChildViewHolder.this.failureDescChildViewModel);
                }
            }

        });


    }
}
