/*
 * Collects the details of one warranty part: the old part's serial number, the replacement part
 * number and serial, pictures, and a datalog file when one is mandatory. onViewCreated builds a
 * PartDetailsModel from the "values" argument and overlays any saved draft. It then wires the
 * views and uses serial-number pattern tables to decide which serial fields are shown.
 * handleNextButton re-checks that required fields are filled after each change, and validateOnNext
 * runs the full format checks when Next is tapped before the part is saved to the draft. Scanner,
 * camera, part-picker and datalog results come back through onActivityResult, serResultData and
 * reloadFragment.
 */
package com.bradavex.starcool.fragments.warranty.claims;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.cameragallery.activities.CameraImageActivity;
import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.CompButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewholder.WarrantyItemViewHolder;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.commevent.MorePartCommEvent;
import com.bradavex.starcool.commevent.WarrantyListCommEvent;
import com.bradavex.starcool.customview.MciEditIconTickView;
import com.bradavex.starcool.customview.MciEditIconView;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.dbcontent.SerialNumPatternTable;
import com.bradavex.starcool.database.dbcontent.WarrantyCheckDraftTable;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable2;
import com.bradavex.starcool.database.dbmodels.SerialNumPatternModel;
import com.bradavex.starcool.enums.WarrantyPartModule;
import com.bradavex.starcool.model.warranty.PartDetailsModel;
import com.bradavex.starcool.presenters.claims.PartDetailsPresenter;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PartDetailsFragment extends BasePresenterFragment<PartDetailsPresenter> implements IWarrantyStack{
    private final String TAG = PartDetailsFragment.class.getSimpleName();
    /**
     * Holds the instance most recently created by getInstance; each call replaces it.
     */
    static PartDetailsFragment fragment;
    private ArrayList<String> regExList;
    private ArrayList<String> regExListRepalcementPart;
    Value value;
    Unbinder unbinder;
    LinearLayout partView;
    PartDetailsModel partDetailsModel;
    private MciEditIconView scanSerialNumber;
    private MciEditIconView replacementSerialNumber;
    private MciEditIconView replacementPartNumber;
    MciRecyclerAdapter adapter;
    MciRecyclerAdapter replacementSerialAdapter;
    /**
     * True while the replacement part number has just been confirmed from the keyboard; while it
     * is set, the replacement-serial change listener skips handleNextButton.
     */
    private boolean hasReplacementPartNumber;
    private CompButton mBtNext;
    TextView image_count;
    private MciEditIconTickView add_datalog;
    private MciEditIconView takePictures;
    private List<SerialNumPatternModel> patternRecords;
    private List<SerialNumPatternModel> patternRecordsReplacementPart;
    private ArrayList<String> samplePatternList;
    /**
     * Set only from initViews when the mandatory file types include an empty entry;
     * handleNextButton and validateOnNext then require at least one picture.
     */
    private boolean isPhotoOrVideoMandatory = false;
    private boolean hasBinMandatory = false;
    private boolean hasImageMandatory = false;
    private LinearLayout binWarningLayout;
    WarrantyCheckDraftTable draftTable;
    private Stack<BaseNavigationModel> iBaseStack;

    /**
     * Replacement part numbers must be exactly six digits followed by one letter, e.g. "123456A"
     * passes and "12345AB" fails.
     */
    private String partRegex = "[0-9]{6}[a-zA-Z]{1}";

    public static PartDetailsFragment getInstance() {
        fragment = new PartDetailsFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.part_details,-1);
        // The Value passed in the "values" argument describes the part being claimed; its
        // container number and item id key the draft record.
        value = (Value) getArguments().getSerializable("values");
        partView = view.findViewById(R.id.part_view);
        add_datalog = view.findViewById(R.id.add_datalog);
        partDetailsModel = new PartDetailsModel();
        draftTable = new WarrantyCheckDraftTable();
        partDetailsModel.setContainerNo(value.getContainerNo());
        partDetailsModel.setPartId(value.getItemId());
        partDetailsModel.setOldPartId(value.getItemId());
        partDetailsModel.setValue(value);
        // A saved draft for this container and item replaces the fresh model entirely, so fields
        // entered earlier reappear; initViews reads the model afterwards, so this must run first.
        String draftData = draftTable.getFromDraft(mContext, "part_details", value.getContainerNo(), value.getItemId());
        if(!TextUtils.isEmpty(draftData)){
            PartDetailsModel model = partDetailsModel.fromString(draftData);
            if(model != null)
                partDetailsModel = model;
        }
        // A datalog path kept in the draft shows the tick straight away.
        if(!TextUtils.isEmpty(partDetailsModel.getBinFilePath())){
            add_datalog.setTickIcn(R.drawable.ic_tick);
        }
        WarrantyListItemViewModel warrantyListItemViewModel = new WarrantyListItemViewModel(0L, null, "", value.getName(),
                value.getItemId(), value.getThumbnailImageUrl(), value.getLargeImageUrl(), value.getDescription());
        // The part summary is bound into part_view through a throwaway view holder with position 0
        // and no listener.
        WarrantyItemViewHolder warrantyItemViewHolder = new WarrantyItemViewHolder(getPartView(), getContext(), new MciRecyclerAdapter(getContext()));
        warrantyItemViewHolder.onBind(0, warrantyListItemViewModel, null);
        Log.d(TAG, "onViewCreated , itemId :" + value.getItemId());
        // initViews assigns replacementPartNumber and the serial adapters, so it must run before
        // the pattern lookups below read the replacement part text and before the presenter fills
        // the adapters.
        initViews(view);
        SerialNumPatternTable patternTable = new SerialNumPatternTable();
        patternRecords = patternTable.getPatternRecords(getActivity(), value.getItemId());
        // The replacement part number is already filled in here, from the draft or by defaulting
        // to the claimed item id, so its patterns are looked up by that id.
        patternRecordsReplacementPart = patternTable.getPatternRecords(getActivity(), replacementPartNumber.getEditViewText());
        regExList = patternTable.getRegExList(getActivity(), value.getItemId());
        regExListRepalcementPart = patternTable.getRegExList(getActivity(), replacementPartNumber.getEditViewText());
        samplePatternList = patternTable.getSamplePatternList(getActivity(), value.getItemId());
        // The old-part serial field is shown only when the item has both pattern records and
        // regular expressions; 888 matches the id given to this adapter in initViews.
        if(patternRecords.size() == 0 || regExList.size() == 0){
            scanSerialNumber.setVisibility(View.GONE);
        } else {
            getPresenter().getSamplePatternList(adapter, value.getItemId(), 888);
            scanSerialNumber.setVisibility(View.VISIBLE);
        }
        if(patternRecordsReplacementPart == null || patternRecordsReplacementPart.size() == 0
                || regExListRepalcementPart == null || regExListRepalcementPart.size() ==0){
            replacementSerialNumber.setVisibility(View.GONE);
        } else {
            // 999 ties the sample patterns to replacementSerialAdapter, the same id used in
            // setAdapterSerialNo.
            getPresenter().getSamplePatternList(replacementSerialAdapter, replacementPartNumber.getEditViewText(), 999);
            replacementSerialNumber.setVisibility(View.VISIBLE);
        }
        // Sets the first enabled state of Next now that field visibility is known.
        handleNextButton();
    }

    public LinearLayout getPartView() {
        return partView;
    }

    private void initViews(View view) {
        takePictures = view.findViewById(R.id.take_pictures);
        binWarningLayout = view.findViewById(R.id.bin_warning_msg);
        // Each mandatory file type is checked separately. For example, {"", "log.bin"} makes both
        // pictures and the datalog mandatory, while {"log.bin"} makes only the datalog mandatory.
        String[] values = value.getMandatoryFileType();
		if(values != null)
        for (String mandatoryFileType : values) {
            // an empty entry marks the part pictures as mandatory
            if(TextUtils.isEmpty(mandatoryFileType))
                hasImageMandatory = true;
            if (mandatoryFileType.contains(".bin")){
                hasBinMandatory = true;
            }
        }
        if(hasImageMandatory){
            takePictures.setEditTextStr(getString(R.string.capture_warranty_part_pictures_mandatory));
            takePictures.setPadding(0,0,0,0);
            isPhotoOrVideoMandatory = true;
        } else {
            takePictures.setEditTextStr(getString(R.string.capture_warranty_part_pictures));
            takePictures.setPadding(0, 0, 0, 0);
        }
        if(hasBinMandatory){
            add_datalog.setVisibility(View.VISIBLE);
            add_datalog.setEditTextStr(getResources().getString(R.string.add_datalog_mandatory));
        } else {
            add_datalog.setVisibility(View.GONE);
        }
        mBtNext = view.findViewById(R.id.next);
        // Next starts disabled; only handleNextButton turns it on.
        mBtNext.setEnabled(false);

        scanSerialNumber = view.findViewById(R.id.serial_number);
        scanSerialNumber.getViewEdit().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // Restores the serials from the model, which may come from the draft.
        scanSerialNumber.setEditTextStr(partDetailsModel.getOldSerial());

        replacementSerialNumber = view.findViewById(R.id.part_serial_number);
        replacementSerialNumber.getViewEdit().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        replacementSerialNumber.setEditTextStr(partDetailsModel.getReplacementSerial());

        takePictures.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {
            @Override
            public void onButtonClick(MciEditIconView mciEditIconView, View charSequence) {
                Bundle b = new Bundle();
                b.putSerializable("images", partDetailsModel.getImageList());
                // result comes back in onActivityResult with request code 400
                CameraImageActivity.start(getActivity(), 400, 999, b);
            }
        });

        replacementPartNumber = view.findViewById(R.id.part_numer);
        replacementPartNumber.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        replacementPartNumber.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {
            @Override
            public void onButtonClick(MciEditIconView mciEditIconView, View charSequence) {
                // Opens replacement-part selection; the chosen part returns through serResultData
                // with request code 1007.
                getFragmentListener().onFragmentItemClick(new MorePartCommEvent(MciCommEvent.WARRANTY_PART_CHECK, null, false,
                        WarrantyPartModule.WARRANTY_REPLACEMENT_PART_SELECT.getModule()));
            }
        });
        // When the draft has no replacement part, it defaults to the item being claimed, so the
        // field and the model start with the same id.
        if(TextUtils.isEmpty(partDetailsModel.getReplacementPartId())){
            partDetailsModel.setReplacementPartId(value.getItemId());
        }
        replacementPartNumber.setEditTextStr(
                TextUtils.isEmpty(partDetailsModel.getReplacementPartId())
                        ? value.getItemId():partDetailsModel.getReplacementPartId());
        replacementPartNumber.setOnEditChangeListener(new MciEditIconView.OnEditChangeListener() {
            @Override
            public void onTextChanged(String text, EditText editText, MciEditIconView mciEditIconView) {
                // Typing only updates the model; the serial patterns for the new part are reloaded
                // on the editor action below or through serResultData.
                partDetailsModel.setReplacementPartId(text);
            }
        });
        replacementPartNumber.setActionListener(new MciEditIconView.OnEditorActionListener() {
            @Override
            public void onEditorAction() {
                    // The flag is raised before handleReplacementNoChanged, which clears the
                    // replacement serial and then resets the flag and calls handleNextButton
                    // itself.
                    hasReplacementPartNumber = true;
                    replacementSerialNumber.collapseGroupSerialNo();
                    handleReplacementNoChanged(partDetailsModel.getReplacementPartId());}
        });
        replacementSerialNumber.setActionListener(new MciEditIconView.OnEditorActionListener() {
            @Override
            public void onEditorAction() {
                    // Shows or clears the format error as soon as the user confirms the
                    // replacement serial.
                    setErrorReplacmentSerialno();
                }
        });
        replacementSerialNumber.setOnEditChangeListener(new MciEditIconView.OnEditChangeListener() {
            @Override
            public void onTextChanged(String text, EditText editText, MciEditIconView mciEditIconView) {
                Log.d(TAG, "onTextChanged , replacementSerialNumber: ");
                partDetailsModel.setReplacementSerial(text);
                // While a new replacement part is being applied, the Next state is left to
                // handleReplacementNoChanged.
                if (!hasReplacementPartNumber) {
                    handleNextButton();
                }
            }
        });
        replacementSerialNumber.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {
            @Override
            public void onButtonClick(MciEditIconView mciEditIconView, View charSequence) {
                // mContext must be an Activity here; the scan result comes back to
                // onActivityResult with request code 300.
                IntentIntegrator integrator = new IntentIntegrator((Activity) mContext);
                integrator.setRequestCode(300);
                integrator.setBarcodeImageEnabled(true);
                integrator.addExtra("EXTRA_LAYER", true);
                integrator.initiateScan();
            }
        });
        scanSerialNumber.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {
            @Override
            public void onButtonClick(MciEditIconView mciEditIconView, View charSequence) {
                // Request code 200 routes the result to the old-part serial field in
                // onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator((Activity) mContext);
                integrator.setRequestCode(200);
                integrator.setBarcodeImageEnabled(true);
                integrator.addExtra("EXTRA_LAYER", true);
                integrator.initiateScan();
            }
        });
        scanSerialNumber.setActionListener(new MciEditIconView.OnEditorActionListener() {
            @Override
            public void onEditorAction() {
                    setErrorSerialno();
            }
        });
        scanSerialNumber.setOnEditChangeListener(new MciEditIconView.OnEditChangeListener() {
            @Override
            public void onTextChanged(String text, EditText editText, MciEditIconView mciEditIconView) {
                    // handleNextButton reads the field text rather than the model, so updating the
                    // model afterwards does not change its result.
                    handleNextButton();
                    partDetailsModel.setOldSerial(text);
            }
        });

        mBtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
					Utils.hideKeyboard(getActivity());
					// Every rule is checked first. When a datalog is mandatory, saving waits for
					// the OK in showDialog; otherwise the part is saved at once.
					if(validateOnNext()) {
                        if (hasBinMandatory) {
                            showDialog();
                        } else {
                            updateDrafttable();
                        }
                    }
            }
        });

        image_count = view.findViewById(R.id.image_count);
        // updateImageCount calls handleNextButton, which reads the serial fields, the part field
        // and mBtNext, so this call must stay after they are assigned.
        updateImageCount(partDetailsModel.getImageList());
        adapter = new MciRecyclerAdapter(getActivity());
        // The ids 888 and 999 match the ones passed to getSamplePatternList, so each adapter gets
        // its own part's sample patterns.
        scanSerialNumber.setAdapterSerialNo(adapter, getContext(), 888);
        replacementSerialAdapter = new MciRecyclerAdapter(getActivity());
        replacementSerialNumber.setAdapterSerialNo(replacementSerialAdapter, getContext(), 999);

        // Leaves for the dashboard with the container number to pick a datalog; the chosen file
        // path comes back through reloadFragment.
        add_datalog.setOnEditIconViewListener((tickImg, textLabel) ->
            getFragmentListener().onFragmentItemClick(
                new MciCommEvent(MciCommEvent.DASHBOARD_HOME_FROM_WARRANTY, partDetailsModel.getContainerNo())));
    }

    /**
     * Marks the container's draft as incomplete, saves this part, and then moves on with event
     * WARRANTY_PART_ITEM_REPAIR_VIEW_ID.
     */
    private void updateDrafttable() {
        // Logs an analytics event with the container and part numbers before saving.
        Bundle params = new Bundle();
        params.putString("container_number", partDetailsModel.getContainerNo());
        params.putString("parts_number", partDetailsModel.getPartId());
        FEvent.log("warranty_claim_part_details", params);
        // The container draft is flagged as not complete before this part's details are written to
        // it.
        draftTable.addOrUpdateFlagCompleteInfo(mContext, partDetailsModel.getContainerNo(), false);
        draftTable.addToDraft(mContext, partDetailsModel);
        // The claimed part's Value is forwarded so the repair view works on the same item.
        getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_ITEM_REPAIR_VIEW_ID, value));
    }

    @Override
    protected PartDetailsPresenter initialisePresenter() {
        return new PartDetailsPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        Log.i("Fragment","onCreateView");
        // mContext is set here, and onViewCreated, the listeners and the draft calls all use it;
        // onCreateView runs before onViewCreated, so it is ready there.
        mContext = getContext();
        return view;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_part_details;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public String onModuleChanging(int fromModuleId, int subModuleId) {
        return null;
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
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("Fragment","onDestroyView");
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ClaimFrag","requestCode: :" + requestCode + ":resultCode:" + resultCode);
        // Only successful results are handled; other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200: // scanned serial number of the old part
                    IntentResult scanningResult = IntentIntegrator.parseActivityResult(resultCode,
                            data);
                    // A null scan result means the scanner closed without reading a code, so only
                    // a toast is shown.
                    if (scanningResult.getContents() == null) {
                        Toast.makeText(mContext,
                                "Cancelled", Toast.LENGTH_LONG).show();
                    } else {
                        scanSerialNumber.setEditTextStr(scanningResult.getContents());
                    }
                    break;
                case 300: // scanned serial number of the replacement part
                    IntentResult scanningResult2 = IntentIntegrator.parseActivityResult(resultCode,
                            data);
                    if (scanningResult2.getContents() == null) {
                        Toast.makeText(mContext,
                                "Cancelled", Toast.LENGTH_LONG).show();
                    } else {
                        replacementSerialNumber.setEditTextStr(scanningResult2.getContents());
                    }
                    break;

                // The returned list replaces the model's images and is saved to the draft right
                // away, so pictures are kept even if Next is never tapped.
                case 400: // captured part pictures
                    ArrayList<String> filePath = data
                            .getStringArrayListExtra(CameraImageActivity.IMAGE_RESULTS);
                    Log.d("filePath", "filePath:" + filePath);
                    partDetailsModel.setImageList(filePath);
                    draftTable.addToDraft(mContext, partDetailsModel);
                    updateImageCount(filePath);
                    break;
            }
        }
    }

    private void updateImageCount(ArrayList<String> filePath) {
        // For example, three paths show "3" and clear the pictures error, while a null or empty
        // list hides the count. In every case the Next state is recomputed.
        if(filePath != null && filePath.size() > 0){
            image_count.setVisibility(View.VISIBLE);
            image_count.setText(""+filePath.size());
            takePictures.showError(false);
        } else {
            image_count.setVisibility(View.GONE);
        }
        handleNextButton();
    }

    public void serResultData(Value values, int requestCode) {
        // Only 1007, the replacement-part selection, is acted on; other request codes are ignored.
        if (requestCode == 1007) {
            handleReplacementNoChanged(values.getItemId());
            Log.d(TAG, "serResultData , itemid :" + values.getItemId());
        }
    }

    private void handleReplacementNoChanged(String itemId) {
        // Setting the text keeps the field in step when the part comes from the picker rather than
        // from typing.
        replacementPartNumber.setEditTextStr(itemId);
        SerialNumPatternTable patternTable = new SerialNumPatternTable();
        this.patternRecordsReplacementPart = patternTable.getPatternRecords(getActivity(), itemId);
        this.regExListRepalcementPart = patternTable.getRegExList(getActivity(), itemId);
        // Sample patterns are refreshed for the new part even when it has none.
        getPresenter().getSamplePatternList(replacementSerialAdapter, itemId, 999);
        // When the new part has patterns, the old replacement serial is cleared so one entered for
        // the previous part is not kept, and the field is shown. Otherwise the field is hidden.
        if(patternRecordsReplacementPart.size() != 0 && regExListRepalcementPart.size() !=0){
            replacementSerialNumber.setEditTextStr("");
            replacementSerialNumber.setVisibility(View.VISIBLE);
        } else {
            replacementSerialNumber.setVisibility(View.GONE);
        }
        // Clears the flag raised by the editor action so later serial edits update Next again.
        hasReplacementPartNumber = false;
        handleNextButton();
    }

    // Returns an error message when the serial number matches none of the patterns, otherwise an empty string.
    private String validSerialNumber(String serialNumber, List<SerialNumPatternModel> patternRecords) {
        String errMsg = "";
        // No patterns means any serial is accepted and the empty string is returned.
        if(patternRecords.size() == 0) {
                return errMsg;
        }
        // The first matching pattern wins. With patterns [A, B] and a serial that matches only B,
        // A sets the error and B clears it and stops the loop. matches() requires the whole serial
        // to fit the pattern.
        for(SerialNumPatternModel pattern : patternRecords){
            Pattern p = Pattern.compile(pattern.getPatternRegEx());
            Matcher matcher = p.matcher(serialNumber);
            if(matcher.matches()){
                errMsg = "";
                break;
            } else {
                errMsg = getString(R.string.invalid_serial_no);
            }
        }
        Log.d(TAG, "validSerialNumber , errMsg :" + errMsg);
        return errMsg;
    }

    /**
     * All checks run without stopping early, so every failing field shows its error at once; any
     * failure leaves the result false.
     */
    public boolean validateOnNext() {
        boolean isValid = true;
        // The serial is checked only when the item has regular expressions; otherwise the field's
        // error and pattern hint are cleared.
        if(regExList != null && regExList.size() > 0 && (!TextUtils.isEmpty(validSerialNumber(scanSerialNumber.getEditViewText(), patternRecords)))){
            scanSerialNumber.showError(getString(R.string.invalid_serial_no), true);
            scanSerialNumber.setSerialPatternLayoutVisibility(View.VISIBLE);
            isValid = false;
        } else {
            scanSerialNumber.showError(false);
            scanSerialNumber.setErrorText("");
            scanSerialNumber.setSerialPatternLayoutVisibility(View.GONE);
            isValid = true;
        }
        // Uses partRegex, so "123456a" passes because the last character may be any letter.
        if(!replacementPartNumber.getEditViewText().matches(partRegex)){
            replacementPartNumber.showError(R.string.error_enter_part_number_format,true);
            isValid = false;
        } else {
            replacementPartNumber.showError(false);
            replacementPartNumber.setErrorText("");
        }

        // Same check as the old serial, but against the replacement part's patterns.
        if(regExListRepalcementPart != null && regExListRepalcementPart.size() > 0 && (!TextUtils.isEmpty(validSerialNumber(replacementSerialNumber.getEditViewText(), patternRecordsReplacementPart)))) {
            replacementSerialNumber.showError(getString(R.string.invalid_serial_no), true);
            replacementSerialNumber.setSerialPatternLayoutVisibility(View.VISIBLE);
            isValid = false;
        } else {
            replacementSerialNumber.showError(false);
            replacementSerialNumber.setErrorText("");
            replacementSerialNumber.setSerialPatternLayoutVisibility(View.GONE);
        }
        // Applies only when both serial fields are visible, and the comparison ignores case, so
        // "ab12" and "AB12" count as the same serial and fail.
        if(scanSerialNumber.getVisibility() == View.VISIBLE &&
                replacementSerialNumber.getVisibility() == View.VISIBLE &&
                scanSerialNumber.getEditViewText().equalsIgnoreCase(replacementSerialNumber.getEditViewText())){
            replacementSerialNumber.showError(getString(R.string.err_serial_nos_cannot_same), true);
            scanSerialNumber.showError(getString(R.string.err_serial_nos_cannot_same), true);
            scanSerialNumber.setSerialPatternLayoutVisibility(View.GONE);
            replacementSerialNumber.setSerialPatternLayoutVisibility(View.GONE);
            isValid = false;
        }
        // Missing pictures fail validation here without setting an error on the pictures field.
        if(isPhotoOrVideoMandatory){
            if(partDetailsModel.getImageList() == null || (partDetailsModel.getImageList() != null && partDetailsModel.getImageList().size() < 1)){
                isValid = false;
            }
        }
        WarrantyItemTable2 table = new WarrantyItemTable2();
        // The replacement part id must exist in the item table; otherwise the part field shows an
        // item-not-valid error.
        Value matchedVal = table.getValuesWithItemId(mContext, replacementPartNumber.getEditViewText());
        if(matchedVal == null) {
            replacementPartNumber.showError(R.string.item_id_not_valid, true);
            isValid = false;
        }
        // On success both serial fields are cleared of errors, including any left from an earlier
        // failed attempt.
        if(isValid){
            replacementSerialNumber.showError(false);
            scanSerialNumber.showError(false);
            replacementSerialNumber.setErrorText("");
            scanSerialNumber.setErrorText("");
        }
        return isValid;
    }

    /**
     * Runs the replacement-serial format check alone, for the keyboard action, and returns whether
     * the serial passed.
     */
    private boolean setErrorReplacmentSerialno() {
        if(regExListRepalcementPart != null && regExListRepalcementPart.size() > 0 && (!TextUtils.isEmpty(validSerialNumber(replacementSerialNumber.getEditViewText(), patternRecordsReplacementPart)))) {
            replacementSerialNumber.showError(getString(R.string.invalid_serial_no), true);
            replacementSerialNumber.setSerialPatternLayoutVisibility(View.VISIBLE);
            return false;
        }
        else {
            replacementSerialNumber.showError(false);
            replacementSerialNumber.setErrorText("");
            replacementSerialNumber.setSerialPatternLayoutVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Old-serial counterpart of setErrorReplacmentSerialno, run on the keyboard action.
     */
    private boolean setErrorSerialno() {
        if(regExList != null && regExList.size() > 0 && (!TextUtils.isEmpty(validSerialNumber(scanSerialNumber.getEditViewText(), patternRecords)))){
            scanSerialNumber.showError(getString(R.string.invalid_serial_no), true);
            scanSerialNumber.setSerialPatternLayoutVisibility(View.VISIBLE);
            return false;
        }
        else {
            scanSerialNumber.showError(false);
            scanSerialNumber.setErrorText("");
            scanSerialNumber.setSerialPatternLayoutVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Checks only that required fields are filled, not their format, and stops at the first gap.
     * Hidden serial fields are not required. For example, with the old serial hidden, part
     * "123456A" and a visible but empty replacement serial, Next stays disabled.
     */
    private boolean handleNextButton() {
        Log.d(TAG, "handleNextButton , scanSerialNumber.getVisibility() :" + scanSerialNumber.getVisibility()
                +" , replacementSerialNumber.getVisibility() :" + replacementSerialNumber.getVisibility());
        boolean isValid = true;
        if(scanSerialNumber.getVisibility() == View.VISIBLE && TextUtils.isEmpty(scanSerialNumber.getEditViewText())) {
            mBtNext.setEnabled(false);
            isValid = false;
        } else if(TextUtils.isEmpty(replacementPartNumber.getEditViewText())) {
            mBtNext.setEnabled(false);
            isValid = false;
        } else if(replacementSerialNumber.getVisibility() == View.VISIBLE && TextUtils.isEmpty(replacementSerialNumber.getEditViewText())) {
            mBtNext.setEnabled(false);
            isValid = false;
        } else {
            // Once the text fields are filled, Next is enabled only if pictures are not mandatory
            // or at least one has been taken.
            if (isPhotoOrVideoMandatory && (partDetailsModel.getImageList() == null || (partDetailsModel.getImageList() != null && partDetailsModel.getImageList().size() < 1))) {
                mBtNext.setEnabled(false);
                isValid = false;
            } else {
                mBtNext.setEnabled(true);
            }
        }
        Log.d(TAG, "handleNextButton , isValid :" + isValid);
        return isValid;
    }

    /**
     * Shows both serial fields only when both counts are nonzero; (2, 0) hides both.
     */
    public void hideSerialNoIfPatternNotFound(int sizeOne, int sizeTwo){
        if(sizeOne == 0 || sizeTwo == 0){
            scanSerialNumber.setVisibility(View.GONE);
            replacementSerialNumber.setVisibility(View.GONE);
        } else {
            scanSerialNumber.setVisibility(View.VISIBLE);
            replacementSerialNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the old-part serial adapter, the one registered with id 888.
     */
    public MciRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The dialog cannot be dismissed without a button, and only OK goes on to save the part.
        builder.setMessage(getString(R.string.err_lbl_required_log_file)).setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> {
            updateDrafttable();
        }).setCancelable(false)
                .setIcon(getActivity().getResources().getDrawable(R.drawable.ic_launcher_alert));
        builder.show();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: ");
        // Hides the inbox action and the activity's settings menu while this screen is shown; the
        // host must be a DashboardActivity.
        View view = menu.findItem(R.id.action_inbox).getActionView();
        if(menu.findItem(R.id.action_inbox) != null){
            menu.findItem(R.id.action_inbox).setVisible(false);
        }
        view.setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }
    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> iBaseNavigationStackModelStack) {
        // Stores the navigation stack handed in by the host so whichStack() can return it.
        this.iBaseStack = iBaseNavigationStackModelStack;
    }
    
    public void reloadFragment(Bundle bundle) {
        // The "FileName" entry carries the chosen datalog path. When it is present the tick is
        // shown and the path is stored in the model, which reaches the draft only when Next saves
        // it.
        String filePath = bundle.getString("FileName");
        Log.e("PartDetaFrag","reloadFragment:filePath:" + filePath);
        if(filePath != null){
            add_datalog.setTickIcn(R.drawable.ic_tick);
            partDetailsModel.setBinFilePath(filePath);
        }
        // Recomputes the Next state after the return; handleNextButton itself does not look at the
        // datalog path.
        handleNextButton();
    }
}
