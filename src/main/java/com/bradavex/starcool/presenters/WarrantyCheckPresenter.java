/*
 * Presenter for the warranty check screen that sends two remote lookups through HalosysFunction
 * and routes their results back to WarrantyCheckFragment. Each request is tagged with a numeric
 * id, and the shared onSuccess and onFailure callbacks branch on that id. The attachment lookup
 * yields a list of mandatory file types for updateScreen. The expiry lookup yields a formatted
 * date for updateExpiryDate, and on failure either view method receives null. Replies arrive as an
 * object whose string form is parsed by Gson as a JSON array.
 */
package com.bradavex.starcool.presenters;

import android.os.Bundle;
import android.util.Log;

import com.core.componentkit.presenters.BasePresenter;
import com.core.elements.halosys.HalosysFunction;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradavex.starcool.data.request.Contract;
import com.bradavex.starcool.data.response.IsAttachmentRequiredResponse;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.data.response.WarrantyDateCheck;
import com.bradavex.starcool.fragments.warranty.WarrantyCheckFragment;
import com.bradavex.starcool.log.utils.DateUtilsMci;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WarrantyCheckPresenter extends BasePresenter<WarrantyCheckFragment> implements
        IHalosysResponseHandler {

    private final String TAG = WarrantyCheckPresenter.class.getSimpleName();
    private Value value;
    /**
     * Unique ids handed to HalosysFunction; each response carries its id back, which is how the
     * callbacks tell the two requests apart.
     */
    private static final int WARRANTY_CONTAINER_CHECK_HALOSYS_ID = 2003;
    private static final int IS_ATTACHMENT_REQUIRED_HALOSYS_ID = 2005;
    private static final int GET_EXPIRY_DATE_HALOSYS_ID = 2006;

    @Override
    public void onLoad(Bundle arguments) {
        super.onLoad(arguments);
        // Requires non-null arguments; the Serializable stored under "values" is cast to Value and
        // kept in the field.
        value = (Value) arguments.getSerializable("values");
    }

    @Override
    public void onFailure(HalosysResponse halosysResponse) {
        Log.d(TAG, "onFailure: ");
        // A failure whose id is neither of these two is only logged.
        if (halosysResponse.getUniqueId() == IS_ATTACHMENT_REQUIRED_HALOSYS_ID) {
            getView().updateScreen(null);
        } else if (halosysResponse.getUniqueId() == GET_EXPIRY_DATE_HALOSYS_ID) {
            getView().updateExpiryDate(null);
        }
    }

    @Override
    public void onSuccess(HalosysResponse halosysResponse) {
        Log.d(TAG, "onSuccess: ");

        if (halosysResponse.getUniqueId() == IS_ATTACHMENT_REQUIRED_HALOSYS_ID) {
            Object clientObject = halosysResponse.getiClientObjectList();
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // drop, so Gson builds IsAttachmentRequiredResponse objects rather than maps.
            Type listType = new TypeToken<ArrayList<IsAttachmentRequiredResponse>>() {
            }.getType();
            ArrayList<IsAttachmentRequiredResponse> isAttachmentRequiredResponses = gson.fromJson(clientObject.toString(), listType);
            // Gson yields null for empty JSON input, and then updateScreen is not called at all.
            if (isAttachmentRequiredResponses != null) {
                Log.d(TAG, "onSuccess , isAttachmentRequiredResponses :" + isAttachmentRequiredResponses.size());
                ArrayList<String> mandatoryFileTypes = new ArrayList<>();
                // One entry per response row, in response order; duplicate and null file types are
                // passed through as they are.
                for (IsAttachmentRequiredResponse isAttachmentRequiredResponse : isAttachmentRequiredResponses) {
                    mandatoryFileTypes.add(isAttachmentRequiredResponse.getMandatoryFileType());
                }
                getView().updateScreen(mandatoryFileTypes);
            }
        } else if (halosysResponse.getUniqueId() == GET_EXPIRY_DATE_HALOSYS_ID) {
            Object clientObject = halosysResponse.getiClientObjectList();
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<WarrantyDateCheck>>() {
            }.getType();
            ArrayList<WarrantyDateCheck> warrantyDateCheck = gson.fromJson(clientObject.toString(), listType);
            // The last parsed entry is removed, then the first remaining entry's warranty date
            // goes through DateUtilsMci.getDate; with three entries, entries 0 and 1 remain and
            // entry 0 supplies the date.
            warrantyDateCheck.remove(warrantyDateCheck.size() - 1);
            getView().updateExpiryDate(DateUtilsMci.getDate(warrantyDateCheck.get(0).getWarrantyDate()));
        }

    }

    public void callServiceIsAttachmentRequired(String partId) {
        Log.d(TAG, "callServiceIsAttachmentRequired , partId :" + partId);
        // Progress is shown before dispatch and hidden here only if building or sending the
        // request throws; otherwise the outcome arrives later through onSuccess or onFailure, with
        // this presenter as handler.
        if (getView() != null)
            getView().showProgress();
        try {
            Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("itemno", partId);
            HalosysFunction halosysFunction = new HalosysFunction(IS_ATTACHMENT_REQUIRED_HALOSYS_ID, "MCI-IsAttachmentRequired");
            halosysFunction.getHalosysData(this, requestParams, false);
        } catch (Exception e) {
            Log.d(TAG, "callServiceFailureDescription exe :" + e.getMessage());
            e.printStackTrace();
            if (getView() != null)
                getView().hideProgress();
        }
    }

    public void callServiceGetExpiryDate(String containerNo, String itemId) {

        // The request body carries a fixed company id, the container and item, and the current
        // timestamp as the repair date.
        Contract contract = new Contract();
        contract.setCompanyID("1000");
        contract.setContainerId(containerNo);
        contract.setItemId(itemId);
        contract.setRepairDate(DateUtilsMci.getCurrentTimeStamp());

        Map<String, Object> requestParams = new HashMap<>();

        Map x = null;
        try {
            // Jackson converts the Contract bean into a Map so it can be nested under the
            // "_contract" key; if conversion throws, x stays null and the request is still sent
            // with a null contract.
            x = new ObjectMapper().convertValue(contract, Map.class);
        } catch (Exception e) {
            Log.d(TAG, "getExpiryDate , object mapper error :" + e.getMessage());
            e.printStackTrace();
        }

        requestParams.put("_contract", x);

        HalosysFunction halosysFunction = new HalosysFunction(GET_EXPIRY_DATE_HALOSYS_ID, "MCI-AX-WarrantyDateCheck");
        // A throw at dispatch hides any progress indicator; a normal reply returns through
        // onSuccess under the expiry id.
        try {
            halosysFunction.getHalosysData(this, requestParams, false);
        } catch (Exception e) {
            Log.d(TAG, "getExpiryDate exe :" + e.getMessage());
            e.printStackTrace();
            if (getView() != null)
                getView().hideProgress();
        }
    }

}
