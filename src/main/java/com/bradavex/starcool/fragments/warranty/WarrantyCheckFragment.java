/*
 * Shows the warranty check screen for one part: a part card, an in-warranty or out-of-warranty
 * banner, and Next and Close buttons. The part arrives as a serialized Value in the arguments. For
 * an in-warranty part, the fragment shows a progress view and asks the presenter for the expiry
 * date; updateExpiryDate then takes that response and fills the banner. Next either marks the
 * container's draft as incomplete and asks whether attachments are needed, or moves straight to
 * the location step. updateScreen takes a list of mandatory file types, saves the draft location
 * and picks the next screen by the refrigerant flag. All navigation goes out as events through the
 * fragment listener.
 */
package com.bradavex.starcool.fragments.warranty;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewholder.WarrantyItemViewHolder;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.commevent.WarrantyListCommEvent;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.dbcontent.RefrigerantItemsTable;
import com.bradavex.starcool.database.dbcontent.WarrantyCheckDraftTable;
import com.bradavex.starcool.database.dbmodels.RefrigerantItems;
import com.bradavex.starcool.model.warranty.UserLocationModel;
import com.bradavex.starcool.presenters.WarrantyCheckPresenter;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

import java.util.ArrayList;
import java.util.Stack;

public class WarrantyCheckFragment extends BasePresenterFragment<WarrantyCheckPresenter> implements IWarrantyStack {

    /**
     * Held statically, so getInstance returns the same object on every call after the first.
     */
    static WarrantyCheckFragment fragment;
    Unbinder unbinder;
    /**
     * The part under check. It is set from the arguments in onViewCreated or by serResultData, and
     * read by every click handler, service call and event sent from here.
     */
    Value value;
    private ImageView war_img;
    private TextView expiryDate;
    private TextView section_label;
    private TextView sub_title;
    private CompButton mBtNext;
    private LinearLayout partView;
    /**
     * Banner holding the warranty image, the labels and the Next and Close buttons. ButterKnife
     * binds it in onCreateView.
     */
    @BindView(R.id.warranty_bottom_view)
    BottomView warrantyBottomView;

    /**
     * Progress view that showProgress and hideProgress toggle around the expiry lookup and the
     * background database work.
     */
    @BindView(R.id.bottom_view)
    BottomView progressBottomView;


    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static WarrantyCheckFragment getInstance() {
        if (fragment == null) {
            fragment = new WarrantyCheckFragment();
        }

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound the views, so warrantyBottomView is set before
        // initViews reads its children.
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.warranty_check, -1);
        partView = view.findViewById(R.id.part_view);

        View bottomView = warrantyBottomView;
        initViews(bottomView);
        // The arguments must hold a Value under "values". Otherwise value is null and building the
        // view model on the next line fails.
        value = (Value) getArguments().getSerializable("values");
        // Builds a single view model from the part and binds it at position 0 through the list row
        // view holder into partView, which gives one part card.
        WarrantyListItemViewModel viewModel = new WarrantyListItemViewModel(0L, null, "", value.getName(), value.getItemId(), value.getThumbnailImageUrl(), value.getLargeImageUrl(), value.getDescription());
        WarrantyItemViewHolder itemView = new WarrantyItemViewHolder(getPartView(), getContext(), new MciRecyclerAdapter(getContext()));
        itemView.onBind(0, viewModel, null);

