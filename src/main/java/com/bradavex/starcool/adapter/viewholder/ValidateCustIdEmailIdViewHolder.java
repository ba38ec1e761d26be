/*
 * Binds a row with a single customer-id field shown in an MciEditIconView. The field's email-style
 * input type and its change listener are set once, in the constructor. Each bind stores the
 * listener, hands the edit view to the model, fills in the stored customer id and passes the
 * model's error message to showError.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.ValidateCustIdEmailIdViewModel;
import com.bradavex.starcool.customview.MciEditIconView;

public class ValidateCustIdEmailIdViewHolder extends BaseViewHolder<ValidateCustIdEmailIdViewModel> {
    private MciEditIconView etCustomerId;
    private LinearLayout llCustIdEmailIdHolder;
    private LinearLayout llNormalEmailHolder;
    private BaseViewHolder.BaseInteractionListener listener;


    public ValidateCustIdEmailIdViewHolder(View view, Context context, BaseRecyclerAdapter adapter) {
        super(view, context, adapter);
        llCustIdEmailIdHolder = view.findViewById(R.id.ll_cust_id_approve_email_holder);

        etCustomerId = view.findViewById(R.id.et_cust_id);

        etCustomerId.getViewEdit().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The callback reads the listener field at the moment of each change, not at construction.
        // Text changes are therefore reported through onCustomerIdEntered only after a bind has
        // stored an MciRecyclerAdapter interaction listener, and a later bind's listener takes
        // effect without registering again.
        etCustomerId.setOnEditChangeListener(new MciEditIconView.OnEditChangeListener() {
            @Override
            public void onTextChanged(String s, EditText editText, MciEditIconView mciEditIconView) {
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onCustomerIdEntered(s);
                }
            }
        });
    }

    @Override
    public void onBind(int position, final ValidateCustIdEmailIdViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        this.listener = listener;
        model.setEtCustomerId(etCustomerId);
        etCustomerId.setEditTextStr(model.getCustomerId());
        // The second showError argument is true only for a non-empty message. TextUtils.isEmpty
        // treats null and "" alike, so both give false.
        if (!TextUtils.isEmpty(model.getErrormessage())) {
            etCustomerId.showError(model.getErrormessage(), true);
        } else {
            etCustomerId.showError(model.getErrormessage(), false);
        }


    }


}
