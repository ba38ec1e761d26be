/*
 * Shows the parts recorded in one container's warranty draft, lets the user tick parts, and files
 * a claim for the ticked ones. Each checkbox change is saved to the draft table and re-runs
 * validate(), which sets the button row's positive label. That label then decides whether the
 * positive button files a claim or closes. Filing in claimViaHybris collects each part's image and
 * bin-file paths from the draft and uploads them to S3 in S3UploadTask. The returned keys go to
 * UploadTask, which builds the claim request off the UI thread and passes it to the presenter. A
 * second path zips the images and creates a client object carrying the claim text and attachment.
 * Both paths read the same shared state: the adapter's checked rows and the draft rows keyed by
 * the container number of originalValue.
 */
package com.bradavex.starcool.fragments.warranty.claims;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BaseRecyclerFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.jalvalia.android.api.impl.ClientObject;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.jalvalia.android.impl.FieldMetadata;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.ButtonsViewModel;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.commevent.MorePartCommEvent;
import com.bradavex.starcool.commevent.WarrantyListCommEvent;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.data.request.ClaimInput;
import com.bradavex.starcool.data.request.ClaimJob;
import com.bradavex.starcool.data.request.FinalClaimRequest;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.dbcontent.ContainerDetailsTable;
import com.bradavex.starcool.database.dbcontent.UserLocationTable;
import com.bradavex.starcool.database.dbcontent.WarrantyCheckDraftTable;
import com.bradavex.starcool.database.dbcontent.WarrantyClaimsTable;
import com.bradavex.starcool.database.dbmodels.ContainerDetailsModel;
import com.bradavex.starcool.database.dbmodels.UserLocationDbModel;
import com.bradavex.starcool.model.warranty.AboutRepairModel;
import com.bradavex.starcool.model.warranty.BaseWarranty;
import com.bradavex.starcool.model.warranty.ConfirmPartsListModel;
import com.bradavex.starcool.model.warranty.DraftMainModel;
import com.bradavex.starcool.model.warranty.PartDetailsModel;
import com.bradavex.starcool.model.warranty.UserLocationModel;
import com.bradavex.starcool.presenters.claims.PartListPresenter;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.util.AmazonS3Util;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.FileUtils;
import com.bradavex.starcool.util.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PartListFragment extends BaseRecyclerFragment<PartListPresenter, MciRecyclerAdapter> implements IWarrantyStack {

    /**
     * Caches the instance handed out by getInstance(), so every call returns the same fragment
     * object; nothing in this class resets it.
     */
    static PartListFragment fragment;
    private final String TAG = PartListFragment.class.getSimpleName();
    /**
     * Size in bytes of the copy buffer in zip() and of each file's BufferedInputStream buffer.
     */
    private final int BUFFER = 2048;
    /**
     * Progress banner toggled by showProgress and hideProgress. It is only bound after
     * onCreateView, so both methods check it for null.
     */
    @BindView(R.id.bottom_view)
    BottomView bottomView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Navigation stack set through whichStack(Stack) and returned by whichStack().
     */
    private Stack<BaseNavigationModel> iBaseStack;
    /**
     * Starts as an empty model in onViewCreated. UploadTask replaces it with the draft copy when
     * one parses, and its value supplies the claim's created time.
     */
    private UserLocationModel locationModel;
    /**
     * Replaced in UploadTask by the draft copy when one parses. It decides the claim type and
     * supplies the own reference.
     */
    private AboutRepairModel aboutRepairModel;
    /**
     * One model object is reused for every checkbox event. Its part id and checked flag are
     * overwritten before each addToDraft, so each save carries the state of the row just clicked.
     */
    private ConfirmPartsListModel confirmPartsListModel;
    private WarrantyCheckDraftTable draftTable;
    /**
     * Total number of image and bin paths across all ticked parts, set by claimViaHybris before
     * the upload starts. S3UploadTask.onProgressUpdate uses it as the denominator of the progress
     * text.
     */
    private int totalImages;
    /**
     * Set true at the end of onViewCreated and false when claimViaHybris starts. handleBack acts,
     * and handleBackInProgress returns true, only while it is true.
     */
    private boolean callCompleted;
    /**
     * Part passed in the "values" argument. Its container number is the key for every draft-table
     * lookup in this class.
     */
    Value originalValue;


    /**
     * Receives button and checkbox events from the adapter's rows; newAdapterInstance attaches it
     * to the adapter.
     */
    MciRecyclerAdapter.MciHolderInteractionListener listener = new MciRecyclerAdapter.InboxHolderInteractionListener() {
        @Override
        public void onButtonClicked(boolean isPositive, ButtonsViewModel buttonModel) {
            super.onButtonClicked(isPositive, buttonModel);
            // isPositive is true for the positive button of the button row; any other press goes
            // back to part checking.
            if (isPositive) {
                UserLocationDbModel record = new UserLocationTable().getRecord(mContext);
                // The label was written by validate(), so it carries the decision: a file-claim
                // label means at least one part was ticked, otherwise the label reads close.
                if(buttonModel.getPositiveText().equalsIgnoreCase(getString(R.string.btn_lbl_file_claim))) {
                    //  lblFileClaim
                    claimViaHybris();
                }
                else {
                    //  lblClose
                    draftTable.clearTable(mContext);
                    // The draft is cleared before navigating, so closing discards the parts
                    // entered for this claim instead of filing them.
                    getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.WARRANTY_CLAIM_CONFIRMATION));
                }
            }
            else {
                // Returns to the part-check screen for the same original part. The moreParts flag
                // is set on the event before it is sent.
                MorePartCommEvent commEvent = new MorePartCommEvent(MciCommEvent.WARRANTY_PART_CHECK,
                        originalValue);
                commEvent.setMoreParts(true);
                getFragmentListener().onFragmentItemClick(commEvent);
            }

        }

        @Override
        public void onWarrantyItemCheckboxCheck(WarrantyListItemViewModel itemModel) {
            if (itemModel.isChecked()) {
                // The checked state is stored as the string "true" or "false", not as a boolean.
                confirmPartsListModel.setIsChecked("true");
            } else {
                confirmPartsListModel.setIsChecked("false");
            }
            // Points the shared model at the clicked row's item id before saving, so the draft
            // entry is written for that row.
            confirmPartsListModel.setPartId(itemModel.getItemId());
            draftTable.addToDraft(mContext, confirmPartsListModel);
            // Recomputes the button label from all rows, because this tick may be the first one or
            // may have cleared the last one.
            validate();
        }

    };

    public PartListFragment() {
    }

    public static PartListFragment getInstance() {
        // Lazily creates the instance on the first call and returns the cached one afterwards.
        if (fragment == null) {
            fragment = new PartListFragment();
        }
        return fragment;
    }

    @Override
    public MciRecyclerAdapter newAdapterInstance() {
        MciRecyclerAdapter mciRecyclerAdapter = new MciRecyclerAdapter(mContext);
        // Attaching the listener here lets row button and checkbox events reach the handler
        // defined above.
        mciRecyclerAdapter.setListener(listener);
        return mciRecyclerAdapter;
    }

    @Override
    protected PartListPresenter initialisePresenter() {
        return new PartListPresenter();
    }

    @Override
    public void addList(List<BaseViewModel> items) {
        // Replaces every row rather than appending, then runs validate() so the button label
        // matches the checked state of the new rows.
        getAdapter().clear();
        getAdapter().addAll(items);
        validate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        UserLocationTable userLocationTable = new UserLocationTable();
        UserLocationDbModel record = userLocationTable.getRecord(mContext);

        draftTable = new WarrantyCheckDraftTable();
        confirmPartsListModel = new ConfirmPartsListModel();
        locationModel = new UserLocationModel();
        aboutRepairModel = new AboutRepairModel();

        Utils.setTitleSubTitle(getActivity(), R.string.confirm_parts_list, -1);

        originalValue = (Value) getArguments().getSerializable("values");
        // Seeds the model with the original part's container and item id; a saved draft entry
        // below replaces it.
        confirmPartsListModel.setContainerNo(originalValue.getContainerNo());
        confirmPartsListModel.setPartId(originalValue.getItemId());
        confirmPartsListModel.setValue(originalValue);

        // Looks up the saved entry for this container and item under the "confirmed_parts_list"
        // key. A null or empty result keeps the seeded model, and so does a string that fromString
        // cannot parse.
        String fromDraft = draftTable.getFromDraft(mContext, "confirmed_parts_list",
                originalValue.getContainerNo(), originalValue.getItemId());
        if (!TextUtils.isEmpty(fromDraft)) {
            ConfirmPartsListModel partsListModel = confirmPartsListModel.fromString(fromDraft);
            if (partsListModel != null) {
                confirmPartsListModel = partsListModel;
            }
        }
        // Back navigation is handled from now on, until claimViaHybris clears the flag.
        setCallCompleted(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen after the superclass inflates the view, because it resolves
        // bottomView from that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references after the view is torn down.
        unbinder.unbind();
    }

    public void setCallCompleted(boolean callCompleted) {
        this.callCompleted = callCompleted;
    }

    @Override
    public boolean handleBeforeModuleChange() {
        // Always allows a module change from this screen.
        return true;
    }

    @Override
    public boolean handlingBack() {
        // Reports that this fragment does not take over back handling through this hook.
        return false;
    }

    public void handleBack() {
        // Once claimViaHybris has cleared the flag, a back press sends nothing. Otherwise it
        // returns to the description step with the first value stored in the draft.
        if (callCompleted) {
            getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_CHECK_EMPTY_DESCRIPTION,
                    getLastConfirmedPartId()));
        }
    }

    public boolean handleBackInProgress() {
        // Returns the callCompleted flag unchanged, so it is true whenever handleBack would act.
        if (callCompleted) {
            return true;
        }
        return false;
    }

    /**
     * Scans every row and sets the positive label to file claim if any part row is ticked, and to
     * close if none is. For example, with three part rows and one ticked, the label reads file
     * claim; after unticking it, the label reads close.
     */
    private void validate() {
        boolean isAllEnable = false;
        ArrayList<String> selectedItemIds = new ArrayList<>();
        List<BaseViewModel> itemList = getAdapter().getItems();
        for (int i = 0; i < itemList.size(); i++) {
            BaseViewModel viewModel = itemList.get(i);
            // Rows of other types, such as the button row, are skipped by this type check.
            if (viewModel instanceof WarrantyListItemViewModel) {
                WarrantyListItemViewModel itemViewModel = (WarrantyListItemViewModel) viewModel;
                if (itemViewModel.isChecked()) {
                    isAllEnable = true;
                    selectedItemIds.add(itemViewModel.getItemId());
                }
            }
        }
        // Fetches the adapter entry with this fixed id. The casts below expect its view model to
        // be a ButtonsViewModel, and its position is used for the refresh.
        final BaseRecyclerAdapter.ModelData buttonModel = getAdapter().getModel(2131296383L);

        if (isAllEnable) {
            ((ButtonsViewModel) buttonModel.viewModel).setPositiveText(getString(R.string.btn_lbl_file_claim));
        }
        else {
            ((ButtonsViewModel) buttonModel.viewModel).setPositiveText(getString(R.string.btn_lbl_close));
        }
        final Handler handler = new Handler();
        // Posting delays the refresh of the button row to a later pass of the current thread's
        // looper, instead of notifying inside the row callback or addList call that ran
        // validate().
        handler.post(new Runnable() {
            @Override
            public void run() {
                getAdapter().notifyItemChanged(buttonModel.position);
            }
        });

    }

    private void fileClaim() {
        // When offline, shows an error whose callback calls fileClaim again, so the user can retry
        // until a connection is available.
        if (Utils.isNetworkAvailable(getActivity())) {
            new updateClientObjectClaimEmail().execute();
        } else {
            Utils.showError(getActivity(), true, R.string.no_internet,
                    new DashboardActivity.OnErrorClickCallBack() {
                        @Override
                        public void onErrorClicked() {
                            fileClaim();
                        }
                    });
        }
    }

    /**
     * Returns the non-bin S3 keys whose text before the first underscore equals itemNo, ignoring
     * case. Keys are built in S3UploadTask as itemNo_unit_timestamp_counter.ext, so for
     * "P12_U7_T_3.jpg" the split gives "P12" and the key matches itemNo "p12".
     */
    private ArrayList<String> getS3KeyList(String itemNo, ArrayList<String> uplodedImagePaths) {
        ArrayList<String> keys = new ArrayList<>();

        Log.d("Fatal itemId:-", itemNo);
        for (String imagePath : uplodedImagePaths) {
            // Bin files are excluded here; getS3KeyForBinUrl picks them up instead.
            if (!imagePath.contains(".bin")) {
                // A limit of 2 splits only at the first underscore, so the underscores later in
                // the key do not affect the prefix.
                String[] split = imagePath.split("_", 2);
                Log.d("Fatal Id:-", split[0]);
                if (split[0].equalsIgnoreCase(itemNo)) {
                    keys.add(imagePath);
                }
            }
        }
        return keys;
    }

    //get S3 bin url
    private String getS3KeyForBinUrl(String itemNo, ArrayList<String> uplodedImagePaths) {

        // Empty string means no bin key matched. If several bin keys match, the loop keeps the
        // last one.
        String s3BinPath = "";
        Log.d("Fatal itemId:-", itemNo);
        for (String imagePath : uplodedImagePaths) {
            if (imagePath.contains(".bin")) {
                String[] split = imagePath.split("_", 2);
                Log.d("Fatal Id:-", split[0]);
                if (split[0].equalsIgnoreCase(itemNo)) {
                    s3BinPath = imagePath;
                }
            }
        }

        return s3BinPath;

    }

    public void completeFileClaimProcess() {
        // Copies every draft row of this container into the claims table with one shared date
        // string, then clears the draft and opens the confirmation screen.
        hideProgress();
        WarrantyCheckDraftTable warrantyCheckDraftTable = new WarrantyCheckDraftTable();
        ArrayList<DraftMainModel> allFromDraft = warrantyCheckDraftTable.getAllFromDraft(mContext, originalValue.getContainerNo());

        WarrantyClaimsTable claimsTable = new WarrantyClaimsTable();
        Date date = new Date();
        // One timestamp is computed for all rows, so every row of this claim is stored with the
        // same date.
        String formattedDate = DateUtilsMci.getDateStr(date);

        for (int i = 0; i < allFromDraft.size(); i++) {
            claimsTable.addToWarrantyClaim(mContext, allFromDraft.get(i), formattedDate);
        }

        // Runs only after the copy loop; clearing first would leave nothing to copy.
        warrantyCheckDraftTable.clearTable(mContext);
        getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.WARRANTY_LAUNCH_CONFIRMATION, ""));
    }

    public void showProgress(String msg) {
        if (bottomView != null) {
            // Besides showing the banner, sets FLAG_NOT_TOUCHABLE on the activity window, which
            // blocks all touches until hideProgress clears it. The cast requires the view's
            // context to be a DashboardActivity.
            bottomView.setVisibility(View.VISIBLE);
            ((DashboardActivity) getView().getContext()).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            TextView tvbottomView = (TextView) bottomView.findViewById(R.id.section_label);
            if (tvbottomView != null) {
                // A null or empty message falls back to the please-wait string.
                if (!TextUtils.isEmpty(msg)) {
                    tvbottomView.setText(msg);
                } else {
                    tvbottomView.setText(getString(R.string.please_wait));
                }
            }

        }
    }

    @Override
    public void hideProgress() {
        if (bottomView != null) {
            // Clears the touch-blocking flag set by showProgress. Each task that shows progress
            // must reach this call, or the window stays untouchable.
            bottomView.setVisibility(View.GONE);
            ((DashboardActivity) getView().getContext()).getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Writes all given files into one archive and returns its path, or "" on any failure. Each
     * entry is named by the text after the last "/", so "/a/b/img1.jpg" becomes "img1.jpg".
     */
    public String zip(String[] _files) {
        Log.d(TAG, "zip :");


        // The archive always has the same name, so each run overwrites the previous one.
        String zipFileName = FileUtils.getFolderPath("ZIP_FOLDER", "claim_images.zip");
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        try {
            dest = new FileOutputStream(zipFileName);
            out = new ZipOutputStream(new BufferedOutputStream(dest));
            // One buffer is reused for every file; only the first count bytes of each read are
            // written.
            byte data[] = new byte[BUFFER];
            for (int i = 0; i < _files.length; i++) {
                FileInputStream fileInputStream = new FileInputStream(_files[i]);
                origin = new BufferedInputStream(fileInputStream, BUFFER);
                ZipEntry entry = new ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1));
                // Two inputs with the same file name give duplicate entry names. ZipOutputStream
                // rejects a duplicate with a ZipException, which lands in the catch below and
                // returns "".
                out.putNextEntry(entry);
                int count;
                // read returns -1 at the end of the file, which ends the copy for that entry.
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
            // Closing the zip stream finishes the archive and also closes the buffered stream and
            // dest beneath it.
            out.close();
        } catch (Exception e) {
            Log.d(TAG, "zip e :" + e.getMessage());
            closeQuietly(origin);
            // Closing out also closes dest. dest is closed directly only when the zip stream was
            // never created.
            closeQuietly(out != null ? out : dest);
            e.printStackTrace();
            // An empty path is the failure signal; ZipClaimImagesTask checks for it before sending
            // anything.
            return "";
        }

        return zipFileName;
    }

    private void closeQuietly(Closeable closeable) {
        // Null streams are ignored, so callers can pass streams that were never opened.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    private void claimViaEmail() {
        Log.d(TAG, "claimViaEmail: ");

        if (Utils.isNetworkAvailable(getActivity())) {
            HashMap<String, Object> imagesToUpload = getImagesToUpload();
            // Reads the "images" entry. When it is null, the claim is sent with an empty path, so
            // updateClientObjectClaimEmail attaches no file.
            ArrayList<String> imagePaths = (ArrayList<String>) imagesToUpload.get("images");
            if (imagePaths != null) {
                new ZipClaimImagesTask().execute(imagePaths);
            } else {
                new updateClientObjectClaimEmail().execute("");
            }

        } else {
            Utils.showError(getActivity(), true, R.string.no_internet,
                    new DashboardActivity.OnErrorClickCallBack() {
                        @Override
                        public void onErrorClicked() {
                            // The error callback repeats the whole method, including the network
                            // check.
                            claimViaEmail();

                        }
                    });
        }

    }

    /**
     * Builds a map from each draft row's item id to that part's image paths, with the bin path
     * appended when it is set. Only rows for ticked parts that have details are included. The map
     * key becomes the prefix of every S3 key built from that part's files.
     */
    private HashMap<String, Object> getImagesToUpload() {
        HashMap<String, Object> stringArrayListHashMap = new HashMap<>();

        ArrayList<String> selectedItemIds = new ArrayList<>();
        List<BaseViewModel> itemList = getAdapter().getItems();
        for (int i = 0; i < itemList.size(); i++) {
            BaseViewModel viewModel = itemList.get(i);
            if (viewModel instanceof WarrantyListItemViewModel) {
                WarrantyListItemViewModel itemViewModel = (WarrantyListItemViewModel) viewModel;
                if (itemViewModel.isChecked()) {
                    selectedItemIds.add(itemViewModel.getItemId());
                }
            }
        }

        WarrantyCheckDraftTable warrantyCheckDraftTable = new WarrantyCheckDraftTable();
        ArrayList<DraftMainModel> allFromDraft = warrantyCheckDraftTable.getAllFromDraft(mContext, originalValue.getContainerNo());

        for (int i = 0; i < allFromDraft.size(); i++) {
            DraftMainModel draftMainModel = allFromDraft.get(i);
            Value value = draftMainModel.getValue();
            // Rows with no Value are skipped and add no map entry.
            if (draftMainModel == null || value == null) {
                continue;
            }
            Object partRepairObj = "";
            ArrayList<String> imagePathList = null;

            //get part details model and image list
            if (!value.isRefrigerantItem()) {
                // For non-refrigerant rows, a part counts as ticked when its old part id is among
                // the checked rows' item ids.
                if (draftMainModel.getPartDetailsModel() != null &&
                        selectedItemIds.contains(draftMainModel.getPartDetailsModel().getOldPartId())) {
                    partRepairObj = draftMainModel.getPartDetailsModel();
                    imagePathList = getImagePath((PartDetailsModel) partRepairObj);
                    stringArrayListHashMap.put(value.getItemId(), imagePathList);
                }
            }
            //get about repair model and image list
            else {
                // For refrigerant rows, the draft row's part number is matched against the checked
                // item ids instead.
                if (draftMainModel.getAboutRepairModel() != null &&
                        selectedItemIds.contains(draftMainModel.getPartNo())) {
                    partRepairObj = draftMainModel.getAboutRepairModel();
                    imagePathList = getImagePath((AboutRepairModel) partRepairObj);
                    stringArrayListHashMap.put(value.getItemId(), imagePathList);
                }
            }
        }
        return stringArrayListHashMap;
    }

    /**
     * Returns the model's image list with the bin file path appended when it is non-empty, or an
     * empty list when the model has no image list. Any argument that is not a PartDetailsModel is
     * cast to AboutRepairModel.
     */
    private ArrayList<String> getImagePath(BaseWarranty baseWarranty) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (baseWarranty instanceof PartDetailsModel) {
            arrayList = ((PartDetailsModel) baseWarranty).getImageList();
            if (!TextUtils.isEmpty(((PartDetailsModel) baseWarranty).getBinFilePath())) {
                arrayList.add(((PartDetailsModel) baseWarranty).getBinFilePath());
            }
        } else {
            arrayList = ((AboutRepairModel) baseWarranty).getImageList();
            if (!TextUtils.isEmpty(((AboutRepairModel) baseWarranty).getBinFilePath())) {
                arrayList.add(((AboutRepairModel) baseWarranty).getBinFilePath());
            }
        }
        if (arrayList != null) {
            return arrayList;
        } else {
            return new ArrayList<>();
        }
    }

    private void claimViaHybris() {
        Log.d(TAG, "claimViaHybris: ");
        // Turns off back handling for the rest of the submission; nothing in this class sets it
        // back to true.
        setCallCompleted(false);
        if (Utils.isNetworkAvailable(getActivity())) {
            HashMap<String, Object> imagesToUpload = getImagesToUpload();
            //get total number of images
            totalImages = 0;
            ArrayList<String> imagePaths = null;
            for (Map.Entry<String, Object> entry : imagesToUpload.entrySet()) {
                imagePaths = (ArrayList<String>) entry.getValue();
                totalImages += imagePaths.size();
            }
            // With files to send, S3UploadTask uploads them and then starts UploadTask itself.
            // With none, UploadTask starts directly with an empty key list, so every job gets no
            // media keys and an empty bin key.
            if (totalImages > 0) {
                new S3UploadTask().execute(imagesToUpload);
            } else {
                new UploadTask().execute(new ArrayList<String>());
            }
        } else {
            Utils.showError(getActivity(), true, R.string.no_internet,
                    new DashboardActivity.OnErrorClickCallBack() {
                        @Override
                        public void onErrorClicked() {
                            claimViaHybris();
                        }
                    });
        }
    }

    /**
     * Returns the first value stored in the draft for this container. It requires at least one
     * draft entry and a live view for the context.
     */
    private Value getLastConfirmedPartId() {
        ArrayList<Value> valueDraft = draftTable.getValueDraft(getView().getContext(), originalValue.getContainerNo());
        return valueDraft.get(0);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: ");
        // Hides the inbox action and its action view, and asks the activity to hide the settings
        // menu, before the superclass runs.
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
        }
        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        // Returns the stack last set through whichStack(Stack), or null if none was set.
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> stack) {
        this.iBaseStack = stack;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public String onModuleChanging(int fromDrawerPosition, int toDrawerPosition) {
        // Returns null, adding no message when the module changes.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parts_list;
    }


    /**
     * Takes the uploaded S3 keys and builds the ClaimInput request in the background. The
     * presenter receives it on the main thread in onPostExecute.
     */
    private class UploadTask extends AsyncTask<ArrayList<String>, Void, ClaimInput> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // getContext() is null once the fragment is detached; progress is then not shown, but
            // the claim is still built.
            if (getContext() != null) {
                showProgress(getContext().getString(R.string.submitting_claim));
            }
        }

        @Override
        protected ClaimInput doInBackground(ArrayList<String>... params) {
            // Recomputes the ticked item ids here rather than reusing an earlier list, so the
            // selection at submission time is used.
            ArrayList<String> selectedItemIds = new ArrayList<>();
            List<BaseViewModel> itemList = getAdapter().getItems();
            for (int i = 0; i < itemList.size(); i++) {
                BaseViewModel viewModel = itemList.get(i);
                if (viewModel instanceof WarrantyListItemViewModel) {
                    WarrantyListItemViewModel itemViewModel = (WarrantyListItemViewModel) viewModel;
                    if (itemViewModel.isChecked()) {
                        selectedItemIds.add(itemViewModel.getItemId());
                    }
                }
            }

            WarrantyCheckDraftTable warrantyCheckDraftTable = new WarrantyCheckDraftTable();
            ArrayList<DraftMainModel> allFromDraft = warrantyCheckDraftTable.getAllFromDraft(mContext, originalValue.getContainerNo());

            ContainerDetailsTable containerDetailsTable = new ContainerDetailsTable();
            // Container fields of the request come from the stored container details for this
            // container number.
            ContainerDetailsModel containerDetails = containerDetailsTable.getContainerDetails(getActivity(), originalValue.getContainerNo());

            UserLocationTable userLocationTable = new UserLocationTable();
            UserLocationDbModel record = userLocationTable.getRecord(mContext);

            // Prefers the location model saved in the draft. If it is missing or does not parse,
            // the field keeps its current model.
            String draftLocationModel = warrantyCheckDraftTable.getUserLocationFromDraft(mContext, originalValue.getContainerNo());
            if (!TextUtils.isEmpty(draftLocationModel)) {
                UserLocationModel usModel = locationModel.fromString(draftLocationModel);
                if (usModel != null) {
                    locationModel = usModel;
                }
            }

            String draftAboutRepairModel = warrantyCheckDraftTable
                    .getAboutRepairFromDraft(mContext, originalValue.getContainerNo());
            if (!TextUtils.isEmpty(draftAboutRepairModel)) {
                AboutRepairModel aboutRepair = aboutRepairModel.fromString(draftAboutRepairModel);
                if (aboutRepair != null) {
                    aboutRepairModel = aboutRepair;
                }
            }

            FinalClaimRequest finalClaimRequest = new FinalClaimRequest();
            finalClaimRequest.setContainerNumber(containerDetails.getContainerNumber());
            finalClaimRequest.setContainerIsActive(containerDetails.getContainerIsActive());
            finalClaimRequest.setContainerDeliveryDate(containerDetails.getContainerDeliveryDate());
            finalClaimRequest.setContainerInstallationDate(containerDetails.getContainerInstallationDate());
            finalClaimRequest.setContainerOwnerId(containerDetails.getContainerOwnerId());
            finalClaimRequest.setB2bUnitId(record.getbUnitId());
            // The business unit name is the address text before the first comma: "Shop 4, Main Rd,
            // City" gives "Shop 4". An address with no comma is used whole.
            String[] split = record.getbAddress().split(",", 2);
            finalClaimRequest.setB2bUnitName(split[0]);
            finalClaimRequest.setB2bUnitM3AddressId(record.getbAddressId());
            finalClaimRequest.setB2bUnitAddressPK(record.getB2bUnitAddressPK());
            finalClaimRequest.setEmployeeId(record.getEmpId());
            finalClaimRequest.setCustomerId(record.getCustomerId());

            // The claim type is one of two fixed labels chosen by the repair model's boolean flag,
            // or "" when there is no repair model.
            String reportType = (aboutRepairModel != null) ?
                    (aboutRepairModel.isMaerskLine() ? "MaerskLine" : "NonMaerskLine") : "";
            finalClaimRequest.setClaimType(reportType);
            finalClaimRequest.setClaimCreatedDateTime(locationModel.getValue().getClaimCreatedDateTime());
            // Submission time is the current UTC stamp, while the created time comes from the
            // draft's location model.
            finalClaimRequest.setClaimSubmissionTime(DateUtilsMci.getCurrentTimeStampUTC());
            finalClaimRequest.setOwnReference(aboutRepairModel.getOwnReference());

            ArrayList<String> uplodedImagePaths = new ArrayList<>();
            DraftMainModel draftMainModel;
            ArrayList<ClaimJob> claimJobs = new ArrayList<>();
            for (int i = 0; i < allFromDraft.size(); i++) {
                draftMainModel = allFromDraft.get(i);
                if (draftMainModel == null) {
                    continue;
                }
                AboutRepairModel aboutRepairModel1 = draftMainModel.getAboutRepairModel();
                PartDetailsModel partDetailsModel = draftMainModel.getPartDetailsModel();
                UserLocationModel userLocationModel = draftMainModel.getUserLocationModel();

                // Every row reads the same key list passed to execute; keys are matched to a part
                // by prefix below.
                uplodedImagePaths = params[0];
                if (uplodedImagePaths != null) {
                    Log.d(TAG, "doInBackground claim process , uplodedImagePaths totalImages :" + uplodedImagePaths.size());
                }

                Value value = draftMainModel.getValue();
                if (value == null) {
                    continue;
                }
                // Rows are selected by their value's item id. The email path matches the old part
                // id instead.
                if (selectedItemIds.contains(value.getItemId())) {
                    ClaimJob claimJob = new ClaimJob();
                    if (!value.isRefrigerantItem()) {
                        // In this branch, every text field falls back to "" when its model or
                        // value is null, so the request never carries null strings.
                        claimJob.setOldItemNo((partDetailsModel != null && partDetailsModel.getOldPartId() != null) ? partDetailsModel.getOldPartId() : "");
                        claimJob.setOldItemSerialNo((partDetailsModel != null && partDetailsModel.getOldSerial() != null) ? partDetailsModel.getOldSerial() : "");
                        claimJob.setUnderWarranty(String.valueOf(value.isInWarranty()));
                        claimJob.setIsRefrigerantItem(String.valueOf(value.isRefrigerantItem()));
                        claimJob.setNewItemNo((partDetailsModel != null && partDetailsModel.getReplacementPartId() != null) ? partDetailsModel.getReplacementPartId() : "");
                        claimJob.setNewItemSerialNo((partDetailsModel != null && partDetailsModel.getReplacementSerial() != null) ? partDetailsModel.getReplacementSerial() : "");
                        // Media keys are matched against the replacement part id. Keys were
                        // prefixed with the value's item id in getImagesToUpload, so keys attach
                        // only when the two ids are equal.
                        claimJob.setMediaFilesUrl(getS3KeyList(claimJob.getNewItemNo(), uplodedImagePaths));
                        claimJob.setRepairDescription((aboutRepairModel1 != null && aboutRepairModel1.getRepairDescription() != null) ? aboutRepairModel1.getRepairDescription() : "");
                        claimJob.setReasonCodeId((aboutRepairModel1 != null && aboutRepairModel1.getReasonCodeId() != null) ? aboutRepairModel1.getReasonCodeId() : "");
                        claimJob.setLabourHours((aboutRepairModel1 != null && aboutRepairModel1.getLabourHours() != null) ? aboutRepairModel1.getLabourHours() : "");
                        claimJob.setFailureDescriptionCode((aboutRepairModel1 != null && aboutRepairModel1.getFailureDescCode() != null) ? aboutRepairModel1.getFailureDescCode() : "");
                        claimJob.setFailureDescription((aboutRepairModel1 != null && aboutRepairModel1.getFailureDescription() != null) ? aboutRepairModel1.getFailureDescription() : "");
                        claimJob.setComments((aboutRepairModel1 != null && aboutRepairModel1.getFailureDescComment() != null) ? aboutRepairModel1.getFailureDescComment() : "");
                        //get binFile S3 Key here
                        claimJob.setBinFileURL(getS3KeyForBinUrl(claimJob.getNewItemNo(), uplodedImagePaths));
                        claimJob.setClaimJobCreatedDateTime(value.getClaimJobCreatedDateTime());
                    } else {
                        // Refrigerant rows take their part id from the row's location model and
                        // match media and bin keys by that id.
                        claimJob.setOldItemNo((userLocationModel.getPartId()));
                        claimJob.setUnderWarranty(String.valueOf(value.isInWarranty()));
                        claimJob.setIsRefrigerantItem(String.valueOf(value.isRefrigerantItem()));
                        claimJob.setMediaFilesUrl(getS3KeyList(userLocationModel.getPartId(), uplodedImagePaths));
                        claimJob.setBinFileURL(getS3KeyForBinUrl(userLocationModel.getPartId(), uplodedImagePaths));
                        claimJob.setClaimJobCreatedDateTime(value.getClaimJobCreatedDateTime());
                        claimJob.setComments((aboutRepairModel1 != null && aboutRepairModel1.getFailureDescComment() != null) ? aboutRepairModel1.getFailureDescComment() : "");
                        // The quantity keeps only the text before the first space: "2.5 kg" gives
                        // "2.5".
                        claimJob.setQuantity((aboutRepairModel1 != null && aboutRepairModel1.getRefrigerantQty() != null) ? aboutRepairModel1.getRefrigerantQty().split(" ", 2)[0] : "");
                    }
                    claimJobs.add(claimJob);
                    // Re-setting the same list after each add leaves the request holding every
                    // job. If no row is selected, setClaimJobs is never called.
                    finalClaimRequest.setClaimJobs(claimJobs);
                }

            }

            ClaimInput claimInput = new ClaimInput();
            claimInput.setClaimInput(finalClaimRequest);
            return claimInput;
        }

        @Override
        protected void onPostExecute(final ClaimInput finalJson) {
            super.onPostExecute(finalJson);
            // The presenter sends the request; this method only builds it and hands it over.
            getPresenter().callClaimFunction(finalJson);
            Log.d(TAG, "onPostExecute , finalJson :" + finalJson);
        }
    }


    /**
     * Zips the first path list off the UI thread. A non-empty result starts the email claim with
     * the archive path; an empty result shows a retry toast.
     */
    public class ZipClaimImagesTask extends AsyncTask<ArrayList<String>, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(getContext().getString(R.string.please_wait_zipping_the_files));
        }

        @Override
        protected String doInBackground(ArrayList<String>... imagePaths) {
            return zip(imagePaths[0].toArray(new String[0]));
        }

        @Override
        protected void onPostExecute(String zippedImagePath) {
            super.onPostExecute(zippedImagePath);
            // Hides progress first; updateClientObjectClaimEmail shows its own message in
            // onPreExecute.
            hideProgress();
            if (!TextUtils.isEmpty(zippedImagePath))
                new updateClientObjectClaimEmail().execute(zippedImagePath);
            else
                Toast.makeText(mContext, getString(R.string.toast_error_plz_try_again), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Creates a client object recording the claim for the unit's claim email address and returns
     * that address on success, or "" on any failure. The argument is an archive path, or "" to
     * send no attachment.
     */
    private class updateClientObjectClaimEmail extends AsyncTask<String, Void, String> {
        String zippedFile = "";
        /**
         * Kept as a field so onPostExecute can copy the same draft rows into the claims table
         * after a successful send.
         */
        ArrayList<DraftMainModel> allFromDraft;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG, "onPreExecute filing claim");
            showProgress(getContext().getString(R.string.filing_claim_is_in_progress));
        }

        @Override
        protected String doInBackground(String... zippedPath) {
            zippedFile = zippedPath[0];
            UserLocationTable userLocationTable = new UserLocationTable();
            UserLocationDbModel record = userLocationTable.getRecord(mContext);
            String claimEmail = record.getClaimEmail();
            // Without a claim email nothing is sent, and onPostExecute shows the retry toast.
            if (TextUtils.isEmpty(claimEmail))
                return "";

            ClientObject clientObject = null;

            try {
                ArrayList<String> selectedItemIds = new ArrayList<>();
                List<BaseViewModel> itemList = getAdapter().getItems();
                for (int i = 0; i < itemList.size(); i++) {
                    BaseViewModel viewModel = itemList.get(i);
                    if (viewModel instanceof WarrantyListItemViewModel) {
                        WarrantyListItemViewModel itemViewModel = (WarrantyListItemViewModel) viewModel;
                        if (itemViewModel.isChecked()) {
                            selectedItemIds.add(itemViewModel.getItemId());
                        }
                    }
                }

                WarrantyCheckDraftTable warrantyCheckDraftTable = new WarrantyCheckDraftTable();
                allFromDraft = warrantyCheckDraftTable.getAllFromDraft(mContext,
                        originalValue.getContainerNo());

                DraftMainModel draftMainModel;
                // Starts as a single space; each selected part appends its claim details and then
                // its repair string.
                String text = " ";
                for (int i = 0; i < allFromDraft.size(); i++) {
                    draftMainModel = allFromDraft.get(i);
                    // Rows without part details are skipped, because selection is decided by the
                    // part details' old part id.
                    if (draftMainModel == null || draftMainModel.getPartDetailsModel() == null) {
                        continue;
                    }

                    // collect part details and about repair details of the selected parts
                    String partId = draftMainModel.getPartDetailsModel().getOldPartId();
                    if (selectedItemIds.contains(partId)) {
                        Log.e(TAG, "This item id is  selected for sending: " + partId);
                        if (draftMainModel.getPartDetailsModel() != null)
                            text = text + (draftMainModel.getPartDetailsModel().getClaimDetails());
                        if (draftMainModel.getAboutRepairModel() != null)
                            text = text + (draftMainModel.getAboutRepairModel()).getRepairString();
                    } else {
                        Log.e(TAG, "This item id is not selected: " + partId);
                    }
                }
                ClientObjectType clientObjectType = new ClientObjectType("MCI-ClaimsSubmitted");
                if (allFromDraft != null && allFromDraft.size() > 0) {

                    // The container number is read from the first draft row, not from
                    // originalValue.
                    DraftMainModel draftMainModel1 = allFromDraft.get(0);
                    Map<String, Object> map = new HashMap<>();
                    map.put("approverEmailId", record.getClaimEmail());
                    map.put("businessUnitId", record.getbUnitId());
                    map.put("claimDetails", text);
                    map.put("claimSubmittedDateTime", DateUtilsMci.getDateObj(new Date()));
                    map.put("containerNo", draftMainModel1.getConteinerNo());
                    map.put("employeeNo", record.getEmpId());
                    map.put("shopLocation", record.getbAddress());

                    Log.d(TAG, "Data to send: " + map);

                    // An attachment is added only when a path was given. A path whose file no
                    // longer exists ends the task with "".
                    if (!TextUtils.isEmpty(zippedFile)) {
                        File file = new File(zippedFile);
                        if (!file.exists()) {
                            Log.d(TAG, "doInBackground , file not exists: ");
                            return "";
                        }

                        try {
                            // The array is sized to the whole file, and its bytes are stored under
                            // "fileAttachment".
                            byte[] bytes = new byte[(int) file.length()];
                            //convert file into array of bytes
                            FileInputStream fileInputStream = new FileInputStream(file);
                            fileInputStream.read(bytes);
                            map.put("fileAttachment", bytes);
                            fileInputStream.close();
                        } catch (Exception e) {
                            Log.d(TAG, "doInBackground e in byte array: ");
                            return "";
                        }
                    }
                    // The field metadata is only logged; it does not change the map sent below.
                    FieldMetadata fieldMetadata = clientObjectType.getFieldMetadata("fileAttachment");
                    Log.d(TAG, "doInBackground type :" + fieldMetadata.getType() + " , name :" + fieldMetadata.getName());
                    Log.d(TAG, "clientObject: " + clientObject);
                    // A non-null result counts as success, and the claim email becomes the result.
                    clientObject = clientObjectType.create(map);
                    if (clientObject != null) {
                        return record.getClaimEmail();
                    }
                    return "";



                }
            } catch (Exception e) {
                Log.d(TAG, "clientObject in catch: " + clientObject);
                e.printStackTrace();
            }
            // Reached after a caught exception or when the draft has no rows.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d(TAG, "onPostExecute: result:" + s);
            hideProgress();
            // On success, draft rows move to the claims table under one date, the draft is
            // cleared, and the confirmation event carries the email address. Any empty result
            // shows a toast and keeps the draft.
            if (!TextUtils.isEmpty(s)) {
                // add to claim table
                WarrantyClaimsTable warrantyClaimsTable = new WarrantyClaimsTable();
                Date date = new Date();
                String formattedDate = DateUtilsMci.getDateStr(date);

                for (int i = 0; i < allFromDraft.size(); i++) {
                    warrantyClaimsTable.addToWarrantyClaim(mContext, allFromDraft.get(i), formattedDate);
                }
                // clear draft
                WarrantyCheckDraftTable warrantyCheckDraftTable = new WarrantyCheckDraftTable();
                warrantyCheckDraftTable.clearTable(mContext);
                Log.d(TAG, "onPostExecute: Clearing the Claims Draft Table:");
                getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.WARRANTY_LAUNCH_CONFIRMATION, s));
            } else {
                Toast.makeText(mContext, getString(R.string.toast_error_plz_try_again), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Uploads each path in the map to S3 and returns the keys that uploaded. onPostExecute then
     * starts UploadTask with that list.
     */
    public class S3UploadTask extends AsyncTask<HashMap<String, Object>, Integer, ArrayList<String>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<String> doInBackground(HashMap<String, Object>... imageList) {

            ArrayList<String> s3Keys = new ArrayList<>();
            // This local count shadows the field. It numbers files across all parts: part A with 2
            // files and part B with 1 get counters 1, 2 and 3.
            int totalImages = 0;

            HashMap<String, Object> map = imageList[0];
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String itemNo = entry.getKey();
                ArrayList<String> uploadImageList = (ArrayList<String>) entry.getValue();

                UserLocationTable userLocationTable = new UserLocationTable();
                UserLocationDbModel userDetails = userLocationTable.getRecord(mContext);

                for (int i = 0; i < uploadImageList.size(); i++) {
                    totalImages++;
                    try {
                        // key: item no + business unit id + current UTC timestamp + image counter + file extension
                        publishProgress(totalImages);
                        // The extension keeps the dot: "/x/photo.jpg" gives ".jpg".
                        int pos = uploadImageList.get(i).lastIndexOf(".");
                        String extension = uploadImageList.get(i).substring(pos);

                        // With item "P1", unit "U7", timestamp T, counter 3 and ".jpg", the key is
                        // "P1_U7_T_3.jpg". getS3KeyList later splits it at the first underscore to
                        // recover "P1".
                        String key = itemNo + "_" + userDetails.getbUnitId() + "_" + DateUtilsMci.getCurrentTimeStampUTC() + "_" + totalImages + extension;
                        Log.d(TAG, "doInBackground , of S3 KEY:" + key);
                        // The object is stored under the "WarrantyClaims/" prefix, but the key
                        // returned to UploadTask does not include that prefix.
                        AmazonS3Util.getS3Client(getActivity()).putObject(new PutObjectRequest("mci-dev-storage", "WarrantyClaims/" + key, new File(uploadImageList.get(i))));
                        // A key is added only after putObject returns. Amazon service and client
                        // errors are logged and that file is left out, so the claim still goes
                        // ahead without it.
                        s3Keys.add(key);

                    } catch (AmazonServiceException ase) {
                        Log.d(TAG, "----doInBackground AWS Exception-----: ");
                        Log.d(TAG, "Error Message :" + ase.getMessage());
                        Log.d(TAG, "HTTP Status Code:" + ase.getStatusCode());
                        Log.d(TAG, "AWS Error Code::" + ase.getErrorCode());
                        Log.d(TAG, "Error Type:" + ase.getErrorType());
                        Log.d(TAG, "Request ID: " + ase.getRequestId());
                    } catch (AmazonClientException ace) {
                        Log.d(TAG, "Error Message :" + ace.getMessage());
                    }
                }
            }
            return s3Keys;
        }


        @Override
        protected void onPostExecute(ArrayList<String> s3Keys) {
            super.onPostExecute(s3Keys);
            // UploadTask starts even when the list is empty or some uploads failed.
            new UploadTask().execute(s3Keys);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            if (getContext() != null) {
                // Shows the running counter over the field total, for example "Uploading 2/5".
                String msg = String.format("%s %s/%s",
                        getContext().getString(R.string.uploading_attachments), values[0], totalImages);
                showProgress(msg);
            }
        }
    }

}