        // An in-warranty part waits for its expiry date before the banner appears, and
        // updateExpiryDate fills it in. Any other part shows the not-in-warranty banner at once,
        // with no date.
        if (value.isInWarranty()) {
            showProgress();
            callgetExpiryDateService();
        } else {
            showBottomBar(value.isInWarranty(), null);
        }
    }

    public LinearLayout getPartView() {
        return partView;
    }

    /**
     * Shows the warranty image, warranty label and expiry date for the in warranty / not under warranty state.
     *
     * @param isRegisterExist whether the part is in warranty
     * @param expiry expiry date text, or null to hide it
     */
    public void showBottomBar(boolean isRegisterExist, String expiry) {
        // If the banner view is not bound, for example after onDestroyView, nothing is shown.
        if (warrantyBottomView != null) {
            warrantyBottomView.showBottomView(true, false);
            Bundle args = new Bundle();
            args.putBoolean("show", isRegisterExist);
            args.putSerializable("value", value);

            war_img.setBackgroundResource(isRegisterExist ? R.drawable.ic_warranty_in : R.drawable.ic_warranty_out);

            Value resultValue = (Value) args.getSerializable("value");

            war_img.setBackgroundResource(isRegisterExist ? R.drawable.ic_warranty_in : R.drawable.ic_warranty_out);
            // Picks the heading and the notice text by the same flag as the image.
            section_label.setText(getString(isRegisterExist ? R.string.label_in_warranty : R.string.label_not_in_warranty));
            sub_title.setText(getString(isRegisterExist ? R.string.label_this_part_is_under_warranty : R.string.not_under_warranty_item_notice));
            // The expiry text is placed directly after the expires_on string, so any spacing must
            // come from that string. A null expiry hides the date line entirely.
            if (expiry != null) {
                expiryDate.setVisibility(View.VISIBLE);
                expiryDate.setText(getString(R.string.expires_on) + expiry);
            } else {
                expiryDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run before showBottomBar or either click handler, because they all read the fields set
     * here.
     */
    private void initViews(View bottomView) {
        war_img = bottomView.findViewById(R.id.war_img);
        expiryDate = bottomView.findViewById(R.id.expiry_date);
        section_label = bottomView.findViewById(R.id.section_label);
        sub_title = bottomView.findViewById(R.id.sub_title);
        mBtNext = bottomView.findViewById(R.id.next);
        btClose = bottomView.findViewById(R.id.btn_close);

        // Next logs the check, then either starts the attachment check for the more-parts flow or
        // stamps a UTC claim time and sends event WARRANTY_USER_LOCATION.
        mBtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Analytics payload: container number, part id, and "In warranty" or "Out of
                // Warranty" taken from the part's flag.
                Bundle mBundle = new Bundle();
                mBundle.putString("container_number", value.getContainerNo());
                mBundle.putString("parts_number", value.getItemId());
                if (value.isInWarranty()) {
                    mBundle.putString("warranty_result", "In warranty");
                } else {
                    mBundle.putString("warranty_result", "Out of Warranty");
                }
                FEvent.log("warranty_check", mBundle);

                // More-parts flow: the container's draft is marked as not complete before the
                // attachment check starts.
                if (value.isFromMoreParts()) {
                    WarrantyCheckDraftTable warrantyCheckDraftTable = new WarrantyCheckDraftTable();
                    warrantyCheckDraftTable.addOrUpdateFlagCompleteInfo(mContext, value.getContainerNo(), false);
                    callIsAttachmentService();
                } else {
                    value.setClaimCreatedDateTime(DateUtilsMci.getCurrentTimeStampUTC());
                    getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_USER_LOCATION, value));
                }
            }
        });

        // In the more-parts flow, Close asks for confirmation first. Other flows send event
        // WARRANTY_CLAIM_INTERMEDIATE_CLOSE at once.
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value.isFromMoreParts()) {
                    showDialog();
                } else {
                    getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.WARRANTY_CLAIM_INTERMEDIATE_CLOSE));
                }
            }
        });

    }

    /**
     * With no network, this shows the no-internet error, and clicking that error calls this method
     * again, so the user can retry until connected. Otherwise the presenter asks about attachments
     * by part id.
     */
    private void callIsAttachmentService() {
        if (Utils.isNetworkAvailable(getActivity())) {
            getPresenter().callServiceIsAttachmentRequired(value.getItemId());
        } else {
            Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                @Override
                public void onErrorClicked() {
                    callIsAttachmentService();
                }
            });
        }
    }

    /**
     * Uses the same retry pattern as callIsAttachmentService, asking by container number and part
     * id. The progress view shown in onViewCreated stays visible while the device is offline.
     */
    private void callgetExpiryDateService() {
        if (Utils.isNetworkAvailable(getActivity())) {
            getPresenter().callServiceGetExpiryDate(value.getContainerNo(), value.getItemId());
        } else {
            Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                @Override
                public void onErrorClicked() {
                    callgetExpiryDateService();
                }
            });
        }
    }



    /**
     * Supplies a new presenter to the base class.
     */
    @Override
    protected WarrantyCheckPresenter initialisePresenter() {
        return new WarrantyCheckPresenter();
    }


    /**
     * Layout resource for this screen. The code here looks up part_view, warranty_bottom_view and
     * bottom_view in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_warranty_check;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view returned by the base class. The Unbinder is kept
        // so onDestroyView can release them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Log.i("Fragment", "onCreateView");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("Fragment", "onDestroyView");
        // After this call the bound views are null, and showBottomBar, showProgress and
        // hideProgress do nothing.
        unbinder.unbind();
    }

    /**
     * Replaces the part used by later clicks, service calls and events.
     */
    public void serResultData(Value value, int requestPartInDiv) {
        this.value = value;
    }

    /**
     * Confirmation for closing in the more-parts flow. The message ends with the part id and a
     * question mark. Because the dialog is not cancelable, it can only be left through Yes or No.
     */
    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.alert_lbl_claim_is_under_prcess_u_want_cancel) + " " + value.getItemId() + " ?")
                .setPositiveButton(getString(R.string.btn_lbl_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        // Yes sends event WARRANTY_PART_LIST with the current part. No only closes
                        // the dialog.
                        getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_LIST, value));
                    }
                })
                .setNegativeButton(getString(R.string.btn_lbl_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setCancelable(false)
                .setIcon(getActivity().getResources().getDrawable(R.drawable.ic_launcher_alert));
        builder.show();
    }

    public void showProgress() {
        if (progressBottomView != null)
            progressBottomView.setVisibility(View.VISIBLE);
    }
    public void hideProgress() {
        if (progressBottomView != null)
            progressBottomView.setVisibility(View.GONE);
    }

    /**
     * Saves the collected draft location, then looks up the refrigerant flag off the main thread.
     * It routes to event WARRANTY_PART_REFRIGERANT_VIEW_ID for refrigerant items and to
     * WARRANTY_PART_DETAILS otherwise.
     */
    public void updateScreen(ArrayList<String> fileTypes) {
        // The database reads and writes run in doInBackground, off the main thread. onPreExecute
        // and onPostExecute run on the main thread to toggle the progress view and send the event.
        new AsyncTask<Void, Void, RefrigerantItems>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress();
            }

            @Override
            protected RefrigerantItems doInBackground(Void... voids) {

                //Update whatever data in db as draft which we collected till now.
                WarrantyCheckDraftTable warrantyCheckDraftTable=new WarrantyCheckDraftTable();
                // Reads the location draft stored for the container. A null or empty result skips
                // the rewrite, and only the refrigerant lookup runs.
                String json=warrantyCheckDraftTable.getUserLocationFromDraft(mContext,value.getContainerNo());
                if (!TextUtils.isEmpty(json)){
                    UserLocationModel userLocationModel=new UserLocationModel();
                    // The parsed model is stamped with this container and part and then written
                    // back, after the complete flag has been cleared.
                    userLocationModel=userLocationModel.fromString(json);
                    userLocationModel.setContainerNo(value.getContainerNo());
                    userLocationModel.setPartId(value.getItemId());
                    warrantyCheckDraftTable.addOrUpdateFlagCompleteInfo(mContext,value.getContainerNo(),false);
                    warrantyCheckDraftTable.addToDraft(mContext,userLocationModel);
                }
                RefrigerantItemsTable refrigerantItemsTable = new RefrigerantItemsTable();
                // Looks up the refrigerant row by part id. The result may be null, and
                // onPostExecute handles that case.
                return refrigerantItemsTable.getRefrigerantItem(getActivity(), value.getItemId());
            }

            @Override
            protected void onPostExecute(RefrigerantItems refrigerantItems) {
                super.onPostExecute(refrigerantItems);
                hideProgress();
                // A null list leaves any mandatory file types already on the part unchanged.
                if (fileTypes != null) {
                    value.setMandatoryFileType(fileTypes.toArray(new String[0]));
                }


                // A missing refrigerant row is treated as a non-refrigerant item and goes to
                // WARRANTY_PART_DETAILS.
                if (refrigerantItems != null && Boolean.valueOf(refrigerantItems.getIsRefrigerantItem())) {
                    value.setRefrigerantItem(true);
                    getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_REFRIGERANT_VIEW_ID, value));
                } else {
                    getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_DETAILS, value));
                }

            }
        }.execute();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the inbox action and the dashboard's settings menu while this screen is shown. The
        // cast requires the host activity to be a DashboardActivity.
        if (menu.findItem(R.id.action_inbox) != null)
            menu.findItem(R.id.action_inbox).setVisible(false);
        (menu.findItem(R.id.action_inbox)).getActionView().setVisibility(View.GONE);
        ((DashboardActivity)getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Navigation stack passed in through whichStack(Stack). This class only stores and returns it.
     */
    private Stack<BaseNavigationModel> iBaseStack;
    private CompButton btClose;

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> stack) {
        this.iBaseStack = stack;
    }

    /**
     * Returns false and does no back handling of its own.
     */
    @Override
    public boolean handlingBack() {
        return false;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public String onModuleChanging(int newModuleIndex, int oldModuleIndex) {
        return null;
    }

    @Override
    public boolean handleBeforeModuleChange() {
        return true;
    }

    /**
     * Method is for getting expiry date response.
     */
    public void updateExpiryDate(String details) {

        // The progress view is hidden before the isAdded check, so it clears even when the
        // response arrives after the fragment has detached. The banner is updated only while the
        // fragment is attached, since getString needs a host.
        hideProgress();
        Log.d("SOM", "updateExpiryDate , isAdded() :" + isAdded());
        if (isAdded()) {
            showBottomBar(value.isInWarranty(), details);
        }
    }
}
