/*
 * Runs the repair-details step of a warranty claim for one part of one container. onViewCreated
 * reads the part's Value from the arguments, restores any saved location and AboutRepairModel
 * drafts, and picks a claim type on the radio group. It then has AboutRepairPresenter fill the
 * expandable list with description rows, or with refrigerant rows when the item table marks the
 * part as refrigerant. Row callbacks write the user's choices into repairModel and post a
 * validation run that enables or disables the buttons row. Next or back saves the draft, records
 * the claim type for the container and sends a navigation event to the fragment listener.
 */
package com.bradavex.starcool.fragments.warranty.claims;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.cameragallery.activities.CameraImageActivity;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.BaseRecyclerAdapter.ModelData;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.ExpandableRecyclerView;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewholder.WarrantyItemViewHolder;
import com.bradavex.starcool.adapter.viewmodel.AddressInfoChildViewModel;
import com.bradavex.starcool.adapter.viewmodel.AddressInfoGroupViewModel;
import com.bradavex.starcool.adapter.viewmodel.ButtonsViewModel;
import com.bradavex.starcool.adapter.viewmodel.FailureDescChildViewModel;
import com.bradavex.starcool.adapter.viewmodel.ImageCaptureControlViewModel;
import com.bradavex.starcool.adapter.viewmodel.MciEditTextSimpleViewModel;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.commevent.MorePartCommEvent;
import com.bradavex.starcool.commevent.WarrantyListCommEvent;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.customview.MciEditIconTickView;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.dbcontent.B2BUnitTable;
import com.bradavex.starcool.database.dbcontent.ContainerDetailsTable;
import com.bradavex.starcool.database.dbcontent.RefrigerantItemsTable;
import com.bradavex.starcool.database.dbcontent.UserLocationTable;
import com.bradavex.starcool.database.dbcontent.WarrantyCheckDraftTable;
import com.bradavex.starcool.database.dbmodels.B2BUnitIdModel;
import com.bradavex.starcool.database.dbmodels.ContainerDetailsModel;
import com.bradavex.starcool.database.dbmodels.RefrigerantItems;
import com.bradavex.starcool.database.dbmodels.UserLocationDbModel;
import com.bradavex.starcool.model.warranty.AboutRepairModel;
import com.bradavex.starcool.model.warranty.UserLocationModel;
import com.bradavex.starcool.presenters.claims.AboutRepairPresenter;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Also implements IWarrantyStack, so the navigation stack it runs in is handed in through
 * whichStack(Stack) and returned unchanged by whichStack().
 */
