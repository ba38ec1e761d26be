/*
 * Runs the user and location step of a warranty claim. The user enters an employee id and a
 * business unit id, picks a billing address from that unit's list and enters a customer id, all as
 * rows of one expandable recycler list. Most entries are copied into two models. locationModel is
 * saved as the claim draft for the container. userLocationDbModel is saved as the single
 * UserLocationTable record and decides which rows exist and whether next is enabled. When the
 * business unit yields addresses, a queued runnable adds or refreshes the later rows. Pressing
 * next validates and then calls the presenter either for attachment requirements or for customer
 * id validation. updateScreen, once called, reads the part's refrigerant flag, saves both models
 * and raises the next navigation event.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.CompButton;
import com.core.componentkit.ui.views.ExpandableRecyclerView;
import com.core.elements.halosys.HalosysResponse;
import com.jalvalia.android.api.JalvaliaException;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.AddressInfoChildViewModel;
import com.bradavex.starcool.adapter.viewmodel.AddressInfoGroupViewModel;
import com.bradavex.starcool.adapter.viewmodel.ButtonsViewModel;
import com.bradavex.starcool.adapter.viewmodel.MciBaseViewModel;
import com.bradavex.starcool.adapter.viewmodel.UserInfoGroupViewModel;
import com.bradavex.starcool.adapter.viewmodel.ValidateCustIdEmailIdViewModel;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.commevent.WarrantyListCommEvent;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.dbcontent.RefrigerantItemsTable;
import com.bradavex.starcool.database.dbcontent.UserLocationTable;
import com.bradavex.starcool.database.dbcontent.WarrantyCheckDraftTable;
import com.bradavex.starcool.database.dbmodels.RefrigerantItems;
import com.bradavex.starcool.database.dbmodels.UserLocationDbModel;
import com.bradavex.starcool.model.warranty.UserLocationModel;
import com.bradavex.starcool.presenters.claims.UserLocationPresenter;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.HalosysReAuth;
import com.bradavex.starcool.util.StatusEnum;
import com.bradavex.starcool.util.Utils;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Also acts as a warranty stack member: the host hands it a navigation stack through whichStack
 * and reads it back, and the other stack hooks return fixed answers.
 */
