/*
 * Loads the parts saved in the warranty draft for one container and turns them into checkable list
 * rows plus a button row. It then submits the finished claim to the "MCI-SubmitClaim" Halosys
 * function. `callClaimFunction` stores the claim input in a field. `onSuccess` reads that field
 * after the server answers "success" and logs one analytics event per claim job. Any failure,
 * including a parse error or a non-success answer, hides the progress indicator and shows one
 * shared error dialog.
 */
package com.bradavex.starcool.presenters.claims;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.core.elements.halosys.HalosysFunction;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.ButtonsViewModel;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.data.request.ClaimInput;
import com.bradavex.starcool.data.request.ClaimJob;
import com.bradavex.starcool.data.request.FinalClaimRequest;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.dbcontent.WarrantyCheckDraftTable;
import com.bradavex.starcool.fragments.warranty.claims.PartListFragment;
import com.bradavex.starcool.model.warranty.ConfirmPartsListModel;
import com.bradavex.starcool.util.FEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PartListPresenter extends BasePresenter<PartListFragment> implements IHalosysResponseHandler {

    /**
     * Log tag for this presenter's debug messages.
     */
    private final String TAG = PartListPresenter.class.getSimpleName();
    /**
     * One bundle is reused for every analytics event, and its keys are overwritten on each claim
     * job.
     */
    private Bundle mBundle = new Bundle();

    /**
     * Holds the confirmed-parts state parsed from the draft table. onLoad reads its isChecked
     * value to build each row.
     */
    private ConfirmPartsListModel confirmPartsListModel;
    /**
     * Unique id passed to the submit-claim Halosys call. onSuccess and onFailure do not check it,
     * because this presenter makes only that one call.
     */
    private static final int FILE_CLAIM_HALOSYS_ID = 1245;
    /**
     * Built on the first showDialog call and reused afterwards, so later errors show the same
     * dialog instance again.
     */
    private AlertDialog alertDialog;
    /**
     * Set in callClaimFunction and read in logFirebaseAnalatyics, so analytics only run after a
     * submission.
     */
    private ClaimInput claimInputForAnalaytics;

    @Override
    public void onLoad(Bundle arguments) {
        super.onLoad(arguments);
        // Expects a Serializable Value under the key "values". Its container number selects which
        // draft rows to load.
        Value mValue = (Value) arguments.getSerializable("values");

        confirmPartsListModel = new ConfirmPartsListModel();


        WarrantyCheckDraftTable warrantyCheckDraftTable = new WarrantyCheckDraftTable();

        // Returns every draft Value stored for this container. A null or empty result leaves only
        // the button row.
        ArrayList<Value> valueArrayList = warrantyCheckDraftTable.getValueDraft(getView().getContext(), mValue.getContainerNo());
        List<BaseViewModel> list = new ArrayList<>();

        if (valueArrayList != null && valueArrayList.size() > 0) {
            for (int index = 0; index < valueArrayList.size(); index++) {
                Value value = valueArrayList.get(index);

                if (value != null) {

                    // Looks up the confirmed-parts string stored for this container and this item
                    // id.
                    String confirmPartsValue = warrantyCheckDraftTable.getFromDraft(getView().getContext(), "confirmed_parts_list", mValue.getContainerNo(), value.getItemId());
                    if (!TextUtils.isEmpty(confirmPartsValue)) {
                        ConfirmPartsListModel temp = confirmPartsListModel.fromString(confirmPartsValue);
                        // if parsing fails, keep the current model
                        if (temp != null)
                            confirmPartsListModel = temp;
                    }
                    // The loop index serves as the row id. The checkbox defaults to checked when
                    // isChecked is empty; otherwise Boolean.valueOf applies, so "true" in any case
                    // gives checked and any other text gives unchecked.
                    list.add(new WarrantyListItemViewModel(index, null, "", value != null ? value.getName() : "", value != null ? value.getItemId() : "", value != null ? value.getThumbnailImageUrl() : "", value != null ? value.getLargeImageUrl() : "", value != null ? value.getDescription() : "", value != null && value.isInWarranty() ? R.drawable.ic_warranty_in : R.drawable.ic_warranty_out, true, TextUtils.isEmpty(confirmPartsListModel.getIsChecked()) ? true : Boolean.valueOf(confirmPartsListModel.getIsChecked()), false));
                }

            }
        }
        // The button row is always added last, after the item rows, even when the draft held no
        // parts.
        list.add(new ButtonsViewModel(2131296383L, getView().getString(R.string.btn_lbl_file_claim), getView().getString(R.string.btn_lbl_more_parts)));
        getView().addList(list);
    }

    /**
     * Submits a claim. The Gson JSON is only logged, while the request body is a Jackson map of
     * the whole ClaimInput.
     */
    public void callClaimFunction(ClaimInput myObject) {

        Map claimInputMap = null;
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();

        // serializeNulls keeps null fields in the logged JSON, so missing values show up as null
        // rather than being dropped.
        String json = gson.toJson(myObject.getClaimInput(), FinalClaimRequest.class);

        Log.d("Final Json:- \n", json);

        // Stored before the request is sent, so onSuccess can read it when the answer arrives.
        claimInputForAnalaytics = myObject;

        ObjectMapper oMapper = new ObjectMapper();
        try {
            claimInputMap = oMapper.convertValue(myObject, Map.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        HalosysFunction halosysFunction = new HalosysFunction(FILE_CLAIM_HALOSYS_ID, "MCI-SubmitClaim");
        try {
            halosysFunction.getHalosysData(this, claimInputMap, false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "callClaimFunction: eeeeeee");
            // If the call cannot be started, only the progress indicator is hidden; no dialog is
            // shown and the call is not marked completed.
            getView().hideProgress();
        }
    }

    /**
     * Builds the part_details analytics string as "old;new;[refrig;][log;]media=N". For example,
     * old item "A1", new item "B2", no refrigerant, a bin file URL and 3 media files give
     * "A1;B2;log;media=3". For a refrigerant item the old number repeats, giving
     * "A1;A1;refrig;media=0" when no bin file or media is present.
     */
    private String getPartDetailsForAnalatyics(ClaimJob claimJob) {
        StringBuilder partsValues = new StringBuilder();

        partsValues.append(claimJob.getOldItemNo());
        partsValues.append(";");

        // The refrigerant flag is a string compared case-insensitively with "true". Refrigerant
        // parts record the old item number in the new-item slot.
        if (claimJob.getIsRefrigerantItem().equalsIgnoreCase("true")) {
            partsValues.append(claimJob.getOldItemNo());
            partsValues.append(";");
        } else {
            partsValues.append(claimJob.getNewItemNo());
            partsValues.append(";");
        }

        if (claimJob.getIsRefrigerantItem().equalsIgnoreCase("true")) {
            partsValues.append("refrig");
            partsValues.append(";");
        }

        if (!TextUtils.isEmpty(claimJob.getBinFileURL())) {
            partsValues.append("log");
            partsValues.append(";");
        }

        partsValues.append("media");
        partsValues.append("=");
        partsValues.append(claimJob.getMediaFilesUrl().size());

        return partsValues.toString();
    }


    /**
     * Marks the call completed so the view knows the request has ended, then shows the error
     * dialog and hides progress.
     */
    @Override
    public void onFailure(HalosysResponse halosysResponse) {
        Log.d(TAG, "onFailure: ");
        getView().setCallCompleted(true);
        showDialog();
        getView().hideProgress();
    }

    @Override
    public void onSuccess(HalosysResponse halosysResponse) {
        Log.d(TAG, "onSuccess , of claim");
        getView().setCallCompleted(true);

        Object o = halosysResponse.getiClientObjectList();
        try {
            // The client object is turned back into text and parsed as JSON. A JSONException falls
            // through to the same error handling as a non-success answer.
            JSONObject jsonObject = new JSONObject(o.toString());
            String responseStr = (String) jsonObject.get("ResponseStr");

            // The ResponseStr value keeps its JSON quotes, so success means the exact text
            // "success" including the quote marks. Plain success without quotes takes the error
            // branch.
            if (responseStr.equals("\"success\"")) {

                logFirebaseAnalatyics();
                // On success, progress is not hidden here; the view's completion step takes over.
                getView().completeFileClaimProcess();

            } else {
                getView().hideProgress();
                showDialog();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            getView().hideProgress();
            showDialog();
        }

    }

    private void logFirebaseAnalatyics() {

        if (claimInputForAnalaytics != null) {
            List<ClaimJob> claimJobList = claimInputForAnalaytics.getClaimInput().getClaimJobs();
            // Sends one "warranty_claim_filed" event per claim job. Every event repeats the
            // container number and the total job count, and only the part_details value changes
            // between them.
            for (ClaimJob claimJob : claimJobList) {
                mBundle.putString("container_number", claimInputForAnalaytics.getClaimInput().getContainerNumber());
                mBundle.putInt("number_of_parts", claimInputForAnalaytics.getClaimInput().getClaimJobs().size());
                mBundle.putString("part_details", getPartDetailsForAnalatyics(claimJob));
                FEvent.log("warranty_claim_filed", mBundle);
            }
        }
    }

    public void showDialog() {
        // Does nothing when the view has no context, so no dialog is attempted after detachment.
        if (getView().getContext() != null) {
            String message = getView().getContext().getText(R.string.an_error_occurred_please_try_again).toString();
            String okButton = getView().getString(R.string.btn_ok);
            AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
            builder.setMessage(message);
            // The dialog cannot be cancelled by tapping outside it; only the OK button, which just
            // dismisses it, closes it.
            builder.setCancelable(false);
            builder.setIcon(getView().getContext().getResources().getDrawable(R.drawable.ic_launcher_alert));
            builder.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            if (alertDialog == null)
                alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