public class AboutRepairFragment extends BasePresenterFragment<AboutRepairPresenter>
        implements IWarrantyStack  {

    Unbinder unbinder;

    private final String TAG = AboutRepairFragment.class.getSimpleName();
    private RadioGroup radioGroup;

    /**
     * Claim type flag shared by updateUi, the radio listener and loadData. It is true when the
     * stored claim type is "MaerskLine" or the matching radio button is checked.
     */
    private boolean isMearskLine;

    private UserLocationModel locationModel;
    private WarrantyCheckDraftTable draftTable;
    MciRecyclerAdapter adapter;
    private ExpandableRecyclerView recylcerView;
    /**
     * Set once updateUi finds no claim type for the container. It is never cleared, and it sends
     * updateUi to the business unit lookup in setClaimTypeVisibilty.
     */
    private boolean hasNoclaimType;
    LinearLayout partView;
    /**
     * Set in onViewCreated when any entry in the mandatory file types is empty.
     */
    private boolean isPhotoOrVideoMandatory;
    /**
     * Main-thread handler. Validation is always queued here as removeCallbacks followed by post,
     * so a burst of edits leaves only one pending validateInput run.
     */
    Handler handler = new Handler();
    private ContainerDetailsModel containerDetails;
    AlertDialog alertDialog = null;
    private ContainerDetailsTable containerDetailsTable;
    Value value;
    /**
     * Collects everything the user picks on this screen. It may be swapped for the copy restored
     * from the "about_repair" draft, so other code must not keep a reference from before
     * onViewCreated finishes.
     */
    private AboutRepairModel repairModel;
    private Stack<BaseNavigationModel> iBaseStack;
    @BindView(R.id.frame_datalog)
    FrameLayout frame_datalog;
    @BindView(R.id.add_datalog)
    MciEditIconTickView add_datalog;
    @BindView(R.id.bottom_view)
    BottomView bottom_view;
    String mciContainerNos="APMU BSLU COZU FRLU FAAU KNLU MAEU MALU MCAU MCHU MCRU MHHU MIEU MMAU MNBU MRKU MRSU MSAU MSFU MSKU MSWU MVIU MWCU MWMU OCLU POCU PONU SCMU SEAU TORU";
    /**
     * True when any mandatory file type contains ".bin". For refrigerant items this shows the
     * datalog field and sends the buttons through showDialog(boolean).
     */
    boolean isBinTypeFile=false;
    /**
     * Holds the last instance made by getInstance. onDestroy clears it only when the dying
     * fragment is that same instance.
     */
    static AboutRepairFragment fragment;
    /**
     * Runs validation only while the fragment is attached, because validateInput calls getString.
     * A posted run can arrive after the fragment has been detached.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(isAdded())
            validateInput();
        }
    };
    private LinearLayout llOwnershipCheckHolder;

    @Override
    protected AboutRepairPresenter initialisePresenter() {
        return new AboutRepairPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_repair;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(). ButterKnife binds to that view right away, so the
        // @BindView fields exist before onViewCreated uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.about_the_repair, -1);
        partView = (LinearLayout) view.findViewById(R.id.part_view);
        draftTable = new WarrantyCheckDraftTable();
        locationModel = new UserLocationModel();
        repairModel = new AboutRepairModel();
        // Value arrives under the "values" key and is assumed to be present. Every later step
        // reads container number, item id, file types and flags from it.
        value = (Value) getArguments().getSerializable("values");
        Log.d("AboutRepair", "Values:" + value);
        // Must run before updateUi and loadData, which need radioGroup, llOwnershipCheckHolder and
        // the adapter that initViews creates.
        initViews(view);

        String[] mandatoryFileType = value.getMandatoryFileType();
        if (mandatoryFileType != null) {
            for (String fileType : mandatoryFileType
                    ) {
                if (TextUtils.isEmpty(fileType)) {
                    isPhotoOrVideoMandatory = true;
                }
            }

        }

        repairModel.setContainerNo(value.getContainerNo());
        repairModel.setPartId(value.getItemId());
        repairModel.setValue(value);


        // Builds a single list-item model and binds it by hand into partView, using its own
        // throwaway adapter, to show the part's name, images and description at the top of the
        // screen.
        WarrantyListItemViewModel model = new WarrantyListItemViewModel(0l,
                null, "",
                value.getName(), value.getItemId(), value.getThumbnailImageUrl(), value.getLargeImageUrl(),
                value.getDescription());

        WarrantyItemViewHolder holder = new WarrantyItemViewHolder(getPartView(), getContext(),
                new MciRecyclerAdapter(getContext()));
        holder.onBind(0, model, null);

        // Location draft is keyed by container number only. It replaces the fresh model only when
        // the JSON parses to something non-null.
        String json = draftTable.getUserLocationFromDraft(mContext, value.getContainerNo());
        containerDetailsTable = new ContainerDetailsTable();
        containerDetails = containerDetailsTable.getContainerDetails(getActivity(), value.getContainerNo());
        if (!TextUtils.isEmpty(json)) {
            UserLocationModel fromString = locationModel.fromString(json);
            if (fromString != null) {
                locationModel = fromString;
            }
        }

        // Repair draft is keyed by container number and item id, so each part of a container keeps
        // its own saved answers.
        json = draftTable.getFromDraft(mContext, "about_repair", value.getContainerNo(), value.getItemId());
        if (!TextUtils.isEmpty(json)) {
            AboutRepairModel fromString = repairModel.fromString(json);
            if (fromString != null) {
                repairModel = fromString;
            }
        }


        // Starts the asynchronous refrigerant lookup first. updateUi may then check a radio button
        // synchronously, which fires the radio listener.
        updateUiForRefrigerantScreen();
        updateUi();
        // The failure-description list is requested only for parts that the Value does not flag as
        // refrigerant.
        if (!value.isRefrigerantItem()) {
            getPresenter().callServiceFailureDescription(repairModel);
        }
    }

    /**
     * Chooses the initial radio button. Checking a different button fires the listener from
     * initViews, which loads the description rows or re-validates. With no container details
     * nothing is checked, so loadData later sends no request.
     */
    private void updateUi() {
        if (repairModel == null || containerDetails == null) {
            return;
        }
        String containerClaimType = containerDetails.getContainerClaimType();

        if (!TextUtils.isEmpty(containerClaimType)) {
            if (containerClaimType.equalsIgnoreCase("MaerskLine")) {
                isMearskLine = true;
            } else {
                isMearskLine = false;
            }
        } else {
            hasNoclaimType = true;
        }
        // Parts reached from more parts always hide the ownership box and copy the container's
        // claim type straight into repairModel, because the listener does not fire when the button
        // is already checked.
        if (value.isFromMoreParts()) {
            llOwnershipCheckHolder.setVisibility(View.GONE);
            if (isMearskLine) {
                radioGroup.check(R.id.radio_maersk);
            } else {
                radioGroup.check(R.id.radio_standard);
            }
            repairModel.setMaerskLine(isMearskLine);
        } else {
            if (!hasNoclaimType) {


                if (isMearskLine) {
                    radioGroup.check(R.id.radio_maersk);
                } else {
                    radioGroup.check(R.id.radio_standard);
                }
            } else {
                // No stored claim type. The business unit flags decide both the box visibility and
                // the default type. A radio button is picked here only when the box stays hidden;
                // otherwise the user must choose.
                boolean mearskLine = setClaimTypeVisibilty();
                if (llOwnershipCheckHolder.getVisibility() == View.GONE) {
                    if (mearskLine) {
                        radioGroup.check(R.id.radio_maersk);
                    } else {
                        radioGroup.check(R.id.radio_standard);
                    }
                }
            }
        }
    }

    /**
     * Reads the current user's business unit and compares its two flag strings, ignoring case.
     * Example: flags "true"/"false" show the box and return true, "true"/"true" hide it and return
     * true, and either case with "false" first hides it and returns false. Any other pair leaves
     * visibility unchanged and returns false.
     */
    private boolean setClaimTypeVisibilty() {
        B2BUnitTable b2BUnitTable = new B2BUnitTable();
        UserLocationTable userLocationTable = new UserLocationTable();

        UserLocationDbModel record = userLocationTable.getRecord(getActivity());

        B2BUnitIdModel b2BUnit = b2BUnitTable.getB2BUnit(getActivity(), record.getbUnitId());

        if (b2BUnit.getMaerskline().equalsIgnoreCase("true")
                && b2BUnit.getOnlyMaerskline().equalsIgnoreCase("false")) {
            llOwnershipCheckHolder.setVisibility(View.VISIBLE);
            return true;
        }
        if (b2BUnit.getMaerskline().equalsIgnoreCase("true")
                && (b2BUnit.getOnlyMaerskline().equalsIgnoreCase("true"))) {
            llOwnershipCheckHolder.setVisibility(View.GONE);
            return true;
        }

        if (b2BUnit.getMaerskline().equalsIgnoreCase("false")
                && b2BUnit.getOnlyMaerskline().equalsIgnoreCase("true")) {
            llOwnershipCheckHolder.setVisibility(View.GONE);
            return false;
        }
        if (b2BUnit.getMaerskline().equalsIgnoreCase("false")
                && b2BUnit.getOnlyMaerskline().equalsIgnoreCase("false")) {
            llOwnershipCheckHolder.setVisibility(View.GONE);
            return false;
        }
        return false;
    }

    /**
     * Closes any open group and removes the old repair-description row (id 1001) before asking for
     * a new list, so switching claim type never leaves two repair-description rows.
     */
    private void loadData() {


        getRecylcerView().collapseGroup();

        BaseRecyclerAdapter.ModelData model = getAdapter().getModel(1001L);
        if (model != null && model.viewModel != null) {
            getAdapter().remove(model.position);
            getAdapter().notifyItemRemoved(model.position);
        }

        UserLocationTable locationTable = new UserLocationTable();
        UserLocationDbModel locationModel = locationTable.getRecord(getActivity());
        // The claim type passed to the service comes from the checked radio button, not from
        // isMearskLine. With no button checked, neither case matches, no request is sent and no
        // progress is shown.
        if (Utils.isNetworkAvailable(mContext)) {
            switch (radioGroup.getCheckedRadioButtonId()) {


                case R.id.radio_maersk:
                    showProgress();
                    getPresenter().callServiceRepairDescription(repairModel, true, value.getMandatoryFileType(), locationModel.getbUnitId());

                    break;
                case R.id.radio_standard:
                    showProgress();
                    getPresenter().callServiceRepairDescription(repairModel, false, value.getMandatoryFileType(), locationModel.getbUnitId());
                    break;
            }
        } else {
            // Offline, an error is shown whose click handler calls loadData again, retrying until
            // a network is available.
            Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                @Override
                public void onErrorClicked() {
                    Log.d(TAG, "loadData About Repair Fragment failed , onErrorClicked: ");
                    loadData();
                }
            });
        }

    }


    public static AboutRepairFragment getInstance() {

        fragment = new AboutRepairFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }

    private void initViews(View view) {

        llOwnershipCheckHolder = (LinearLayout) view.findViewById(R.id.ll_ownership_check_holder);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        if (value.isFromMoreParts()) {
            llOwnershipCheckHolder.setVisibility(View.GONE);
        } else {
            llOwnershipCheckHolder.setVisibility(View.VISIBLE);
        }

        // The single expandable list that holds every input row. Rows are found later by fixed
        // unique ids such as 1001, 2001, 3001, 4001, 9000 and 9001.
        recylcerView = (ExpandableRecyclerView) view.findViewById(R.id.rv_parts_content_expan_view);

        // Keeps isMearskLine and repairModel in step with the checked button. Non-refrigerant
        // parts reload the description list for the new type; refrigerant parts only re-validate,
        // since their rows don't depend on the type.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_maersk:
                        isMearskLine = true;
                        repairModel.setMaerskLine(true);


                        break;
                    case R.id.radio_standard:
                        isMearskLine = false;
                        repairModel.setMaerskLine(false);


                        break;


                }
                if (!value.isRefrigerantItem()) {
                    loadData();
                } else {
                    if(isAdded())
                    validateInput();
                }

            }
        });

        if (value.getMandatoryFileType() != null) {
            String[] mandatoryFileType = value.getMandatoryFileType();
            for (String type : mandatoryFileType
                    ) {
                if (type.contains(".bin")) {
                    isBinTypeFile = true;
                    break;
                }
            }
        }

        // The datalog frame is only shown for refrigerant items that require a .bin file
        if (value.isRefrigerantItem() && isBinTypeFile) {
            frame_datalog.setVisibility(View.VISIBLE);
        } else {
            frame_datalog.setVisibility(View.GONE);
        }


        // Tapping the datalog field sends event DASHBOARD_HOME_FROM_WARRANTY with the container
        // number. The chosen file comes back through reloadFragment().
        add_datalog.setOnEditIconViewListener((v, index) ->
                getFragmentListener()
                        .onFragmentItemClick(new MciCommEvent
                                (5007, repairModel.getContainerNo())));
        adapter = new MciRecyclerAdapter(getActivity());

        // Listener for every row interaction. Each handler writes into repairModel and, where a
        // choice can change what is valid, schedules validateInput.
        recylcerView.setAdapter(adapter, new MciRecyclerAdapter.MciHolderInteractionListener() {
            @Override
            public void onAddressSelected(AddressInfoChildViewModel model, String title, int holderId) {
                Log.d(TAG, "onAddressSelected , model :" + model);
                // Decides which dropdown a chosen child belongs to. If a refrigerant quantity row
                // (9000) exists, every selection goes to it. Otherwise it goes to the repair
                // description when that group is the one expanded, and to the failure description
                // in all other cases.
                BaseRecyclerAdapter.ModelData repairDescriptionHolder = adapter.getModel(1001L);

                BaseRecyclerAdapter.ModelData failureDescHolder = adapter.getModel(2001L);

                BaseRecyclerAdapter.ModelData repair_refrigant_quantity_holder = adapter.getModel(9000L);

                BaseViewModel groupViewModel = adapter.getItem(recylcerView.getExpandedPosition());
                if (repair_refrigant_quantity_holder == null) {
                    if (repairDescriptionHolder != null && groupViewModel.getUniqueId() == repairDescriptionHolder.viewModel.getUniqueId()) {

                        selectDescription(repairDescriptionHolder, model, title);
                        // The group title was just set to the chosen text by selectDescription, so
                        // the description read back here is the user's pick, stored together with
                        // the child's id, reason code and labour hours.
                        repairModel.setRepairDescription(((AddressInfoGroupViewModel) repairDescriptionHolder.viewModel).getAddressTitle());
                        repairModel.setRepairDescriptionId(model.getItem().getId());
                        repairModel.setReasonCodeId(model.getItem().getReasonCodeId());
                        repairModel.setLabourHours(model.getItem().getLabourHours());
                    } else {
                        selectDescription(failureDescHolder, model, title);
                        repairModel.setFailureDescription(((AddressInfoGroupViewModel) failureDescHolder.viewModel).getAddressTitle());
                        repairModel.setFailureDescriptionId(model.getItem().getId());
                        repairModel.setFailureDescCode(model.getItem().getFailureDescriptionCode());
                    }
                } else {
                    selectDescription(repair_refrigant_quantity_holder, model, title);
                    repairModel.setRefrigerantQty(((AddressInfoGroupViewModel) repair_refrigant_quantity_holder.viewModel).getAddressTitle());
                    repairModel.setRefrigerantQtyId(model.getItem().getId());
                }
            }

            @Override
            public void onButtonClicked(boolean nextClicked, ButtonsViewModel viewModel) {
                super.onButtonClicked(nextClicked, viewModel);
                // Both branches end in goToNextScreen, since showDialog(boolean) only delegates.
                // The flag picks forward to the part list or back to more parts.
                if (nextClicked) {
                    if(value.isRefrigerantItem() && isBinTypeFile){
                        showDialog(true);
                    }else {
                        goToNextScreen(true);
                    }
                } else {
                    if(value.isRefrigerantItem() && isBinTypeFile){
                        showDialog(false);
                    }else {
                        goToNextScreen(false);
                    }
                }
                // Runs after navigation has been requested. It saves this part's claim type as the
                // container's, so the next part of the same container gets it through updateUi.
                if ( repairModel!=null) {

                    if (repairModel.isMaerskLine()) {
                        containerDetailsTable.updateContainerDetails(getContext(), value.getContainerNo(), "MaerskLine");
                    } else {
                        containerDetailsTable.updateContainerDetails(getContext(), value.getContainerNo(), "NonMaerskLine");
                    }

                }

            }

            @Override
            public void onCommentEntered(FailureDescChildViewModel failuredesc) {
                super.onCommentEntered(failuredesc);
                repairModel.setFailureDescComment(failuredesc.getDetailedComment());
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }


            @Override
            public void onImageCaptureControlClicked() {
                super.onImageCaptureControlClicked();


                Bundle bundle = new Bundle();
                // Passes the images already taken so the camera screen can show them. The new list
                // comes back in onActivityResult under request code 400.
                bundle.putSerializable("images", repairModel.getImageList());
                CameraImageActivity.start(getActivity(), 400, 999, bundle);
            }



            @Override
            public void onOwnReferenceEntered(MciEditTextSimpleViewModel mciEditTextSimpleViewModel) {
                repairModel.setOwnReference(mciEditTextSimpleViewModel.getText());
            }
        });


        // Starts with an empty row list. The rows are added later through the presenter once the
        // service or refrigerant lookup returns.
        recylcerView.buildExpandableFixedView(new ArrayList<BaseViewModel>());

    }


    public MciRecyclerAdapter getAdapter() {
        return adapter;
    }

    public ExpandableRecyclerView getRecylcerView() {
        return recylcerView;
    }

    public LinearLayout getPartView() {
        return partView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view. After onDestroyView, draft writes through this field would fail,
        // so saves must happen while the view is alive.
        draftTable = null;
        unbinder.unbind();
    }


    /**
     * Marks only the child whose unique id matches the chosen one, sets the group's title to the
     * picked text and redraws each child row and the group. Then it queues validation and closes
     * the group. Every child id is assumed to have a model in the adapter.
     */
    private void selectDescription(ModelData holderModel, AddressInfoChildViewModel model, String title) {

        AddressInfoGroupViewModel addressModel = (AddressInfoGroupViewModel) holderModel.viewModel;
        addressModel.setAddressTitle(title);
        ArrayList<BaseViewModel> childs = addressModel.getChilds();

        for (int i = 0; i < childs.size(); i++) {

            BaseViewModel baseViewModel = childs.get(i);

            if (baseViewModel instanceof AddressInfoChildViewModel) {

                long id = baseViewModel.getUniqueId();

                if (id == model.getUniqueId()) {
                    ((AddressInfoChildViewModel) baseViewModel).getItem().setChecked(true);
                } else {
                    ((AddressInfoChildViewModel) baseViewModel).getItem().setChecked(false);
                }
                ModelData modelData = adapter.getModel(id);
                adapter.notifyItemChanged(modelData.position);
            }
        }
        adapter.notifyItemChanged(holderModel.position);
        handler.removeCallbacks(runnable);
        handler.post(runnable);
        recylcerView.collapseGroup();
    }

    /**
     * The null checks cover calls that arrive after ButterKnife has unbound the view, such as the
     * AsyncTask finishing late.
     */
    public void showProgress() {
        if (bottom_view != null) {
            bottom_view.setVisibility(View.VISIBLE);
        }
    }

    ;

    public void hideProgress() {
        if (bottom_view != null) {
            bottom_view.setVisibility(View.GONE);
        }
    }

    /**
     * Enables the buttons row only when every check passes, trying them in order. A failure
     * description still shows its placeholder label; the failure comment is empty or equals its
     * hint text; a refrigerant part has no images or no claim type checked; or a non-refrigerant
     * part has no repair description. Rows missing from the adapter are skipped, except the repair
     * description for non-refrigerant parts. Returns true only when it enables the buttons row.
     */
    private boolean validateInput() {
        ModelData failreDescHolder =
                adapter.getModel(2001L);
        ModelData repairDescriptionHolder =
                adapter.getModel(1001L);
        AddressInfoGroupViewModel failureDescription =
                failreDescHolder != null ?
                        (AddressInfoGroupViewModel) failreDescHolder.viewModel : null;

        AddressInfoGroupViewModel repairDescription =
                repairDescriptionHolder != null ?
                        (AddressInfoGroupViewModel) repairDescriptionHolder.viewModel : null;

        ModelData buttonViewHolder = adapter.getModel(4001L);

        ButtonsViewModel buttonViewModel = buttonViewHolder != null ? (ButtonsViewModel) buttonViewHolder.viewModel : null;

        ModelData failureDescCommentHolder = adapter.getModel(3001L);
        FailureDescChildViewModel failureDescCommentViewModel = failureDescCommentHolder != null && failureDescCommentHolder.viewModel != null ? (FailureDescChildViewModel) failureDescCommentHolder.viewModel : null;
        // Example: if the failure dropdown title still equals
        // R.string.dropdown_label_failure_desc, nothing was chosen and the buttons stay disabled
        // whatever else is filled in.
        if ((failureDescription != null && failureDescription.getAddressTitle().equalsIgnoreCase(getString(R.string.dropdown_label_failure_desc)))) {
            if (buttonViewModel != null) {
                buttonViewModel.setDisable(true);
                adapter.notifyItemChanged(buttonViewHolder.position);
            }
        } else if (failureDescCommentViewModel != null && TextUtils.isEmpty(failureDescCommentViewModel.getDetailedComment())
                || (failureDescCommentViewModel != null && failureDescCommentViewModel.getDetailedComment().equalsIgnoreCase(getString(R.string.hint_failure_desc_comment)))) {
            if (buttonViewModel != null) {
                buttonViewModel.setDisable(true);
                adapter.notifyItemChanged(buttonViewHolder.position);
            }
        } else if (value.isRefrigerantItem() && (
                repairModel.getImageList() == null
                || (repairModel.getImageList() != null && repairModel.getImageList().size() < 1)
                || radioGroup.getCheckedRadioButtonId() == -1)) {

            if (buttonViewModel != null) {
                buttonViewModel.setDisable(true);
                adapter.notifyItemChanged(buttonViewHolder.position);
            }
        } else if (!value.isRefrigerantItem() && (repairDescription == null || (repairDescription != null && TextUtils.isEmpty(repairDescription.getAddressTitle())))) {
            if (buttonViewModel != null) {
                buttonViewModel.setDisable(true);
                adapter.notifyItemChanged(buttonViewHolder.position);
            }
        } else {
            if (buttonViewModel != null) {
                buttonViewModel.setDisable(false);
                adapter.notifyItemChanged(buttonViewHolder.position);
            }
            return true;
        }


        return false;
    }

    /**
     * Reads the refrigerant item record for this item id off the main thread. The progress view is
     * visible meanwhile.
     */
    private void updateUiForRefrigerantScreen() {
        Log.d(TAG, "updateUiForRefrigerantScreen: ");
        new AsyncTask<Void, Void, RefrigerantItems>() {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress();

            }

            @Override
            protected RefrigerantItems doInBackground(Void... voids) {
                RefrigerantItemsTable refrigerantItems = new RefrigerantItemsTable();

                return refrigerantItems.getRefrigerantItem(getActivity(), value.getItemId());
            }

            @Override
            protected void onPostExecute(RefrigerantItems refrigerantItem) {
                super.onPostExecute(refrigerantItem);
                hideProgress();
                // Boolean.valueOf treats only "true" in any case as true, so a null or other flag
                // string, or no record at all, falls back to the normal description list.
                if (refrigerantItem != null && Boolean.valueOf(refrigerantItem.getIsRefrigerantItem())) {
                    getPresenter().prepareRefrigerantUi(repairModel,refrigerantItem,value.getMandatoryFileType());
                } else {
                   loadData();
                }
            }
        }.execute();
    }

    /**
     * Has no dialog step of its own, just forwards to goToNextScreen.
     */
    public void showDialog(boolean nextClicked) {


        goToNextScreen(nextClicked);
    }

    /**
     * Logs an analytics event with the container and part numbers, then saves the draft and
     * navigates. The forward and back branches differ only in what they stamp first and which
     * event they send.
     */
    private void goToNextScreen(boolean nextClicked) {
        Bundle bundle = new Bundle();
        bundle.putString("container_number", repairModel.getContainerNo());
        bundle.putString("parts_number", repairModel.getPartId());
        FEvent.log("warranty_claim_about_repair", bundle);

        // Going forward stamps the claim job creation time in UTC, marks the container's draft
        // info complete, saves the draft and opens the next screen (event WARRANTY_PART_LIST).
        if (nextClicked) {
            //going to description
            value.setClaimJobCreatedDateTime(DateUtilsMci.getCurrentTimeStampUTC());
            // Re-attached because repairModel may be the draft copy, whose Value would lack the
            // creation time just set.
            repairModel.setValue(value);
                draftTable.addOrUpdateFlagCompleteInfo(mContext, repairModel.getContainerNo(), true);
            draftTable.addToDraft(getActivity(), repairModel);
            getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_LIST, value));

        } else {

            //back from more parts go to MoreParts
            draftTable.addToDraft(getActivity(), repairModel);
            getFragmentListener().onFragmentItemClick(new MorePartCommEvent(MciCommEvent.WARRANTY_PART_CHECK, value));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK. The returned list replaces the stored images and
        // the count on the image row, and the validation that follows decides whether the buttons
        // are enabled again.
        if (resultCode == -1 && requestCode == 400) {
            ArrayList<String> filePath =
                    data.getStringArrayListExtra(CameraImageActivity.IMAGE_RESULTS);
            Log.d("filePath",
                    "filePath:" + filePath);

            updateImageCount(filePath);

            repairModel.setImageList(filePath);
            if(isAdded())
            validateInput();
        }
    }

    /**
     * Builds a non-cancelable message dialog with one button. It is created and shown only while
     * alertDialog is null, and the field is never reset here, so later calls show nothing.
     */
    public void showDialog() {

        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder
                        (getActivity());
        String positiveText = "";
        if (value.isFromMoreParts()) {
            positiveText = getString(R.string.back);
        } else {
            positiveText = getString(R.string.back);
            ;
        }

        SpannableString message = new SpannableString(getContext().getText(R.string
                .dialog_lbl_no_repiar_desc_claim_fail));


        builder.setMessage(Html.fromHtml(getContext().getText(R.string.dialog_lbl_no_repiar_desc_claim_fail).toString()));
        builder.setCancelable(false);
        builder.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_launcher_alert));
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                WarrantyCheckDraftTable warrantyCheckDraftTable = new WarrantyCheckDraftTable();


                // Reads this container's draft value before counting. The positive action needs
                // getView(), so it must run while the view exists.
                warrantyCheckDraftTable.getValueDraft(getView().getContext(), value.getContainerNo());


                int  count = warrantyCheckDraftTable.getCount(getActivity());

                // If other drafts remain, this part's draft is deleted and the user returns to the
                // list (event WARRANTY_PART_LIST). Otherwise the draft is deleted and the user goes
                // to more parts (event WARRANTY_PART_CHECK). In both cases the back stack is
                // cleared first.
                if(count > 0){
                        value.setClaimJobCreatedDateTime(DateUtilsMci.getCurrentTimeStampUTC());
                        warrantyCheckDraftTable.deleteFromDraft(getActivity(), value
                                .getContainerNo(), value.getItemId());
                        ((DashboardActivity) getActivity()).removeBackStackFragments();
                        warrantyCheckDraftTable.getAboutRepairFromDraft(mContext,
                                value.getContainerNo());
                        getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_LIST, value));


                }else{
                            warrantyCheckDraftTable.deleteFromDraft(getActivity(), value
                                    .getContainerNo(), value.getItemId());
                            ((DashboardActivity) getActivity()).removeBackStackFragments();
                            getFragmentListener().onFragmentItemClick(new MorePartCommEvent(MciCommEvent.WARRANTY_PART_CHECK, value));
                }

                dialog.dismiss();

            }
        });


        // Links in the message are made clickable after show(), since the message TextView only
        // exists then. Mask 15 is Linkify.ALL: web, email, phone and map links.
        if (alertDialog == null) {
            alertDialog = builder.create();

            alertDialog.show();
            TextView text = (TextView) alertDialog.findViewById(android.R.id.message);
            Linkify.addLinks(text, 15);
        }
    }

    /**
     * Updates the image row's count (0 when the list is null or empty) and disables the buttons in
     * both cases. The image row (9001) and buttons row (4001) must already exist in the adapter.
     */
    private void updateImageCount(ArrayList<String> filePath) {
        ModelData buttonModelData = adapter.getModel(4001L);
        ModelData imageControlModelData =
                getAdapter().getModel(9001L);

        ButtonsViewModel buttonsViewModel =
                buttonModelData != null ? (ButtonsViewModel)
                        buttonModelData.viewModel : null;
        ImageCaptureControlViewModel imageCaptureControlViewModel =
                imageControlModelData != null ? (ImageCaptureControlViewModel) imageControlModelData.viewModel : null;
        if (filePath != null && filePath.size() > 0) {
            imageCaptureControlViewModel.setImageCount(filePath.size());
            buttonsViewModel.setDisable(true);
        } else {
            imageCaptureControlViewModel.setImageCount(0);
            buttonsViewModel.setDisable(true);
        }

        adapter.notifyItemChanged(buttonModelData.position);
        adapter.notifyItemChanged(imageControlModelData.position);
    }

    /**
     * Writes to the shared Value, so the flag travels with it into the navigation events sent by
     * goToNextScreen.
     */
    public void setHasNodescription(boolean hasNoDescription) {
        value.setHasNoDescription(hasNoDescription);
    }

    /**
     * Public entry for outside code to ask for a fresh validation. It coalesces with pending runs
     * the same way as the row callbacks.
     */
    public void checkValidation() {
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }


    public Value getValue() {
        return value;
    }


    /**
     * Hides the inbox action and its action view, and asks DashboardActivity to hide the settings
     * menu, so neither shows on this screen.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: ");
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible
                    (false);
            if (menu.findItem(R.id.action_inbox).getActionView() != null) {
                menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
            }
        }
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean handlingBack() {
        return false;
    }



    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> iBaseStack) {
        this.iBaseStack = iBaseStack;

    }

    @Override
    public void onLoadFromStack() {
    }

    @Override
    public boolean handleBeforeModuleChange() {
        return true;
    }

    @Override
    public String onModuleChanging(int from, int to) {
        return null;
    }

    /**
     * Called with the result of the datalog pick started from add_datalog. A non-null "FileName"
     * ticks the field and stores the path on repairModel; a null name changes nothing.
     */
    public void reloadFragment(Bundle data) {
        String fileName = data.getString("FileName");
        Log.e("PartDetaFrag", "reloadFragment:filePath:" + fileName);
        if (fileName != null) {
            add_datalog.setTickIcn(R.drawable.ic_tick);
            repairModel.setBinFilePath(fileName);
        }
    }
}
