/*
 * Validates a container number and a part ID, typed or scanned into two input fields, and looks
 * the part up in the local item table. It then chains two Halosys requests, whose results come
 * back through onSuccess or onFailure and are told apart by unique ID. The shared value field
 * carries the state between steps. validate loads it, the first response adds the container
 * number, checkContainerService reads it to build the second request, and the second response adds
 * the warranty verdict before value goes to the fragment listener. If the draft table holds
 * unfilled claims, a dialog is shown first, and the user can either discard the drafts and
 * continue or resume a draft.
 */
package com.bradavex.starcool.fragments.warranty;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.CompButton;
import com.core.elements.halosys.HalosysFunction;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.commevent.WarrantyListCommEvent;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.customview.MciEditIconView;
import com.bradavex.starcool.data.request.Contract;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.data.response.warranty.WarrantyCheckResponse;
import com.bradavex.starcool.data.response.warranty.WarrantyFinalCheckResponse;
import com.bradavex.starcool.database.dbcontent.ContainerDetailsTable;
import com.bradavex.starcool.database.dbcontent.WarrantyCheckDraftTable;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable2;
import com.bradavex.starcool.database.dbmodels.ContainerDetailsModel;
import com.bradavex.starcool.model.warranty.DraftMainModel;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Warranty check screen. The user enters a container number and a part ID, and the screen chains
 * two Halosys calls: the container check (2002), then the warranty check (2003). The result is
 * forwarded to the listener as a WARRANTY_CHECK WarrantyListCommEvent.
 */
public class WarrantyFragment extends BaseFragment implements IHalosysResponseHandler, IWarrantyStack {
    private final String TAG = WarrantyFragment.class.getSimpleName();
    /**
     * Set in onCreateView and released in onDestroyView. After unbind every bound view field is
     * null, which is why the asynchronous callbacks null-check bottom_view.
     */
    Unbinder unbinder;
    @BindView(R.id.scan_view)
    MciEditIconView scanView;
    @BindView(R.id.item_view)
    MciEditIconView itemListView;
    @BindView(R.id.btn_check_warranty)
    CompButton btnCheckWarranty;
    @BindView(R.id.bottom_view)
    BottomView bottom_view;

    /**
     * onSuccess dispatches on these IDs. 2002 is paired with the container check service and 2003
     * with the warranty check service in the HalosysFunction constructors.
     */
    private static final int WARRANTY_CHECK_HALOSYS_ID = 2002;
    private static final int WARRANTY_CONTAINER_CHECK_HALOSYS_ID = 2003;
    /**
     * Used as input length filters. They equal the exact lengths the two regexes accept (4+7 and
     * 6+1 characters), so only a field filled to its cap can pass validate.
     */
    private static final int MAX_LENGTH_CONTAINER_NO = 11;
    private static final int MAX_LENGTH_PART_ID = 7;
    /**
     * Item record loaded by validate from the item table. It later receives the container number
     * and warranty verdict and is what every WARRANTY_CHECK event carries.
     */
    Value value;
    boolean isFromMoreParts;
    /**
     * Set when an OCR result (request code 4001) fills the container field. It suppresses the
     * manual-input analytics event and is cleared only by editing the part field.
     */
    private boolean isFromOcrScan;

    /**
     * Example: "ABCD1234567" matches (four letters, seven digits). "ABC12345678" fails on the
     * third character.
     */
    private String containerRegex = "[a-zA-Z]{4}\\d{7}";
    /**
     * Example: "123456A" matches (six digits, one letter). "12345AB" does not.
     */
    private String partRegex = "[0-9]{6}[a-zA-Z]{1}";
    /**
     * Both are filled by showDialog and read by its No button. inCompleteRecordFound is a field,
     * so it keeps its value between dialog calls.
     */
    DraftMainModel draftModel = null;
    boolean inCompleteRecordFound = false;
    private Stack<BaseNavigationModel> iBaseStack;

    public static BaseFragment getInstance() {
        return new WarrantyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warranty;
    }

    @Override
    public boolean handleBeforeModuleChange() {

        return true;
    }

    @Override
    public boolean handlingBack() {
        return false;
    }

