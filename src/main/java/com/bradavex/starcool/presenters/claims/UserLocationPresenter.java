/*
 * Builds the view-model rows for the claim's user-location screen and runs three Halosys checks
 * for it. The rows come from a UserLocationDbModel and the locally stored B2B unit: employee and
 * business-unit fields, a dropdown of claimable addresses, the customer-id and approver-email
 * block, and a Next button. The selectedAddress field ties the steps together: getAddressList
 * fills it and updateScreen reads it for the dropdown label. Callbacks are routed by the request's
 * unique id. A positive customer-id or approver-email check asks the view to start the attachment
 * check, and that check's mandatory file types, or null on failure, go to the view's updateScreen.
 */
package com.bradavex.starcool.presenters.claims;

import android.text.TextUtils;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.core.elements.halosys.HalosysFunction;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.AddressInfoChildViewModel;
import com.bradavex.starcool.adapter.viewmodel.AddressInfoGroupViewModel;
import com.bradavex.starcool.adapter.viewmodel.ButtonsViewModel;
import com.bradavex.starcool.adapter.viewmodel.MciSimpleTextViewModel;
import com.bradavex.starcool.adapter.viewmodel.UserInfoGroupViewModel;
import com.bradavex.starcool.adapter.viewmodel.ValidateCustIdEmailIdViewModel;
import com.bradavex.starcool.data.request.InputsValidateApprovarEmail;
import com.bradavex.starcool.data.request.InputsValidateCustId;
import com.bradavex.starcool.data.response.IsAttachmentRequiredResponse;
import com.bradavex.starcool.data.response.ValidateCustIdResponse;
import com.bradavex.starcool.data.response.warranty.claim.ClaimableAddress;
import com.bradavex.starcool.database.dbcontent.B2BUnitTable;
import com.bradavex.starcool.database.dbmodels.B2BUnitIdModel;
import com.bradavex.starcool.database.dbmodels.UserLocationDbModel;
import com.bradavex.starcool.fragments.warranty.claims.UserLocationFragment;
import com.bradavex.starcool.model.warranty.Item;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLocationPresenter extends BasePresenter<UserLocationFragment> implements IHalosysResponseHandler {
    private B2BUnitTable b2BUnitTable;
    private final String TAG = UserLocationPresenter.class.getSimpleName();
    /**
     * Holds the last list built by getAllUserInfo.
     */
    List<BaseViewModel> list;
    /**
     * Label of the address matching the stored billing address id. getAddressList resets it to
     * empty on every call.
     */
    String selectedAddress = "";
    /**
     * The three request ids route responses in onSuccess and onFailure, so each must stay
     * distinct.
     */
    private static final int IS_ATTACHMENT_REQUIRED_HALOSYS_ID = 2005;
    private static final int VALIDATE_CUST_ID_HALOSYS_ID = 2006;
    private static final int VALIDATE_APPROVAR_EMAIL_ID_HALOSYS_ID = 2007;


    /**
     * Replaces the list field with the employee id row, the business unit id row and a hint text
     * row, in that order.
     */
    public List<BaseViewModel> getAllUserInfo(UserLocationDbModel userLocationDbModel) {
        list = new ArrayList<>();

        Log.d("Fatal", "getAllUserInfo " + userLocationDbModel.toString());
        list.add(new UserInfoGroupViewModel(R.id.employee_id, getView().getString(R.string.hint_lbl_employee_id), userLocationDbModel.getEmpId(), true));
        list.add(new UserInfoGroupViewModel(R.id.business_unit_id, getView().getString(R.string.hint_lbl_business_id), userLocationDbModel.getbUnitId(), true));

        list.add(new MciSimpleTextViewModel(222, getView().getString(R.string.hint_lbl_star_cool_customer_number_msg)));

        return list;

    }

    /**
     * Returns null when no claimable address rows exist. That happens for an empty unit id, a unit
     * missing from the table, a missing claim-address response, or an empty address list.
     * Otherwise it returns the address dropdown, the optional validation block and the Next
     * button.
     */
    public ArrayList<BaseViewModel> updateScreen(UserLocationDbModel userLocationDbModel, boolean isFisrt) {

        ArrayList<BaseViewModel> list = new ArrayList<>();

        Log.d("Fatal", "updateScreen " + userLocationDbModel.toString());

        // Must run before the dropdown row is built, because it sets selectedAddress, which the
        // next line passes as the dropdown label.
        ArrayList<BaseViewModel> claimableAddressList = getAddressList(userLocationDbModel.getbUnitId(), userLocationDbModel);

        if (claimableAddressList != null && claimableAddressList.size() > 0) {
            list.add(new AddressInfoGroupViewModel(200, selectedAddress, claimableAddressList, true, R.string.dropdwon_label_shop_defective_part_location, false));

            ArrayList<BaseViewModel> mList = updateCustIdUi(userLocationDbModel);
            if (mList.size() > 0) {
                list.addAll(mList);
            }
            list.add(new ButtonsViewModel(400L, getView().getString(R.string.btn_label_next), false));
            return list;
        } else
            return null;

    }

    /**
     * The validation block and its hint text are added only once the stored model has a billing
     * address; otherwise the returned list is empty.
     */
    public ArrayList<BaseViewModel> updateCustIdUi(UserLocationDbModel userLocationDbModel) {
        ArrayList<BaseViewModel> baseViewModels = new ArrayList<>();
        ValidateCustIdEmailIdViewModel model = new ValidateCustIdEmailIdViewModel(1453L, userLocationDbModel.getCustomerId(), userLocationDbModel.getApprovarEmailId(), userLocationDbModel.getClaimEmail());
        if (!TextUtils.isEmpty(userLocationDbModel.getbAddress())) {
            baseViewModels.add(model);
            baseViewModels.add(new MciSimpleTextViewModel(111, getView().getString(R.string.hint_lbl_star_cool_user_name_msg)));
        }
        return baseViewModels;
    }

    /**
     * Returns null for an empty unit id or a missing unit or claim response. It returns an empty
     * list when the unit has no claimable addresses, and otherwise one child row per address,
     * using the list index as the row id.
     */
    public ArrayList<BaseViewModel> getAddressList(String busiId, UserLocationDbModel userLocationDbModel) {
        ArrayList<BaseViewModel> addressViewModels = new ArrayList<>();
        selectedAddress = "";
        if (!TextUtils.isEmpty(busiId)) {
            B2BUnitIdModel b2BUnitIdModel = new B2BUnitTable().getB2BUnit(getView().getContext(), busiId);
            if (b2BUnitIdModel != null && b2BUnitIdModel.getClaimAddressResponse() != null) {

                List<ClaimableAddress> claimableAddressList = b2BUnitIdModel.getClaimAddressResponse().getClaimableAddresses();
                if (claimableAddressList != null) {
                    Log.d("Fatal", "getAddressList , claimableAddressList size: " + claimableAddressList.size());
                }
                Log.d("Fatal", "selectedAddress " + selectedAddress);
                for (int index = 0; claimableAddressList != null && index < claimableAddressList.size(); index++) {
                    ClaimableAddress claimableAddress = claimableAddressList.get(index);

                    boolean selected = false;

                    // mark the address stored for the user as the selected one
                    if (claimableAddress.getM3AddressId() != null && claimableAddress.getM3AddressId().equalsIgnoreCase(userLocationDbModel.getbAddressId())) {
                        if (!TextUtils.isEmpty(userLocationDbModel.getbAddress())) {
                            selected = true;
                            selectedAddress = getView().getString(R.string.prefix_billing_address) + userLocationDbModel.getbAddress();
                        }
                    }
                    // The formatted address includes the unit name, and the address id and PK
                    // travel with the item for later use.
                    Item item = new Item(claimableAddress.getFormattedAddress(b2BUnitIdModel.getUnitName()), claimableAddress.getM3AddressId(), selected, false, claimableAddress.getPK());
                    addressViewModels.add(new AddressInfoChildViewModel(index, item));
                }
                return addressViewModels;

            } else
                return null;
        }
        return null;
    }


    @Override
    public void onFailure(HalosysResponse halosysResponse) {

        // A failed attachment check still lets the screen advance, with null in place of the
        // file-type list. Failures carrying any other id are ignored.
        if (halosysResponse.getUniqueId() == IS_ATTACHMENT_REQUIRED_HALOSYS_ID) {

            getView().updateScreen(null);
        } else if (halosysResponse.getUniqueId() == VALIDATE_CUST_ID_HALOSYS_ID) {
            getView().showDialog();
            getView().disableNextButton(true);
            getView().hideProgress();

        } else if (halosysResponse.getUniqueId() == VALIDATE_APPROVAR_EMAIL_ID_HALOSYS_ID) {
            getView().showDialog();
            getView().disableNextButton(true);
            getView().hideProgress();
        }
    }

    @Override
    public void onSuccess(HalosysResponse halosysResponse) {
        Log.d(TAG, "onSuccess: ");
        if (halosysResponse.getUniqueId() == IS_ATTACHMENT_REQUIRED_HALOSYS_ID) {
            Object o = halosysResponse.getiClientObjectList();
            // The response text is parsed as a JSON array. A null result from Gson skips the view
            // update entirely.
            Type type = new TypeToken<ArrayList<IsAttachmentRequiredResponse>>() {
            }.getType();
            ArrayList<IsAttachmentRequiredResponse> isAttachmentRequiredResponses = new Gson().fromJson(o.toString(), type);
            if (isAttachmentRequiredResponses != null) {
                Log.d(TAG, "onSuccess , isAttachmentRequiredResponses :" + isAttachmentRequiredResponses.size());
                ArrayList<String> summarySubtypes = new ArrayList<>();
                for (IsAttachmentRequiredResponse isAttachmentRequiredResponse : isAttachmentRequiredResponses) {
                    // Mandatory file types are collected in response order, and duplicates are
                    // kept.
                    summarySubtypes.add(isAttachmentRequiredResponse.getMandatoryFileType());
                }

                getView().updateScreen(summarySubtypes);
            }
        } else if (halosysResponse.getUniqueId() == VALIDATE_CUST_ID_HALOSYS_ID) {
            Object o = halosysResponse.getiClientObjectList();
            Type type = new TypeToken<ValidateCustIdResponse>() {
            }.getType();
            ValidateCustIdResponse validateCustIdResponse = new Gson().fromJson(o.toString(), type);
            // Quotes are stripped before Boolean.valueOf, so "\"true\"" becomes "true" and passes,
            // while any other text fails. Unlike the approver branch, a failed customer-id check
            // does not disable the Next button.
            if (Boolean.valueOf(validateCustIdResponse.getResponseStr().replace("\"", ""))) {
                getView().callServiceAttachmentRequired();
            } else {
                getView().showDialog();
                getView().hideProgress();
            }

        } else if (halosysResponse.getUniqueId() == VALIDATE_APPROVAR_EMAIL_ID_HALOSYS_ID) {
            Object o = halosysResponse.getiClientObjectList();
            Type type = new TypeToken<ValidateCustIdResponse>() {
            }.getType();
            ValidateCustIdResponse validateCustIdResponse = new Gson().fromJson(o.toString(), type);
            if (Boolean.valueOf(validateCustIdResponse.getResponseStr().replace("\"", ""))) {
                getView().callServiceAttachmentRequired();
            } else {
                getView().showDialog();
                getView().disableNextButton(true);
                getView().hideProgress();
            }
        }
    }

    /**
     * Sends {"itemno": partId} to the attachment-required function after showing progress.
     * Progress is hidden only if the call throws here; otherwise the callbacks handle it.
     */
    public void callServiceIsAttachmentRequired(String partId) {
        Log.d(TAG, "callServiceIsAttachmentRequired , partId :" + partId);
        if (getView() != null)
            getView().showProgress();
        try {
            Map<String, Object> body = new HashMap<>();
            body.put("itemno", partId);
            HalosysFunction halosysFunction = new HalosysFunction(IS_ATTACHMENT_REQUIRED_HALOSYS_ID, "MCI-IsAttachmentRequired");
            halosysFunction.getHalosysData(this, body, false);
        } catch (Exception e) {
            Log.d(TAG, "callServiceFailureDescription exe :" + e.getMessage());
            e.printStackTrace();
            if (getView() != null)
                getView().hideProgress();


        }
    }

    public void callServiceValidateCustId(String customerId, String busiId) {
        Log.d(TAG, "callServiceValidateCustId , customerId :" + customerId + " , b2bUnitId :" + busiId);
        if (getView() != null)
            getView().showProgress();
        try {
            InputsValidateCustId inputs = new InputsValidateCustId();
            // trim() throws on a null id. The outer catch then only hides progress, so no request
            // is sent.
            inputs.setCustomerId(customerId.trim());
            inputs.setB2bUnitId(busiId.trim());
            // The company id comes from the local B2B unit table. A missing unit throws inside
            // this try, and the request is skipped.
            B2BUnitIdModel b2BUnitIdModel = new B2BUnitTable().getB2BUnit(getView().getContext(), busiId);
            inputs.setCompanyId(b2BUnitIdModel.getCompanyId());
            Map<String, Object> body = new HashMap<>();
            ObjectMapper oMapper = new ObjectMapper();
            Map inputsMap = null;
            try {
                // If the conversion fails, the map stays null and "inputs" is sent as null.
                inputsMap = oMapper.convertValue(inputs, Map.class);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // The server expects the fields nested under "inputs", not at the top level of the
            // body.
            body.put("inputs", inputsMap);
            HalosysFunction halosysFunction = new HalosysFunction(VALIDATE_CUST_ID_HALOSYS_ID, "MCI-validateCustomerId");
            try {
                halosysFunction.getHalosysData(this, body, false);
            } catch (Exception e) {
                e.printStackTrace();
                getView().hideProgress();
            }

        } catch (Exception e) {
            Log.d(TAG, "callServiceValidateCustId: exe: " + e.getMessage());
            if (getView() != null)
                getView().hideProgress();


        }
    }

    /**
     * Follows the customer-id flow, but the ids are not trimmed and no company id is added.
     */
    public void callServiceValidateApprovarEmailId(String approverMailId, String b2bUnit) {

        Log.d(TAG, "callServiceValidateApprovarEmailId: ");
        if (getView() != null)
            getView().showProgress();
        try {
            InputsValidateApprovarEmail inputs = new InputsValidateApprovarEmail();
            inputs.setApproverMailId(approverMailId);
            inputs.setB2bUnitId(b2bUnit);
            Map<String, Object> body = new HashMap<>();
            ObjectMapper oMapper = new ObjectMapper();
            Map inputsMap = null;
            try {
                inputsMap = oMapper.convertValue(inputs, Map.class);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            body.put("inputs", inputsMap);
            HalosysFunction halosysFunction = new HalosysFunction(VALIDATE_APPROVAR_EMAIL_ID_HALOSYS_ID, "MCI-validateApprover");
            try {
                halosysFunction.getHalosysData(this, body, false);
            } catch (Exception e) {
                e.printStackTrace();
                getView().hideProgress();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (getView() != null)
                getView().hideProgress();


        }
    }


}
