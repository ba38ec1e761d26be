/*
 * Binds one editable user-info row backed by an MciEditIconView. Each bind restores the input type
 * and filters captured at construction. It then applies the model's hint, text and enabled state,
 * plus a field-specific input type for four known field ids. Typed text is written into the model
 * and then reported through onDataEntered when the listener is the MciRecyclerAdapter interaction
 * type. The model also receives a reference to the edit view.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.UserInfoGroupViewModel;
import com.bradavex.starcool.customview.MciEditIconView;

public class UserInfoViewHolder extends BaseViewHolder<UserInfoGroupViewModel> {


    private final String TAG = UserInfoViewHolder.class.getSimpleName();
    private BaseViewHolder.BaseInteractionListener listener;
    private UserInfoGroupViewModel model;
    MciEditIconView etUserInfo;
    /**
     * These two defaults are captured once, from the freshly inflated view, before any bind has
     * changed them.
     */
    private final int defaultInputType;
    private final InputFilter[] defaultFilters;


    public UserInfoViewHolder(View view, Context context, BaseRecyclerAdapter adapter) {
        super(view, context, adapter);
        etUserInfo = view.findViewById(R.id.et_user_info);
        defaultInputType = etUserInfo.getViewEdit().getInputType();
        defaultFilters = etUserInfo.getViewEdit().getFilters();
    }

    @Override
    public void onBind(int position, final UserInfoGroupViewModel model, final BaseInteractionListener listener) {
        this.model = model;
        this.listener = listener;
        super.onBind(position, model, listener);
        etUserInfo.getViewEdit().removeTextChangedListener(null);
        // The inner EditText takes the model's unique id as its view id, and the switch below
        // compares that same id with resource ids. The cast to int keeps only the low 32 bits of
        // the id.
        etUserInfo.getViewEdit().setId((int) model.getUniqueId());
        // Resetting the type and filters here stops settings from leaking between rows. Without
        // it, a business unit row's number input and length filter would persist onto the next row
        // bound to this holder.
        etUserInfo.getViewEdit().setInputType(defaultInputType);
        etUserInfo.getViewEdit().setFilters(defaultFilters);
        etUserInfo.setEditHintStr(model.getUserInfo());
        etUserInfo.setEditTextStr(model.getText());
        // The change listener is set on each bind and captures this bind's model and listener.
        // Text therefore lands in the model of the row currently shown.
        etUserInfo.setOnEditChangeListener(new MciEditIconView.OnEditChangeListener() {
            @Override
            public void onTextChanged(String s, EditText editText, MciEditIconView mciEditIconView) {
                // The model is updated before the callback, so onDataEntered sees the new text.
                model.setText(s.toString());
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onDataEntered(model);
                }

            }
        });

        // Code that holds the model can reach this row's edit view through it.
        model.setEditText(etUserInfo);
        // Input type depends on which user info field this row holds
        switch ((int) model.getUniqueId()) {
            // An id matching none of these cases keeps the layout's input type.
            case R.id.approver_email_id:
                etUserInfo.getViewEdit().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case R.id.employee_id:

                etUserInfo.getViewEdit().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
                break;
            case R.id.customer_id:
                etUserInfo.getViewEdit().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case R.id.business_unit_id:
                etUserInfo.getViewEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
                // LengthFilter(5) stops a sixth character. For example, 12345 is accepted and a
                // further digit is rejected.
                etUserInfo.getViewEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                break;
        }
        // The enabled state is applied last, and only to the inner EditText.
        etUserInfo.getViewEdit().setEnabled(model.isEnable());


    }


}