    @Override
    public String onModuleChanging(int fromModule, int toModule) {
        return null;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before any of the setup below, since every field it touches is
        // injected here.
        unbinder = ButterKnife.bind(this, view);

        //disabling the check warranty button
        btnCheckWarranty.setEnabled(false);

        itemListView.getViewEdit().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        itemListView.getViewEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH_PART_ID)});

        // Part-field listener: enables the button only when both fields are non-empty and at full
        // length. Example: container "ABCD1234567" with part "123456A" enables it, while part
        // "12345" disables it.
        itemListView.setOnEditChangeListener(new MciEditIconView.OnEditChangeListener() {
            @Override
            public void onTextChanged(String s, EditText editText, MciEditIconView mciEditIconView) {
                // Any edit of the part field means the current input is no longer purely from OCR.
                isFromOcrScan = false;
                //check if containerID having value or not
                boolean containerNoText = TextUtils.isEmpty(scanView.getEditViewText());

                if (!containerNoText && !TextUtils.isEmpty(s) && scanView.getEditViewText().length() >= MAX_LENGTH_CONTAINER_NO
                        && itemListView.getEditViewText().length() >= MAX_LENGTH_PART_ID) {
                    btnCheckWarranty.setEnabled(true);
                } else {
                    btnCheckWarranty.setEnabled(false);
                }
            }
        });

        scanView.getViewEdit().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        scanView.getViewEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH_CONTAINER_NO)});
        scanView.setOnEditChangeListener(new MciEditIconView.OnEditChangeListener() {
            @Override
            public void onTextChanged(String s, EditText editText, MciEditIconView mciEditIconView) {

                //check if partID having value or not
                boolean itemListText = TextUtils.isEmpty(itemListView.getEditViewText());

                // Container-field listener: requires the container to reach 11 characters but only
                // checks that the part field is non-empty.
                if (!itemListText && !TextUtils.isEmpty(s) && s.length() >= MAX_LENGTH_CONTAINER_NO) {
                    btnCheckWarranty.setEnabled(true);
                } else {
                    btnCheckWarranty.setEnabled(false);
                }
            }
        });

        scanView.setActionListener(new MciEditIconView.OnEditorActionListener() {
            @Override
            public void onEditorAction() {
                // validate shows its own errors on failure. On success it also looks up the item
                // and stores value.
                if (validate()) {
                    scanView.showError(false);
                    scanView.setErrorText("");
                }
            }
        });

        itemListView.setActionListener(new MciEditIconView.OnEditorActionListener() {
            @Override
            public void onEditorAction() {
                if (validate()) {
                    scanView.showError(false);
                    itemListView.setErrorText("");
                }
            }
        });


        return view;
    }

    /**
     * Handles results from the item and part selection flows. Any other request code, such as the
     * -1 passed by validate, only stores value.
     */
    public void setResultData(Value value, int requestCode) {
        this.value = value;

        // Code 1003 fills the part ID and leaves the container field editable.
        if (requestCode == 1003) {
            itemListView.setEditTextStr(value.getItemId());
            scanView.setEditEnabled(true);

        }

        // Code 1007 locks the container field, fills the part ID and immediately forwards value as
        // a WARRANTY_CHECK event. The two branches differ only in the isFromMoreParts flag they
        // record.
        if (requestCode == 1007) {
            if (value.isFromMoreParts()) {
                isFromMoreParts = true;
                scanView.setEditEnabled(false);
                itemListView.setEditTextStr(value.getItemId());
                getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_CHECK, value));
            } else {
                isFromMoreParts = false;
                scanView.setEditEnabled(false);
                itemListView.setEditTextStr(value.getItemId());
                getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_CHECK, value));
            }
        }

        // Code 1018 locks the container field and fills the part ID without forwarding anything.
        if (requestCode == 1018) {
            scanView.setEditEnabled(false);
            itemListView.setEditTextStr(value.getItemId());
        }
    }

    @OnClick(R.id.btn_check_warranty)
    public void onCheckWarrantyClick(View view) {

        // A successful validate has already loaded value, which onSuccess and
        // checkContainerService depend on.
        if (validate()) {
            Utils.hideKeyboard(getActivity());
            WarrantyCheckDraftTable warranty = new WarrantyCheckDraftTable();
            ArrayList<DraftMainModel> tmpList = warranty.getAllFromDraft(mContext);
            Log.d(TAG, "onCheckWarrantyClick , getUnfilledCount: " + warranty.getUnfilledCount(mContext));

            // Any unfilled draft claim diverts to the dialog, and no request is sent from this
            // click.
            if (warranty.getUnfilledCount(mContext) > 0) {
                showDialog(tmpList);
            } else {
                // Calling the service for the container check
                // isFromOcrScan is set by an OCR result and cleared only by editing the part
                // field.
                if(!isFromOcrScan) {
                    /* Analytics event for a manually entered container number */
                    Bundle bundleAnalytic = new Bundle();
                    bundleAnalytic.putString("container_number", scanView.getEditViewText());
                    FEvent.log("warranty_check_direct_input", bundleAnalytic);
                }

                // bottom_view stays visible while a request is in flight. It is hidden by
                // onSuccess, by onFailure, or when sending throws.
                if (bottom_view != null) {
                    bottom_view.setVisibility(View.VISIBLE);
                }
                Contract contract = new Contract();
                contract.setCompanyID("1000");
                contract.setContainerId(scanView.getEditViewText());

                HashMap<String, Object> hashMap = new HashMap<String, Object>();

                Map<String, Object> hashMapObj = null;

                try {
                    ObjectMapper oMapper = new ObjectMapper();
                    // Jackson turns the Contract bean into a property map. If conversion throws,
                    // hashMapObj stays null and "_contract" is sent mapped to null.
                    hashMapObj = oMapper.convertValue(contract, Map.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                hashMap.put("_contract", hashMapObj);

                Log.d(TAG, "WarrantyCheck: " + hashMapObj);

                HalosysFunction halosysFunction = new HalosysFunction(WARRANTY_CHECK_HALOSYS_ID, "MCI_ContainerCheckService");

                try {
                    // Passing this as the handler routes the response to onSuccess or onFailure,
                    // where unique ID 2002 selects the container branch.
                    halosysFunction.getHalosysData(this, hashMap, false);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (bottom_view != null) {
                        bottom_view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: container empty, container format, part
     * format, part empty, network, then the item lookup. Each earlier error is cleared first so
     * only one error shows.
     */
    private boolean validate() {
        boolean isValid = true;
        String containerNo = scanView.getEditViewText();
        String partId = itemListView.getEditViewText();

        scanView.showError(false);
        itemListView.showError(false);
        scanView.setErrorText("");
        itemListView.setErrorText("");

        if (TextUtils.isEmpty(containerNo)) {
            scanView.showError(R.string.error_enter_container_number, true);
            return false;
        } else if (!containerNo.matches(containerRegex)) {
            scanView.showError(R.string.error_enter_container_number_format, true);
            return false;
        }else if (!partId.matches(partRegex)) {
            itemListView.showError(R.string.error_enter_part_number_format, true);
            return false;
        }
        else if (TextUtils.isEmpty(itemListView.getEditViewText())) {
            itemListView.showError(R.string.select_item_id, true);
            return false;
        } else if (!Utils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            scanView.showError(false);
            itemListView.showError(false);
            scanView.setErrorText("");
            itemListView.setErrorText("");
            WarrantyItemTable2 table = new WarrantyItemTable2();
            Value value = null;
            // On a hit, the isFromMoreParts flag is copied into the record, and setResultData with
            // -1 stores it as value without touching the UI.
            value = table.getValuesWithItemId(mContext, itemListView.getEditViewText());

            if (value != null) {
                value.setFromMoreParts(isFromMoreParts);
                setResultData(value, -1);
                isValid = true;
            } else {
                itemListView.showError(R.string.item_id_not_valid, true);
                isValid = false;
            }
        }

        return isValid;
    }

    @Override
    public void onViewCreated(View view2, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view2, savedInstanceState);
        ((DashboardActivity) getActivity()).showSettingsMenu();
        Utils.setTitleSubTitle(getActivity(), R.string.warranty_check, R.string.warranty_sub_text);
        // The scan icon clears any part error and asks the listener to start scanning. The OCR
        // text returns through onActivityResult.
        scanView.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {
            @Override
            public void onButtonClick(MciEditIconView view, View button) {
                itemListView.showError(false);
                getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.WARRANTY_SCAN_ID));
            }
        });
        // The item icon hides the keyboard and asks the listener to open the item list. The chosen
        // item returns through setResultData.
        itemListView.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {

            @Override
            public void onButtonClick(MciEditIconView view, View button) {
                Log.d(TAG, "onButtonClick: ");

                Utils.hideKeyboard(getActivity());
                getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.WARRANTY_ITEM_LIST_ID));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so a response arriving after this sees bottom_view as null.
        unbinder.unbind();
    }

    @Override
    public void onFailure(HalosysResponse halosysResponse) {

        if (bottom_view != null) {
            bottom_view.setVisibility(View.GONE);
        }

        // The toast needs an attached fragment with a view, so it is skipped once the fragment is
        // detached.
        if (this.isAdded())
            Toast.makeText(getView().getContext(), getString(R.string.toast_error_plz_try_again), Toast.LENGTH_SHORT).show();

        halosysResponse.getUniqueId();
    }

    @Override
    public void onSuccess(HalosysResponse halosysResponse) {

        if (bottom_view != null) {
            bottom_view.setVisibility(View.GONE);
        }

        // Bound views may be gone after detachment, so a late response is dropped.
        if (!this.isAdded()) {
            return;
        }
        ArrayList<?> arrResponse = null;

        if (halosysResponse.getUniqueId() == WARRANTY_CHECK_HALOSYS_ID) {
            //noinspection ConstantConditions
            Object objClientResponse = halosysResponse.getiClientObjectList();

            Type type = new TypeToken<ArrayList<WarrantyCheckResponse>>() {
            }.getType();
            // The client object's string form is parsed as JSON into a typed list, and only its
            // first element is read.
            arrResponse = new Gson().fromJson(objClientResponse.toString(), type);

            // The container passes only if the first entry is active and carries a non-empty
            // container ID.
            if (((WarrantyCheckResponse) arrResponse.get(0)).getIsActive() && !TextUtils.isEmpty(((WarrantyCheckResponse) arrResponse.get(0)).getContainerId())) {

                // Entering the details of the container into db.
                value.setContainerNumber(scanView.getEditViewText());
                ContainerDetailsTable table = new ContainerDetailsTable();
                ContainerDetailsModel containerDetailsModel = new ContainerDetailsModel();

                containerDetailsModel.setContainerNumber(((WarrantyCheckResponse) arrResponse.get(0)).getContainerId());
                containerDetailsModel.setContainerIsActive(String.valueOf(((WarrantyCheckResponse) arrResponse.get(0)).getIsActive()));
                containerDetailsModel.setContainerDeliveryDate(((WarrantyCheckResponse) arrResponse.get(0)).getDeliveryDate());
                containerDetailsModel.setContainerInstallationDate(((WarrantyCheckResponse) arrResponse.get(0)).getInstallationDate());
                containerDetailsModel.setContainerOwnerId(((WarrantyCheckResponse) arrResponse.get(0)).getOwnerId());

                // Container details are saved locally before the second request is sent.
                table.addContainerDetails(getActivity(), containerDetailsModel);

                if (bottom_view != null) {
                    bottom_view.setVisibility(View.VISIBLE);
                }

                //Second service call: warranty check
                checkContainerService();

            } else {
                // bottom_view was already hidden above, so only the error remains visible.
                scanView.showError(R.string.not_valid_container_str, true);
                Log.e(TAG,"Error, Not a valid container");
            }

        } else if (halosysResponse.getUniqueId() == WARRANTY_CONTAINER_CHECK_HALOSYS_ID) {
            //noinspection ConstantConditions
            Object objClientResponse = halosysResponse.getiClientObjectList();

            Type type = new TypeToken<ArrayList<WarrantyFinalCheckResponse>>() {
            }.getType();
            arrResponse = new Gson().fromJson(objClientResponse.toString(), type);

            // Marks the value with the warranty verdict and forwards it as event WARRANTY_CHECK.
            value.setInWarranty((((WarrantyFinalCheckResponse) arrResponse.get(0)).getIsWarranty()));
            getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_CHECK, value));
        }

    }

    /**
     * Builds the warranty request from value rather than the input fields, with the current
     * timestamp as the repair date. It must run only after the container branch of onSuccess has
     * set the container number.
     */
    private void checkContainerService() {

        Log.d("WarrantyFrag", "Calling 2nd Service");
        Contract contract = new Contract();

        contract.setCompanyID("1000");

        contract.setContainerId(value.getContainerNo());
        contract.setItemId(value.getItemId());
        contract.setRepairDate(DateUtilsMci.getCurrentTimeStamp());

        HashMap<String, Object> hashMap = new HashMap<String, Object>();

        Map<String, Object> hashMapObj = null;

        try {
            ObjectMapper oMapper = new ObjectMapper();
            hashMapObj = oMapper.convertValue(contract, Map.class);

        } catch (Exception e) {
            e.printStackTrace();
        }


        hashMap.put("_contract", hashMapObj);

        Log.d(TAG, "WarrantyCheck , checkContainerService : " + hashMapObj);
        HalosysFunction halosysFunction = new HalosysFunction(WARRANTY_CONTAINER_CHECK_HALOSYS_ID, "MCI_WarrantyCheckService");

        try {
            halosysFunction.getHalosysData(this, hashMap, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OCR result. The extracted text defaults to "" when the extra is missing, and the
        // isFromOcrScan flag marks the container as scanned.
        if (requestCode == 4001) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String ocrText = extras.getString("ocrText", "");
                    Log.d(TAG, "Got the OCR text: " + ocrText);
                    isFromOcrScan = true;
                    scanView.setEditTextStr(ocrText);
                }
            }
        }
    }

    /**
     * Clears both input fields and unlocks the container field, which the part-selection request
     * codes had locked.
     */
    public void afterClaimReset() {
        value = value;
        itemListView.setEditTextStr("");
        scanView.setEditEnabled(true);
        scanView.setEditTextStr("");
    }


    /**
     * Picks the first draft whose isInfoCompleted is not "true". Boolean.valueOf returns true only
     * for "true" in any case. If every draft is complete, draftModel ends as the last non-null
     * one.
     */
    public void showDialog(ArrayList<DraftMainModel> draftlist) {

        for (final DraftMainModel draftMainModel : draftlist) {
            if (draftMainModel == null) {
            } else {
                draftModel = draftMainModel;
                if (!Boolean.valueOf(draftModel.getIsInfoCompleted())) {
                    inCompleteRecordFound = true;
                    draftModel = draftMainModel;
                    break;
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The warning names the selected draft's container number. setCancelable(false) forces a
        // Yes or No answer.
        builder.setMessage(getString(R.string.unfill_claim_warning, draftModel.getConteinerNo()))
                .setPositiveButton(getString(R.string.btn_lbl_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {

                                dialog.dismiss();
                                // Yes discards every draft and sends the container check for the
                                // current input, without the analytics event.
                                WarrantyCheckDraftTable warranty = new WarrantyCheckDraftTable();
                                warranty.clearTable(mContext);
                                callServiceWarrantyCheck();

                            }
                        }).setNegativeButton(getString(R.string.btn_lbl_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        // No restores the draft's container and part into the fields. It resumes
                        // with event WARRANTY_PART_UNFILLED_CLAIM_IN_COMPLTED_INFO for an
                        // incomplete draft and WARRANTY_PART_UNFILLED_CLAIM_COMPLTED_INFO
                        // otherwise.
                        Value value = draftModel.getValue();
                        scanView.setEditTextStr(draftModel.getConteinerNo());
                        itemListView.setEditTextStr(draftModel.getPartNo());
                        if (inCompleteRecordFound) {
                            getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_UNFILLED_CLAIM_IN_COMPLTED_INFO, value));
                        } else {
                            getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_UNFILLED_CLAIM_COMPLTED_INFO, value));
                        }
                    }
                }).setCancelable(false)
                .setIcon(getActivity().getResources().getDrawable(R.drawable.ic_launcher_alert));

        builder.show();

    }

    /**
     * Sends the same container check request as onCheckWarrantyClick. It is reached only from the
     * dialog's Yes button, so the draft check is not repeated.
     */
    private void callServiceWarrantyCheck() {

        if (bottom_view != null) {
            bottom_view.setVisibility(View.VISIBLE);
        }
        Utils.hideKeyboard(getActivity());
        Contract contract = new Contract();

        contract.setCompanyID("1000");

        contract.setContainerId(scanView.getEditViewText());


        HashMap<String, Object> hashMap = new HashMap<String, Object>();

        Map<String, Object> hashMapObj = null;

        try {

            ObjectMapper oMapper = new ObjectMapper();
            hashMapObj = oMapper.convertValue(contract, Map.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        hashMap.put("_contract", hashMapObj);

        Log.d(TAG, "WarrantyCheck contrct: " + hashMapObj);


        HalosysFunction halosysFunction = new HalosysFunction(WARRANTY_CHECK_HALOSYS_ID, "MCI_ContainerCheckService");

        try {
            halosysFunction.getHalosysData(this, hashMap, false);

        } catch (Exception e) {
            e.printStackTrace();
            if (bottom_view != null) {
                bottom_view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> baseStack) {
        this.iBaseStack = baseStack;
    }
}