public class UserLocationFragment extends BasePresenterFragment<UserLocationPresenter> implements IWarrantyStack {
    private final String TAG = UserLocationFragment.class.getSimpleName();
    @BindView(R.id.rv_address_expan_view)
    ExpandableRecyclerView recylcerView;
    @BindView(R.id.bottom_view)
    BottomView progressBottomView;
    @BindView(R.id.next)
    CompButton btnNext;
    /**
     * Cached in initViews from the rows the presenter built; validateInput shows its employee and
     * business unit errors through these.
     */
    UserInfoGroupViewModel empIdViewModel, businessIdViewModel, customerIdViewModel;
    MciRecyclerAdapter adapter;
    ValidateCustIdEmailIdViewModel validateCustIdEmailIdViewModel;
    /**
     * Held statically by getInstance, so every call after the first returns this same fragment
     * object together with its field values.
     */
    static UserLocationFragment fileAClaimFragment;
    Unbinder unbinder;
    /**
     * Draft copy of the entries that also carries the container number, part id and Value;
     * updateScreen writes it to WarrantyCheckDraftTable, and onViewCreated parses it back from the
     * draft string.
     */
    UserLocationModel locationModel;
    Value value;
    String selectedBusinessId;
    WarrantyCheckDraftTable draftTable;
    private boolean isCalledFirst;
    private Stack<BaseNavigationModel> iBaseStack;
    /**
     * Copy of the entries stored as the only UserLocationTable record; handleNextBtn,
     * validateInput and the service calls all read from it, so an entry counts only once it
     * reaches this model.
     */
    UserLocationDbModel userLocationDbModel;
    /**
     * Created with the fragment, so it posts to the thread that constructs the fragment; it only
     * queues runnable.
     */
    Handler handler = new Handler();
    /**
     * Receives row events from the list; initViews wires it to the adapter together with the
     * recycler view.
     */
    MciRecyclerAdapter.MciHolderInteractionListener listener = new MciRecyclerAdapter.MciHolderInteractionListener() {
        // Only the first button of the buttons row acts, and only after validateInput passes.
        @Override
        public void onButtonClicked(boolean isFirst, ButtonsViewModel viewModel) {
            if (isFirst) {
                if (validateInput()) {
                    Utils.hideKeyboard(getActivity());
                    // Boolean.valueOf reads "true" in any letter case as true and any other text,
                    // or null, as false, so an unset flag leads to customer id validation.
                    if(Boolean.valueOf(userLocationDbModel.getClaimViaEmail())){
                        callIsAttachmentRequiredService();
                    }else{
                        callServiceValidateCustomerId();
                    }
                }
            }
        }

        // Records the chosen billing address in both models, checks only the chosen child and adds
        // the customer id row if it is missing. The group title becomes the billing prefix string
        // followed by the id passed in. The open group is then collapsed and handleNextBtn
        // recomputes, so choosing an address alone can enable next once the other three fields are
        // set.
        @Override
        public void onAddressSelected(AddressInfoChildViewModel viewModel, String id, int pos) {

            // The cast assumes row 200 holds an AddressInfoGroupViewModel; a missing row 200 would
            // throw here.
            AddressInfoGroupViewModel addressInfoGroupViewModel = (AddressInfoGroupViewModel) adapter.getModel(200L).viewModel;
            addressInfoGroupViewModel.setAddressTitle(getString(R.string.prefix_billing_address) + id);
            locationModel.setbAddress(viewModel.getItem().getTextStr());
            locationModel.setbAddressId(viewModel.getItem().getId());
            locationModel.setB2bUnitAddressPK(viewModel.getItem().getB2bUnitAddressPK());
            userLocationDbModel.setbAddress(viewModel.getItem().getTextStr());
            userLocationDbModel.setbAddressId(viewModel.getItem().getId());
            userLocationDbModel.setB2bUnitAddressPK(viewModel.getItem().getB2bUnitAddressPK());

            ArrayList<BaseViewModel> childViewModels = addressInfoGroupViewModel.getChilds();
            // Children are matched by unique id, so only the one equal to viewModel's id ends up
            // checked; non-address children are skipped, and each address child row is redrawn
            // whether or not its state changed.
            for (int i = 0; i < childViewModels.size(); i++) {
                BaseViewModel baseViewModel = childViewModels.get(i);
                if (baseViewModel instanceof AddressInfoChildViewModel) {
                    long childId = baseViewModel.getUniqueId();
                    if (childId == viewModel.getUniqueId()) {
                        ((AddressInfoChildViewModel) baseViewModel).getItem().setChecked(true);
                    } else {
                        ((AddressInfoChildViewModel) baseViewModel).getItem().setChecked(false);
                    }
                    BaseRecyclerAdapter.ModelData childModelData = adapter.getModel(childId);
                    adapter.notifyItemChanged(childModelData.position);
                }
            }
            if (adapter != null && adapter.getModel(1453L) == null) {
                // Add the customer id row before the last item when it is not shown yet
                adapter.addAll(adapter.getItems().size() - 1, getPresenter().updateCustIdUi(userLocationDbModel));
            }
            // Looks up row 200 again to set the title and redraw it at its current position, which
            // the insert above may have shifted.
            BaseRecyclerAdapter.ModelData modelData = adapter.getModel(200L);
            AddressInfoGroupViewModel model = (AddressInfoGroupViewModel) modelData.viewModel;
            model.setAddressTitle(getString(R.string.prefix_billing_address) + id);
            adapter.notifyItemChanged(modelData.position);
            if (recylcerView.isExpanded())
                recylcerView.collapseGroup();

            handleNextBtn();

        }

        // Row unique ids here equal layout resource ids, hence the int cast; ids other than the
        // two handled fall through the switch and only recompute the next button.
        @Override
        public void onDataEntered(UserInfoGroupViewModel viewModel) {
            switch ((int) viewModel.getUniqueId()) {
                case R.id.employee_id: {
                    Log.d("Fatal onDataEntered", "Employee_Id");
                    locationModel.setEmpId(viewModel.getText());
                    userLocationDbModel.setEmpId(viewModel.getText());
                    break;
                }
                case R.id.business_unit_id: {
                    Log.d("Fatal onDataEntered", "Bussiness_Unit_Id");
                    locationModel.setbUnitId(viewModel.getText());
                    userLocationDbModel.setbUnitId(viewModel.getText());
                    // A non-empty list rebuilds the later rows. Otherwise an error shows only when
                    // exactly 5 characters are typed: err_lbl_b2b_unit_invalid for a null list and
                    // the not-eligible message for an empty one. A 4-character entry, for example,
                    // shows no error at all.
                    ArrayList<BaseViewModel> viewModels = getPresenter().getAddressList(locationModel.getbUnitId(), userLocationDbModel);
                    BaseRecyclerAdapter.ModelData businessUnitData = adapter.getModel(R.id.business_unit_id);
                    if (viewModels != null && viewModels.size() > 0) {
                        isCalledFirst = true;
                        if (adapter != null && businessUnitData != null && businessUnitData.viewModel != null && ((UserInfoGroupViewModel) businessUnitData.viewModel).getEditText() != null) {
                            ((UserInfoGroupViewModel) businessUnitData.viewModel).getEditText().showError(false);
                            ((UserInfoGroupViewModel) businessUnitData.viewModel).getEditText().setErrorText("");
                        }
                        // Removing before posting keeps at most one run pending, so several quick
                        // edits queue one rebuild.
                        handler.removeCallbacks(runnable);
                        handler.post(runnable);
                    } else {
                        if (adapter != null && businessUnitData != null && businessUnitData.viewModel != null) {
                            if (viewModels == null && ((UserInfoGroupViewModel) businessUnitData.viewModel).getEditText() != null && ((UserInfoGroupViewModel) businessUnitData.viewModel).getEditText().getViewEdit().length() == 5) {
                                ((UserInfoGroupViewModel) businessUnitData.viewModel).getEditText().showError(getString(R.string.err_lbl_b2b_unit_invalid), true);
                            } else if (((UserInfoGroupViewModel) businessUnitData.viewModel).getEditText() != null && ((UserInfoGroupViewModel) businessUnitData.viewModel).getEditText().getViewEdit().length() == 5) {
                                ((UserInfoGroupViewModel) businessUnitData.viewModel).getEditText().showError(getString(R.string.err_lbl_b2b_unit_not_eligible_to_file_a_claim), true);
                            }
                        }

                        // With no address list, every row after the inputs is torn down, each only
                        // if present: the address group (collapsed first), the customer id row,
                        // row 111 and the buttons row.
                        if (adapter != null) {
                        BaseRecyclerAdapter.ModelData addressModelData = adapter.getModel(200L);
                            if (addressModelData != null) {
                                if (recylcerView.isExpanded())
                                    recylcerView.collapseGroup();
                                adapter.remove(addressModelData.position);
                            }
                            BaseRecyclerAdapter.ModelData viewData = adapter.getModel(1453L);
                            if(viewData != null){
                                adapter.remove(viewData.position);
                            }

                            BaseRecyclerAdapter.ModelData attachments = adapter.getModel(111L);
                            if(attachments != null){
                                adapter.remove(attachments.position);
                                adapter.notifyItemRemoved(attachments.position);
                            }

                            BaseRecyclerAdapter.ModelData nextbutton = adapter.getModel(400L);
                            if(nextbutton != null){
                                adapter.remove(nextbutton.position);
                            }
                        }

                        // Resets the stored entries to just the employee id, clearing the business
                        // unit id set above along with any address and customer id, so
                        // handleNextBtn cannot enable next from values of the previous unit.
                        String empId = userLocationDbModel.getEmpId();
                        userLocationDbModel = new UserLocationDbModel();
                        userLocationDbModel.setEmpId(empId);
                    }
                    break;
                }
            }
            // Posted so the button update runs on a later pass of the looper, after the adapter
            // changes above, and not inside this callback.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    handleNextBtn();
                }
            });
        }


        // The customer id goes only into userLocationDbModel, not the draft model; next is
        // re-evaluated through a posted message as in onDataEntered.
        @Override
        public void onCustomerIdEntered(String customerId) {
            super.onCustomerIdEntered(customerId);
            userLocationDbModel.setCustomerId(customerId);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    handleNextBtn();
                }
            });
        }
    };

    @Override
    protected UserLocationPresenter initialisePresenter() {
        return new UserLocationPresenter();
    }

    /**
     * Creates the instance lazily on the first call; onViewCreated later requires arguments
     * holding a Value under "values".
     */
    public static UserLocationFragment getInstance() {
        if (fileAClaimFragment == null) {
            fileAClaimFragment = new UserLocationFragment();
        }
        return fileAClaimFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        isCalledFirst = false;
        return view;
    }

    /**
     * Restores state in layers. A saved UserLocationTable record, if any, replaces the empty db
     * model, and a parsable draft for the container replaces locationModel. Part id and Value are
     * then set from the arguments, so they come from the current arguments, not the draft.
     * setHasOptionsMenu makes onPrepareOptionsMenu run.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.user_and_location, -1);
        // A maximum of 0 means holders of view types USER_INFO_GROUP_MODEL and
        // ADDRESS_INFO_GROUP_MODEL are never reused from the pool.
        // A new holder is created each time.
        recylcerView.getRecycledViewPool().setMaxRecycledViews(MciBaseViewModel.Types.USER_INFO_GROUP_MODEL, 0);
        recylcerView.getRecycledViewPool().setMaxRecycledViews(MciBaseViewModel.Types.ADDRESS_INFO_GROUP_MODEL, 0);

        locationModel = new UserLocationModel();
        userLocationDbModel = new UserLocationDbModel();
        UserLocationTable userLocationTable = new UserLocationTable();
        UserLocationDbModel dbModel = userLocationTable.getRecord(getActivity());
        if (dbModel != null)
            userLocationDbModel = dbModel;
        Bundle bundle = getArguments();
        // getArguments must be non-null and hold a Value under "values"; otherwise this line or
        // the next throws.
        value = (Value) bundle.getSerializable("values");
        draftTable = new WarrantyCheckDraftTable();
        locationModel.setContainerNo(value.getContainerNo());
        // Drafts are keyed by container number; an empty result means no draft, and a string
        // fromString returns null for keeps the fresh model.
        String draftObject = draftTable.getUserLocationFromDraft(mContext, value.getContainerNo());
        if (!TextUtils.isEmpty(draftObject)) {
            UserLocationModel postDataModel1 = locationModel.fromString(draftObject);
            if (postDataModel1 != null) {
                locationModel = postDataModel1;
            }
        }
        Log.d("locationModel", "locationModel:" + locationModel);
        locationModel.setPartId(value.getItemId());
        locationModel.setValue(value);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    /**
     * Needs a network. Offline, the error's retry action reauthenticates and then calls this
     * method again, which checks the network once more.
     */
    public void callIsAttachmentRequiredService(){
        if (Utils.isNetworkAvailable(getActivity())) {
            getPresenter().callServiceIsAttachmentRequired(value.getItemId());
        } else {
            Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                @Override
                public void onErrorClicked() {
                    reauthAndCallAttachmentService();
                }
            });
        }
    }

    /**
     * The bound next button only logs; the step moves on through the buttons row's onButtonClicked
     * instead.
     */
    @OnClick(R.id.next)
    public void onNextClick(View v) {
        Log.d("Fatal", "OnclickNext");
    }

    /**
     * Refreshes rows already shown instead of re-adding them. Row 200 is collapsed, enabled or
     * disabled, titled with the stored address and refilled from the presenter with every child
     * unchecked. Row 1453 gets the stored customer id. The buttons row's disabled flag is set to
     * !isEnable directly, without the four-field check of handleNextBtn.
     */
    private void prepareNextView(boolean isEnable) {
        Log.d("Fatal prepareNextView", "enable:" + isEnable);
        BaseRecyclerAdapter.ModelData address = adapter.getModel(200L);
        if (address != null && address.viewModel != null) {
            if (recylcerView.isExpanded())
                recylcerView.collapseGroup();

            ((AddressInfoGroupViewModel) address.viewModel).setEnable(isEnable);
            ((AddressInfoGroupViewModel) address.viewModel).setAddressTitle(userLocationDbModel != null ? userLocationDbModel.getbAddress() : "");
            address.viewModel.setChilds(getPresenter().getAddressList(userLocationDbModel.getbUnitId(), userLocationDbModel));
            ArrayList<BaseViewModel> childViewModels = address.viewModel.getChilds();
            for (int i = 0; i < childViewModels.size(); i++) {
                BaseViewModel baseViewModel = childViewModels.get(i);
                if (baseViewModel instanceof AddressInfoChildViewModel) {
                    ((AddressInfoChildViewModel) baseViewModel).getItem().setChecked(false);
                }
            }
            address.viewModel.setChilds(childViewModels);
            adapter.notifyItemChanged(address.position);
        }

        BaseRecyclerAdapter.ModelData editExt = adapter.getModel(1453L);
        if (editExt != null && editExt.viewModel != null) {
            ((ValidateCustIdEmailIdViewModel) editExt.viewModel).setCustomerId(userLocationDbModel != null ? userLocationDbModel.getCustomerId() : "");
            adapter.notifyItemChanged(editExt.position);
        }

        BaseRecyclerAdapter.ModelData modelData = adapter.getModel(400L);
        if (modelData != null && modelData.viewModel != null) {
            ((ButtonsViewModel) modelData.viewModel).setDisable(!isEnable);
            adapter.notifyItemChanged(modelData.position);
        }
    }

    private void prepareNextView(BaseRecyclerAdapter.ModelData model) {
        locationModel.setEmailId("");
        locationModel.setbAddress("");
        locationModel.setbAddressId("");

        BaseRecyclerAdapter.ModelData label = adapter.getModel(R.id.label_user_info);
        if (label != null && label.viewModel != null) {
            adapter.remove(label.position);
        }

        BaseRecyclerAdapter.ModelData addressModelData = adapter.getModel(200L);
        if (addressModelData != null && addressModelData.viewModel != null) {
            if (recylcerView.isExpanded())
                recylcerView.collapseGroup();
            adapter.remove(addressModelData.position);
        }

        BaseRecyclerAdapter.ModelData button = adapter.getModel(400L);
        if (button != null && button.viewModel != null) {
            adapter.remove(button.position);
        }
    }

    /**
     * Builds a fresh adapter and row set from the presenter each time the view is created;
     * setAdapter(null) first detaches any earlier adapter. The row models are cached after the
     * build so they match the rows just made. If the restored business unit already has addresses,
     * runnable is posted just as when a unit is typed.
     */
    private void initViews() {
        adapter = new MciRecyclerAdapter(getActivity());
        recylcerView.setAdapter(null);
        recylcerView.setAdapter(adapter, listener);
        recylcerView.buildExpandableFixedView(getPresenter().getAllUserInfo(userLocationDbModel));
        empIdViewModel = (UserInfoGroupViewModel) adapter.getItemByUniqueId(R.id.employee_id);
        businessIdViewModel = (UserInfoGroupViewModel) adapter.getItemByUniqueId(R.id.business_unit_id);
        customerIdViewModel = (UserInfoGroupViewModel) adapter.getItemByUniqueId(R.id.customer_id);
        // Row 1453 may be absent from the initial rows, leaving this null; validateInput and
        // showDialog look the row up afresh instead.
        validateCustIdEmailIdViewModel = (ValidateCustIdEmailIdViewModel) adapter.getItemByUniqueId(1453);
        handleNextBtn();
        ArrayList<BaseViewModel> viewModels = getPresenter().getAddressList(userLocationDbModel.getbUnitId(), userLocationDbModel);
        if (viewModels != null && viewModels.size() > 0) {
            isCalledFirst = true;
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    /**
     * Adds or refreshes every row after the inputs for the current userLocationDbModel; isAdded
     * guards the posted run against a fragment no longer attached. A non-null result adds all rows
     * when row 200 is absent, or else refreshes them via prepareNextView(true). A null result
     * flags a 5-character unit id as invalid, clears the error otherwise and disables the later
     * rows.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                Log.d("Fatal insdeRunnable", "run");
                BaseRecyclerAdapter.ModelData modelData1 = adapter.getModel(200L);
                ArrayList<BaseViewModel> viewModels = getPresenter().updateScreen(userLocationDbModel, true);
                if (viewModels != null) {
                    if (modelData1 == null) {
                        adapter.addAll(viewModels);
                        Utils.hideKeyboard(getActivity());
                        handleNextBtn();
                    } else {
                        prepareNextView(true);
                    }

                } else {
                    BaseRecyclerAdapter.ModelData modelData = adapter.getModel(R.id.business_unit_id);
                    if (modelData != null && modelData.viewModel != null) {
                        if (((UserInfoGroupViewModel) modelData.viewModel).getText().length() == 5) {
                            ((UserInfoGroupViewModel) modelData.viewModel).getEditText().showError(getString(R.string.err_lbl_b2b_unit_invalid), true);
                        } else {
                            ((UserInfoGroupViewModel) modelData.viewModel).getEditText().showError(false);
                            ((UserInfoGroupViewModel) modelData.viewModel).getEditText().setErrorText("");
                        }
                        prepareNextView(false);
                    }
                }
            }
        }
    };

    /**
     * Enables the buttons row only when employee id, business unit id, billing address and
     * customer id are all non-empty in userLocationDbModel, and returns that result. With every
     * field set except the customer id, for example, isEnable stays false and setDisable(true)
     * greys the button. Without a buttons row nothing is redrawn, but the result is still
     * returned.
     */
    private boolean handleNextBtn() {
        Log.d("Fatal", "handleNextBtn");
        boolean isEnable = false;
        if (!TextUtils.isEmpty(userLocationDbModel.getEmpId()) && !TextUtils.isEmpty(userLocationDbModel.getbUnitId()) && !TextUtils.isEmpty(userLocationDbModel.getbAddress()) && !TextUtils.isEmpty(userLocationDbModel.getCustomerId())) {
            isEnable = true;
        }
        BaseRecyclerAdapter.ModelData modelData = adapter.getModel(400L);
        if (modelData != null && modelData.viewModel != null) {
            ((ButtonsViewModel) modelData.viewModel).setDisable(!isEnable);
            adapter.notifyItemChanged(modelData.position);
        }
        return isEnable;
    }

    /**
     * Checks in a fixed order and stops at the first failure, so only one error shows: employee
     * id, business unit id, customer id, then billing address. An empty business unit and an empty
     * address, for example, report only the business unit error. The customer id must pass
     * Utils.isEmailValid, not just be non-empty, and without row 1453 it still fails but shows
     * nothing. Success clears only the employee and business unit errors.
     */
    private boolean validateInput() {
        Log.d(TAG, "validateInput: ");
        boolean isValid = true;
        BaseRecyclerAdapter.ModelData editData = adapter.getModel(1453L);
        ValidateCustIdEmailIdViewModel model = null;
        if (editData != null) {
            model = (ValidateCustIdEmailIdViewModel) editData.viewModel;
        }
        if (TextUtils.isEmpty(userLocationDbModel.getEmpId())) {
            empIdViewModel.getEditText().showError(R.string.err_enter_valid_emp_id, true);
            isValid = false;
        } else if (TextUtils.isEmpty(userLocationDbModel.getbUnitId())) {
            businessIdViewModel.getEditText().showError(R.string.err_enter_valid_business_unit_id, true);
            isValid = false;
        } else if (!Utils.isEmailValid(userLocationDbModel.getCustomerId())) {
            if (model != null) {
                model.getEtCustomerId().showError(R.string.err_enter_valid_customer_id, true);
            }
            isValid = false;
        } else if (TextUtils.isEmpty(userLocationDbModel.getbAddress())) {
            Utils.showToast(getActivity(), getString(R.string.err_lbl_plz_select_defect_part_loc_address));
            isValid = false;
        }
        if (isValid) {
            empIdViewModel.getEditText().showError(false);
            empIdViewModel.getEditText().setErrorText("");
            businessIdViewModel.getEditText().showError(false);
            businessIdViewModel.getEditText().setErrorText("");
        }
        return isValid;
    }

    public String getSelectedBusinessId() {
        return selectedBusinessId;
    }

    /**
     * The null checks cover calls that arrive before binding or after unbind, when ButterKnife
     * leaves the field null.
     */
    public void showProgress() {
        if (progressBottomView != null)
            progressBottomView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if (progressBottomView != null) {
            progressBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows no separate dialog: it puts the stored customer id and the invalid-customer-id
     * message, formatted with the business unit id, into row 1453 and redraws it. Nothing happens
     * when the row is absent.
     */
    public void showDialog() {
        BaseRecyclerAdapter.ModelData editData = adapter.getModel(1453L);
        if (editData != null) {
            ValidateCustIdEmailIdViewModel model = (ValidateCustIdEmailIdViewModel) editData.viewModel;
            model.setCustomerId(userLocationDbModel.getCustomerId());
            model.setErrormessage(getString(R.string.invalid_cust_id_alert, userLocationDbModel.getbUnitId()));
            adapter.notifyItemChanged(editData.position);
        }
    }

    /**
     * Reads the part's refrigerant item on a background thread, then validates again on the main
     * thread. Only when valid does it store the mandatory attachment types, replace the
     * UserLocationTable record, save the draft with its complete-info flag false, raise the next
     * navigation event and log an FEvent. A null attachmentTypes keeps the Value's existing
     * mandatory types.
     */
    public void updateScreen(ArrayList<String> attachmentTypes) {
        new AsyncTask<Void, Void, RefrigerantItems>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress();
            }

            @Override
            protected RefrigerantItems doInBackground(Void... params) {
                RefrigerantItemsTable refrigerantItemsTable = new RefrigerantItemsTable();
                return refrigerantItemsTable.getRefrigerantItem(getActivity(), value.getItemId());
            }

            @Override
            protected void onPostExecute(RefrigerantItems result) {
                super.onPostExecute(result);
                hideProgress();
                // Entries may have changed while the query ran, so they are validated again before
                // anything is saved.
                boolean isTrue = validateInput();
                if(isTrue){
                    if(attachmentTypes != null ){
                        value.setMandatoryFileType(attachmentTypes.toArray(new String[0]));
                        locationModel.setValue(value);
                    }

                    // Both branches add the record; clearing first leaves the table holding this
                    // one record only.
                    UserLocationTable userLocationTable = new UserLocationTable();
                if (userLocationTable.getCount(getActivity()) > 0) {
                    userLocationTable.clearTable(getActivity());
                    userLocationTable.addRecord(getActivity(), userLocationDbModel);
                } else {
                    userLocationTable.addRecord(getActivity(), userLocationDbModel);
                }


                // A missing item or a flag other than "true" counts as not refrigerant. The event,
                // WARRANTY_PART_REFRIGERANT_VIEW_ID or WARRANTY_PART_DETAILS, is the only thing
                // that differs.
                if (result != null && Boolean.valueOf(result.getIsRefrigerantItem())) {
                    // refigerent item
                    value.setRefrigerantItem(true);
                    locationModel.setValue(value);
                    draftTable.addToDraft(mContext, locationModel);
                    draftTable.addOrUpdateFlagCompleteInfo(mContext, locationModel.getContainerNo(), false);
                    getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_REFRIGERANT_VIEW_ID, value));
                } else {
                    // not refigerent item
                    value.setRefrigerantItem(false);
                    locationModel.setValue(value);
                    draftTable.addToDraft(mContext, locationModel);
                    draftTable.addOrUpdateFlagCompleteInfo(mContext, locationModel.getContainerNo(), false);
                    getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_DETAILS, value));
                }


                    // Logged only on the valid path, after the navigation event, with container,
                    // part and business unit ids.
                    Bundle bundle = new Bundle();
                    bundle.putString("container_number", locationModel.getContainerNo());
                    bundle.putString("parts_number", locationModel.getPartId());
                    bundle.putString("user_info", locationModel.getbUnitId());

                    FEvent.log("warranty_claim_user_location_info", bundle);
                }

            }
        }.execute();
    }



    /**
     * On success the customer id validation is retried. On failure the error's retry action runs
     * this method again, with no limit. A JalvaliaException shows a server error whose action only
     * logs.
     */
    private void reauthAndGetData() {
        // Progress stays shown until reAuth reports success or failure, or throws.
        showProgress();
        try {
            HalosysReAuth.reAuth(mContext, new HalosysReAuth.OnHalosysReAuth() {
                @Override
                public void success(HalosysResponse response) {
                    hideProgress();
                    Utils.showError(getActivity(), false);
                    callServiceValidateCustomerId();
                }

                @Override
                public void failed(HalosysResponse response, StatusEnum status) {
                    Log.d(TAG, "failed: ");
                    hideProgress();
                    try {
                        // The retry error appears only when isAvailable() returns true; otherwise
                        // the progress just hides and the flow stops.
                        if (isAvailable()) {
                            Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                                @Override
                                public void onErrorClicked() {
                                    Log.d(TAG, "failed , onErrorClicked: ");
                                    reauthAndGetData();
                                }
                            });
                        }


                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                }
            });
        } catch (JalvaliaException e) {
            hideProgress();
            Log.d(TAG, "reauthAndGetData , JalvaliaException:" + e.getMessage());
            e.printStackTrace();
            try {
                Utils.showError(getActivity(), true, R.string.server_error, new DashboardActivity.OnErrorClickCallBack() {
                    @Override
                    public void onErrorClicked() {
                        Log.d(TAG, "reauthAndGetData , JalvaliaException , onErrorClicked:");
                    }
                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Does for the attachment check what reauthAndGetData does for the customer id. Success
     * retries callIsAttachmentRequiredService, failure offers a retry that repeats this method
     * with no limit, and a JalvaliaException shows a server error whose action only logs.
     */
    private void reauthAndCallAttachmentService() {
        showProgress();
        try {
            HalosysReAuth.reAuth(mContext, new HalosysReAuth.OnHalosysReAuth() {
                @Override
                public void success(HalosysResponse response) {
                    hideProgress();
                    Utils.showError(getActivity(), false);
                    callIsAttachmentRequiredService();
                }

                @Override
                public void failed(HalosysResponse response, StatusEnum status) {
                    Log.d(TAG, "failed: ");
                    hideProgress();
                    try {
                        if (isAvailable()) {
                            Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                                @Override
                                public void onErrorClicked() {
                                    Log.d(TAG, "failed , onErrorClicked: ");
                                    reauthAndCallAttachmentService();
                                }
                            });
                        }

                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                }
            });
        } catch (JalvaliaException e) {
            hideProgress();
            Log.d(TAG, "reauthAndGetData , JalvaliaException:" + e.getMessage());
            e.printStackTrace();
            try {
                Utils.showError(getActivity(), true, R.string.server_error, new DashboardActivity.OnErrorClickCallBack() {
                    @Override
                    public void onErrorClicked() {
                        Log.d(TAG, "reauthAndGetData , JalvaliaException , onErrorClicked:");
                    }
                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public MciRecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * When online, sends the stored customer id and business unit id to the presenter. Offline,
     * the error's retry goes through reauthAndGetData, which calls this method again on success.
     */
    public void callServiceValidateCustomerId() {
        Log.d(TAG, "callServiceValidateCustomerId: ");
        if (Utils.isNetworkAvailable(getActivity())) {
            getPresenter().callServiceValidateCustId(userLocationDbModel.getCustomerId(), userLocationDbModel.getbUnitId());
        } else {
            Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                @Override
                public void onErrorClicked() {
                    reauthAndGetData();
                }
            });
        }
    }

    /**
     * Calls the presenter with the stored approver email and business unit id without the network
     * check that callServiceValidateCustomerId makes.
     */
    public void callServiceValidateApprovarEmail() {
        Log.d(TAG, "callServiceValidateApprovarEmail: ");
        getPresenter().callServiceValidateApprovarEmailId(userLocationDbModel.getApprovarEmailId(), userLocationDbModel.getbUnitId());
    }

    /**
     * Calls the presenter with the part's item id without the network check that
     * callIsAttachmentRequiredService makes.
     */
    public void callServiceAttachmentRequired() {
        getPresenter().callServiceIsAttachmentRequired(value.getItemId());
    }

    /**
     * Sets the buttons row's disabled flag directly, true disabling and false enabling, with no
     * field check; nothing happens without the row.
     */
    public void disableNextButton(boolean flag) {
        BaseRecyclerAdapter.ModelData modelData = adapter.getModel(400L);
        if (modelData != null && modelData.viewModel != null) {
            ((ButtonsViewModel) modelData.viewModel).setDisable(flag);
            adapter.notifyItemChanged(modelData.position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_a_claim;
    }

    /**
     * Hides the inbox item and its action view for this page and asks the host to hide settings.
     * The cast means the host must be a DashboardActivity, or this throws.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: ");
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
            if (menu.findItem(R.id.action_inbox).getActionView() != null) {
                menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
            }
        }
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }


    /**
     * Returns the stack handed in by the setter below, or null before it has been set.
     */
    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> defaultStack) {
        this.iBaseStack = defaultStack;

    }

    /**
     * The remaining stack hooks return fixed values: null from onModuleChanging, false from
     * handlingBack, no work in onLoadFromStack and true from handleBeforeModuleChange.
     */
    @Override
    public String onModuleChanging(int fromModule, int toModule) {
        return null;
    }

    @Override
    public boolean handlingBack() {
        return false;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public boolean handleBeforeModuleChange() {
        return true;
    }
}
