/*
 * Builds and updates the recycler rows of the repair claim screen from two remote lookups and from
 * refrigerant data held locally. callServiceRepairDescription stores the claim model and flag and
 * then requests repair descriptions. onSuccess and onFailure route each reply by its request id,
 * and a failed repair lookup can chain into the failure-description request. Each prepare method
 * looks up existing rows by fixed ids: 1001 repair group, 2001 failure group, 3001 comment row,
 * 4001 buttons, 9000 refrigerant group and 9001 picture row. It refreshes a row's children in
 * place when the row exists and inserts new rows otherwise, so calling it again does not duplicate
 * rows.
 */
package com.bradavex.starcool.presenters.claims;

import android.text.TextUtils;
import android.util.Log;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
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
import com.bradavex.starcool.adapter.viewmodel.FailureDescChildViewModel;
import com.bradavex.starcool.adapter.viewmodel.ImageCaptureControlViewModel;
import com.bradavex.starcool.adapter.viewmodel.MciEditTextSimpleViewModel;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.data.request.RepairDescContract;
import com.bradavex.starcool.data.response.FailureDescriptionResponse;
import com.bradavex.starcool.data.response.RepairDescriptionResponse;
import com.bradavex.starcool.database.dbcontent.B2BUnitTable;
import com.bradavex.starcool.database.dbmodels.RefrigerantItems;
import com.bradavex.starcool.fragments.warranty.claims.AboutRepairFragment;
import com.bradavex.starcool.model.warranty.Item;
import com.bradavex.starcool.model.warranty.AboutRepairModel;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutRepairPresenter extends BasePresenter<AboutRepairFragment> implements IHalosysResponseHandler {
    private final String TAG = AboutRepairPresenter.class.getSimpleName();
    /**
     * Request ids passed to HalosysFunction; the callbacks compare response.getUniqueId() against
     * them to tell the two replies apart.
     */
    private static final int REPAIR_DESCRIPTION_HALOSYS_ID = 2003;
    private static final int FAILURE_DESCRIPTION_HALOSYS_ID = 2004;

    /**
     * Set by callServiceRepairDescription and read only in onFailure to decide whether a failed
     * repair lookup should fall through to the failure-description lookup.
     */
    boolean callFailureDesc;
    /**
     * Claim model shared by the requests and both list builders; the builders read the selected
     * ids from it, and the repair builder may clear its repair description.
     */
    private AboutRepairModel repairModel;
    private String[] mandatoryFileType;
    /**
     * Accumulates rows appended at the end of the adapter by the two response builders; the local
     * lists of the same name in getDummyUIForFailureDesc and getCommonUI are separate from it.
     */
    private List<BaseViewModel> listModels = new ArrayList<>();

    @Override
    public void onFailure(HalosysResponse response) {
        Log.d(TAG, "" + callFailureDesc + "callFailureDesc: onFailure :" + response.getUniqueId());
        getView().hideProgress();
        // A failed repair lookup fills in no repair rows and only continues to the failure lookup
        // when asked to; a failed failure lookup still runs the builder with an empty list, so the
        // comment and button rows are added anyway.
        if (response.getUniqueId() == REPAIR_DESCRIPTION_HALOSYS_ID) {
            if (callFailureDesc) {
                callServiceFailureDescription(repairModel);
            }
        } else if (response.getUniqueId() == FAILURE_DESCRIPTION_HALOSYS_ID) {
            prepareFailureDescListFromResponse(new ArrayList<FailureDescriptionResponse>());
        }

    }

    @Override
    public void onSuccess(HalosysResponse response) {
        Log.d(TAG, "onSuccess , :" + response.getUniqueId());
        getView().hideProgress();
        // The reply can arrive after the fragment has been detached; in that case parsing and all
        // adapter changes are skipped.
        if (getView().isAdded()) {

            if (response.getUniqueId() == REPAIR_DESCRIPTION_HALOSYS_ID) {
                Object responseObj = response.getiClientObjectList();
                Type fooType = new TypeToken<ArrayList<RepairDescriptionResponse>>() {
                }.getType();
                // The payload is turned back into a JSON string with toString and then parsed by
                // Gson into the typed list given by the TypeToken.
                ArrayList<RepairDescriptionResponse> list = new Gson().fromJson(responseObj.toString(), fooType);
                prepareRepairDescListFromResponse(list);
            } else if (response.getUniqueId() == FAILURE_DESCRIPTION_HALOSYS_ID) {
                Object responseObj = response.getiClientObjectList();
                Type fooType = new TypeToken<ArrayList<FailureDescriptionResponse>>() {
                }.getType();
                ArrayList<FailureDescriptionResponse> list = new Gson().fromJson(responseObj.toString(), fooType);
                prepareFailureDescListFromResponse(list);
            }
            // Runs after either list has been rebuilt, so the form's validation state reflects the
            // new rows and selections.
            getView().checkValidation();
        }
    }


    /**
     * Must run before the callbacks, because it stores the model and the flag they read; a
     * progress indicator is shown here and hidden in whichever callback answers.
     */
    public void callServiceRepairDescription(AboutRepairModel repairModel, boolean callFailureDesc, String[] mandatoryFileType, String unitCode) {

        this.mandatoryFileType = mandatoryFileType;

        getView().showProgress();
        this.repairModel = repairModel;
        this.callFailureDesc = callFailureDesc;

        RepairDescContract repairDescContract = new RepairDescContract();
        repairDescContract.setClaimType("REPAIR");
        B2BUnitTable b2BUnitTable = new B2BUnitTable();
        // The company id comes from the locally stored B2B unit that matches unitCode.
        repairDescContract.setCompanyID(b2BUnitTable.getB2BUnit(getView().getContext(), unitCode).getCompanyId());
        repairDescContract.setIsMaerskline(callFailureDesc);
        repairDescContract.setItemId(repairModel.getPartId());
        Map<String, Object> messageBody = new HashMap<>();
        Map<String, Object> contractMap = null;
        // Jackson turns the contract bean into a plain map for the request body; if that throws,
        // the stack trace is printed and "_contract" is sent with a null value.
        try {
            contractMap = new ObjectMapper()
                    .convertValue(repairDescContract, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        messageBody.put("_contract", contractMap);
        HalosysFunction halosysGlobalData = new HalosysFunction(REPAIR_DESCRIPTION_HALOSYS_ID, "MCI-AX-RepairDescription");
        // If the request cannot be started, the progress shown above is hidden here, because no
        // callback will come to hide it.
        try {
            halosysGlobalData.getHalosysData(this, messageBody, false);
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideProgress();
        }
    }

    /**
     * Turns repair descriptions into child rows of group 1001, skipping entries with an empty
     * description; child ids run from 1001 + index, so gaps stay where entries were skipped.
     */
    private void prepareRepairDescListFromResponse(ArrayList<RepairDescriptionResponse> list) {
        List<BaseViewModel> models = new ArrayList<>();
        boolean selected = false;
        ArrayList<BaseViewModel> childs = new ArrayList<>();

        BaseRecyclerAdapter.ModelData modelRP = getView().getAdapter().getModel(1001L);
        for (int i = 0; i < list.size(); i++) {
            RepairDescriptionResponse response = list.get(i);
            if (!TextUtils.isEmpty(response.getDescription())) {
                // The stored selection id is matched without regard to case; each entry recomputes
                // the flag, so only matching entries are marked.
                selected = response.get$id() != null && repairModel.getRepairDescriptionId() != null && response.get$id().equalsIgnoreCase(repairModel.getRepairDescriptionId());

                if (selected) {
                    // If the selected entry's text no longer equals the stored description, the
                    // stored text and the group title are cleared and the group is collapsed,
                    // which forces the user to pick again.
                    if (!response.getDescription().equalsIgnoreCase(repairModel.getRepairDescription())) {
                        repairModel.setRepairDescription("");
                        if (modelRP != null && modelRP.viewModel != null) {
                            ((AddressInfoGroupViewModel) modelRP.viewModel).setAddressTitle("");
                            getView().getRecylcerView().collapseGroup();
                        }
                    }
                }
                Item item = new Item(response.getDescription(), response.get$id(), selected, false, "");
                item.setReasonCodeId(response.getReasonCodeId());
                item.setLabourHours(String.valueOf(response.getHours()));

                AddressInfoChildViewModel addressInfoChildViewModel1 = new AddressInfoChildViewModel(1001 + i, item);
                childs.add(addressInfoChildViewModel1);
            }
        }

        // An existing group gets the new children, or is removed when no usable entries came back.
        // Without a group and with entries, a new group is placed before the failure group, else
        // before the comment row 3001, else at the end. With no entries at all the screen is
        // marked as having no description and a dialog is shown.
        if (modelRP != null && modelRP.viewModel != null) {
            if (childs.size() > 0) {
                modelRP.viewModel.setChilds(childs);
                getView().getAdapter().notifyItemChanged(modelRP.position);
            } else {
                getView().getRecylcerView().getViewAdapter().remove(modelRP.position);
                getView().getAdapter().notifyItemRemoved(modelRP.position);
            }
        } else if (childs.size() > 0) {
            BaseRecyclerAdapter.ModelData modelFailureDesc = getView().getAdapter().getModel(2001L);
            BaseRecyclerAdapter.ModelData modelBottom = getView().getAdapter().getModel(3001L);

            getView().setHasNodescription(false);
            AddressInfoGroupViewModel addressInfoGroupViewModel = new AddressInfoGroupViewModel(1001, !TextUtils.isEmpty(repairModel.getRepairDescription()) ? repairModel.getRepairDescription() : "", childs, true, R.string.dropdown_label_repair_desc, false);
            models.add(addressInfoGroupViewModel);

            if ((modelFailureDesc != null && modelFailureDesc.viewModel != null)) {
                getView().getAdapter().addAll(modelFailureDesc.position, models);
            } else if (modelBottom != null && modelBottom.viewModel != null) {
                getView().getAdapter().addAll(modelBottom.position, models);
            } else {
                listModels.addAll(models);
                getView().getAdapter().addAll(models);
            }
        } else {
            getView().setHasNodescription(true);
            getView().showDialog();
        }
    }

    /**
     * Returns a fixed failure group with two sample entries, ids "12" and "13". An entry is
     * pre-checked when its id matches the stored failure id, compared without regard to case. The
     * comment row and a disabled two-button row follow, and the list is returned, not added to the
     * adapter.
     */
    public List<BaseViewModel> getDummyUIForFailureDesc() {
        Log.d(TAG, "getDummyUIForFailureDesc: ");
        List<BaseViewModel> listModels = new ArrayList<>();

        ArrayList<BaseViewModel> childs = new ArrayList<>();
        Item itemFailure = new Item("description 1", "12", false, false, "");
        Item itemFailure1 = new Item("description 2", "13", false, false, "");
        if (repairModel != null && repairModel.getFailureDescriptionId() != null && repairModel.getFailureDescriptionId().equalsIgnoreCase(itemFailure.getId())) {
            itemFailure.setChecked(true);
        } else if (repairModel != null && repairModel.getFailureDescriptionId() != null && repairModel.getFailureDescriptionId().equalsIgnoreCase(itemFailure1.getId())) {
            itemFailure1.setChecked(true);
        }

        AddressInfoChildViewModel addressInfoChildViewModel1 = new AddressInfoChildViewModel(2011, itemFailure);
        AddressInfoChildViewModel addressInfoChildViewModel2 = new AddressInfoChildViewModel(2012, itemFailure1);

        childs.add(addressInfoChildViewModel1);
        childs.add(addressInfoChildViewModel2);

        // The group title shows the stored failure description, or is empty when there is no model
        // or no description.
        AddressInfoGroupViewModel addressInfoGroupViewModel = new AddressInfoGroupViewModel(2001, repairModel != null && !TextUtils.isEmpty(repairModel.getFailureDescription()) ? repairModel.getFailureDescription() : "", childs, true, R.string.dropdown_label_failure_desc, false);
        listModels.add(addressInfoGroupViewModel);

        FailureDescChildViewModel addressInfoChildViewModel = new FailureDescChildViewModel(3001, "");
        // The comment is restored only when a failure description id is stored as well.
        if (repairModel != null && repairModel.getFailureDescriptionId() != null && !TextUtils.isEmpty(repairModel.getFailureDescComment())) {
            addressInfoChildViewModel.setFailureDesc(repairModel.getFailureDescComment());
        }
        listModels.add(addressInfoChildViewModel);

        // If building the buttons throws, the exception is printed and the list is returned
        // without the button row.
        try {
            ButtonsViewModel bottomButtonViewModel = new ButtonsViewModel(4001, getView().getString(R.string.btn_label_next), getView().getString(R.string.btn_lbl_more_parts));
            bottomButtonViewModel.setDisable(true);
            listModels.add(bottomButtonViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listModels;
    }

    /**
     * Replaces the stored model, shows progress and sends the part id as "itemno"; the reply comes
     * back through onSuccess or onFailure with id 2004.
     */
    public void callServiceFailureDescription(AboutRepairModel repairModel) {
        Log.d(TAG, "callServiceFailureDescription: ");
        this.repairModel = repairModel;

        try {
            getView().showProgress();
            Map<String, Object> urlMap = new HashMap<>();
            urlMap.put("itemno", repairModel.getPartId());
            HalosysFunction halosysGlobalData = new HalosysFunction(FAILURE_DESCRIPTION_HALOSYS_ID, "MCI-GetFailureDescription");
            halosysGlobalData.getHalosysData(this, urlMap, false);
        } catch (Exception e) {
            Log.d(TAG, "callServiceFailureDescription exe :" + e.getMessage());
            e.printStackTrace();
            if (getView() != null)
                getView().hideProgress();
        }
    }

    /**
     * Builds the rows shared by both flows: the failure comment row 3001, the own-reference text
     * field 4099 and a disabled Next button 4001. The comment and reference are pre-filled from
     * the model when present. If a step throws, the rows built so far are returned.
     */
    public List<BaseViewModel> getCommonUI(AboutRepairModel claimsDefaultModel) {
        List<BaseViewModel> listModels = new ArrayList<>();

        try {
            FailureDescChildViewModel addressInfoChildViewModel = new FailureDescChildViewModel(3001, "");
            if (claimsDefaultModel != null && !TextUtils.isEmpty(claimsDefaultModel.getFailureDescComment())) {
                addressInfoChildViewModel.setFailureDesc(claimsDefaultModel.getFailureDescComment());
            }
            listModels.add(addressInfoChildViewModel);

            MciEditTextSimpleViewModel mciEditViewModel = new MciEditTextSimpleViewModel(4099, "");
            if (claimsDefaultModel != null && !TextUtils.isEmpty(claimsDefaultModel.getOwnReference())) {
                mciEditViewModel.setText(claimsDefaultModel.getOwnReference());
            }
            // The own-reference field is left out when the screen was opened from the more-parts
            // flow.
            if (!getView().getValue().isFromMoreParts()) {
                listModels.add(mciEditViewModel);
            }

            if (getView() != null) {
                ButtonsViewModel bottomButtonViewModel = new ButtonsViewModel(4001, getView().getString(R.string.btn_label_next), "");
                bottomButtonViewModel.setDisable(true);
                listModels.add(bottomButtonViewModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listModels;
    }


    /**
     * Builds failure-description children with ids 2001 + index, skipping empty descriptions; an
     * entry is selected when its numeric record id equals the stored failure id parsed as an
     * Integer.
     */
    private void prepareFailureDescListFromResponse(ArrayList<FailureDescriptionResponse> list) {
        List<BaseViewModel> models = new ArrayList<>();
        boolean selected = false;
        ArrayList<BaseViewModel> childs = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            FailureDescriptionResponse response = list.get(i);
            if (!TextUtils.isEmpty(response.getFailureDescription())) {
                selected = response.getRecordId() != null && repairModel.getFailureDescriptionId() != null && response.getRecordId().equals(Integer.valueOf(repairModel.getFailureDescriptionId()));

                Item item = new Item(response.getFailureDescription(), String.valueOf(response.getRecordId()), selected, false, "");
                item.setFailureDescriptionCode(response.getFailureDescCode());

                AddressInfoChildViewModel addressInfoChildViewModel = new AddressInfoChildViewModel(2001 + i, item);
                childs.add(addressInfoChildViewModel);
            }
        }

        BaseRecyclerAdapter.ModelData modelFailure = getView().getAdapter().getModel(2001L);
        // A new group is created only when there is no group 2001 yet and at least one entry came
        // back; an existing group just gets its children replaced, even with an empty list.
        if (modelFailure == null) {
            if (childs.size() > 0) {

                AddressInfoGroupViewModel addressInfoGroupViewModel = new AddressInfoGroupViewModel(2001, !TextUtils.isEmpty(repairModel.getFailureDescription()) ? repairModel.getFailureDescription() : "", childs, true, R.string.dropdown_label_failure_desc, false);
                models.add(addressInfoGroupViewModel);
            }
        } else if (modelFailure.viewModel != null) {
            modelFailure.viewModel.setChilds(childs);
            getView().getAdapter().notifyItemChanged(modelFailure.position);
        }

        BaseRecyclerAdapter.ModelData modelMandatoryUI = getView().getAdapter().getModel(3001L);
        // The shared rows are appended only while the comment row 3001 is not yet in the adapter,
        // which keeps repeat calls from duplicating them.
        if (modelMandatoryUI == null) {
            models.addAll(getCommonUI(repairModel));
        }
        listModels.addAll(models);
        {
            try {
                getView().getAdapter().addAll(models);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void prepareRefrigerantUi(AboutRepairModel repairModel, RefrigerantItems refrigerantItems, String[] mandatoryFileType) {

        List<BaseViewModel> models = new ArrayList<>();
        ArrayList<BaseViewModel> childs = new ArrayList<>();

        // The quantity options run from 0 up to refQtyMax in increments read from getRefQtySteps.
        // For example, a maximum of 1.0 and a step of 0.5 give 0.0, 0.5 and 1.0 kg, with ids
        // "qty_id0.0", "qty_id0.5", "qty_id1.0" and row ids 6003, 6004, 6005.
        double refQtyMax = Double.valueOf(refrigerantItems.getRefQtyMax());
        double refrQtyMin = Double.valueOf(refrigerantItems.getRefQtySteps());

        // The do-while always emits the 0 option first, even when the maximum is below the step.
        double qty = 0;
        int count = 1;
        do {
            String qtyId = "qty_id" + qty;
            boolean selected = repairModel.getRefrigerantQtyId() != null && qtyId.equalsIgnoreCase(repairModel.getRefrigerantQtyId());
            Item item = new Item(String.format("%s %s", qty, getView().getContext().getString(R.string.kg)), qtyId, selected, false, "");
            // Adding through BigDecimal keeps the running total from drifting: 0.1 + 0.2 gives 0.3
            // rather than 0.30000000000000004, so ids and the final <= max check stay exact.
            qty = BigDecimal.valueOf(qty).add(BigDecimal.valueOf(refrQtyMin)).doubleValue();

            AddressInfoChildViewModel addressInfoChildViewModel = new AddressInfoChildViewModel(++count + 6001, item);
            childs.add(addressInfoChildViewModel);
        } while (qty <= refQtyMax);

        if (mandatoryFileType != null) {
            for (String type : mandatoryFileType) {
                // The first empty entry in the file types adds the picture-capture row 9001 once, or
                // refreshes its image count if it is already shown.
                if (TextUtils.isEmpty(type)) {
                    BaseRecyclerAdapter.ModelData modelMandory = getView().getAdapter().getModel(9001L);
                    if (modelMandory == null) {
                        String title = getView().getContext().getString(R.string.capture_warranty_part_pictures_mandatory);
                        ImageCaptureControlViewModel imgUpload = new ImageCaptureControlViewModel(9001L, title);
                        imgUpload.setImageCount(repairModel.getImageList() != null ? repairModel.getImageList().size() : 0);
                        models.add(imgUpload);
                    } else if (modelMandory.viewModel != null) {
                        ((ImageCaptureControlViewModel) modelMandory.viewModel).setImageCount(repairModel.getImageList() != null ? repairModel.getImageList().size() : 0);
                        getView().getAdapter().notifyItemChanged(modelMandory.position);
                    }
                    break;
                }
            }
        }

        // The refrigerant group 9000 is created once, with the stored quantity as its title or an
        // empty title when none is stored; after that, only its children are replaced.
        BaseRecyclerAdapter.ModelData modeldesc = getView().getAdapter().getModel(9000L);
        if (modeldesc == null) {
            if (childs.size() > 0) {
                String tempreDesc = repairModel.getRefrigerantQty();
                String refrigerantQty = String.format("%s %s", tempreDesc, getView().getContext().getString(R.string.kg));
                if (!TextUtils.isEmpty(tempreDesc)) {
                    tempreDesc = repairModel.getRefrigerantQty();
                } else {
                    tempreDesc = "";
                }
                AddressInfoGroupViewModel addressInfoGroupViewModel = new AddressInfoGroupViewModel(9000, tempreDesc, childs, true, R.string.dropdown_lbl_refrigerant_qty, false);
                models.add(addressInfoGroupViewModel);
            }
        } else if (modeldesc.viewModel != null) {
            modeldesc.viewModel.setChilds(childs);
            getView().getAdapter().notifyItemChanged(modeldesc.position);
        }

        BaseRecyclerAdapter.ModelData modelMandatoryUI = getView().getAdapter().getModel(3001L);
        if (modelMandatoryUI == null) {
            List<BaseViewModel> list = getCommonUI(repairModel);
            models.addAll(list);
        }

        if (mandatoryFileType != null) {
            for (String type : mandatoryFileType) {
                // Each file type containing ".bin" adds the required log-file row 3333. When the
                // button row 4001 exists, the pending rows are inserted before it and the list is
                // cleared, so the final addAll does not add them again; otherwise they are
                // appended at the end.
                if (type.contains(".bin")) {
                    BaseRecyclerAdapter.ModelData modelMandory = getView().getAdapter()
                            .getModel(4001L);
                    String title = getView().getString(R.string.err_lbl_required_log_file);
                    models.add(new WarrantyListItemViewModel(3333L, null, "", title, "", "", "", "", -1, false, false, true));
                    if (modelMandory != null && modelMandory.viewModel != null) {
                        getView().getAdapter().addAll(modelMandory.position, models);
                        models.clear();
                    }
                }
            }
        }

        {
            try {
                getView().getAdapter().addAll(models);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
