/*
 * Turns list view-type codes into view holders for a RecyclerView screen, and defines the callback
 * types those holders report user actions through. When the RecyclerView needs a new row it calls
 * onCreateViewHolder with a type code. The switch inflates the layout that belongs to that code,
 * using the inflater and context inherited from BaseRecyclerAdapter, and wraps the view in the
 * matching holder along with a reference to this adapter. Any code the switch does not match is
 * handed on to the base adapter. MciHolderInteractionListener and its inbox subclass give every
 * callback an empty default body, so a screen overrides only the events it cares about.
 */
package com.bradavex.starcool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.adapters.viewmodels.ImageViewModel;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewholder.AddressInfoChildViewHolder;
import com.bradavex.starcool.adapter.viewholder.AddressInfoGroupViewHolder;
import com.bradavex.starcool.adapter.viewholder.AlarmDetailsViewHolder;
import com.bradavex.starcool.adapter.viewholder.AlarmItemViewHolder;
import com.bradavex.starcool.adapter.viewholder.ButtonsViewHolder;
import com.bradavex.starcool.adapter.viewholder.DashBoardTextViewHolder;
import com.bradavex.starcool.adapter.viewholder.DashHisAlarmsWarnsValueViewHolder;
import com.bradavex.starcool.adapter.viewholder.DashboardButtonViewHolder;
import com.bradavex.starcool.adapter.viewholder.DashboardHistoryDatalogSoftwareViewHolder;
import com.bradavex.starcool.adapter.viewholder.DashboardHistoryHeaderViewHolder;
import com.bradavex.starcool.adapter.viewholder.DashboardHistoryViewHolder;
import com.bradavex.starcool.adapter.viewholder.DashboardImageViewHolder;
import com.bradavex.starcool.adapter.viewholder.DividerGreyViewHolder;
import com.bradavex.starcool.adapter.viewholder.ErrorViewHolder;
import com.bradavex.starcool.adapter.viewholder.FailureDescChildViewHolder;
import com.bradavex.starcool.adapter.viewholder.GetStartedViewHolder;
import com.bradavex.starcool.adapter.viewholder.GuideItemViewHolder;
import com.bradavex.starcool.adapter.viewholder.ImageCaptureControlViewHolder;
import com.bradavex.starcool.adapter.viewholder.InboxItemViewHolder;
import com.bradavex.starcool.adapter.viewholder.MCISingleButtonsViewHolder;
import com.bradavex.starcool.adapter.viewholder.MciImageViewHolder;
import com.bradavex.starcool.adapter.viewholder.MciSerialNoTextViewHolder;
import com.bradavex.starcool.adapter.viewholder.MciSimpleEditTextViewHolder;
import com.bradavex.starcool.adapter.viewholder.MciSimpleTextViewHolder;
import com.bradavex.starcool.adapter.viewholder.MciTextViewHolder2;
import com.bradavex.starcool.adapter.viewholder.RepairPartGroupViewHolder;
import com.bradavex.starcool.adapter.viewholder.SerialPatternHintGroupViewHolder;
import com.bradavex.starcool.adapter.viewholder.ShareViewHolder;
import com.bradavex.starcool.adapter.viewholder.ToolKitHolder;
import com.bradavex.starcool.adapter.viewholder.UserInfoViewHolder;
import com.bradavex.starcool.adapter.viewholder.ValidateCustIdEmailIdViewHolder;
import com.bradavex.starcool.adapter.viewholder.WarrantyCarousalViewHolder;
import com.bradavex.starcool.adapter.viewholder.WarrantyHistoryFirstRowViewHolder;
import com.bradavex.starcool.adapter.viewholder.WarrantyHistoryRestRowViewHolder;
import com.bradavex.starcool.adapter.viewholder.WarrantyItemViewHolder;
import com.bradavex.starcool.adapter.viewmodel.AddressInfoChildViewModel;
import com.bradavex.starcool.adapter.viewmodel.AlarmItemViewModel;
import com.bradavex.starcool.adapter.viewmodel.ButtonsViewModel;
import com.bradavex.starcool.adapter.viewmodel.ErrorViewModel;
import com.bradavex.starcool.adapter.viewmodel.FailureDescChildViewModel;
import com.bradavex.starcool.adapter.viewmodel.MCISingleButtonsViewModel;
import com.bradavex.starcool.adapter.viewmodel.MciBaseViewModel;
import com.bradavex.starcool.adapter.viewmodel.MciEditTextSimpleViewModel;
import com.bradavex.starcool.adapter.viewmodel.ShareViewModel;
import com.bradavex.starcool.adapter.viewmodel.UserInfoGroupViewModel;
import com.bradavex.starcool.adapter.viewmodel.ValidateCustIdEmailIdViewModel;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;

/**
 * inherits BaseRecyclerAdapter.
 */

public class MciRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>> {

    /**
     * Holds the simple class name, "MciRecyclerAdapter". It is not static, so every adapter
     * instance computes and carries its own copy.
     */
    private final String TAG = MciRecyclerAdapter.class.getSimpleName();

    /**
     * Passes the context to BaseRecyclerAdapter. This class declares neither the inflater nor the
     * context field that onCreateViewHolder reads, so both must come from the base class.
     */
    public MciRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * The holders are created as raw BaseViewHolder instances and returned where the adapter is
     * typed on BaseViewHolder<BaseViewModel>, so the unchecked conversion warnings are suppressed
     * for the whole method.
     */
    @SuppressWarnings("unchecked")
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case is the MciBaseViewModel.Types code that the matching view model reports; 2002
        // (AlarmItemViewModel) has no name there. Codes not listed, such as 2013 and 2030, fall
        // through to the base adapter below.
        switch (viewType) {

            // Case labels are compile-time constants, so a new type whose value equals an existing
            // one causes a compile error rather than quietly taking over that case. Every inflate
            // call passes false for attachToRoot because RecyclerView attaches the returned item
            // view itself and rejects a view that already has a parent.
            case MciBaseViewModel.Types.WARRANTY_LIST_ITEM_MODEL:
                return new WarrantyItemViewHolder(inflater.inflate(R.layout.viewholder_warranty_list_item, parent, false), context, this);

            // This holder uses viewholder_alarm_list_item, the same layout as GUIDE_ITEM_MODEL
            // below. Editing that layout therefore changes both kinds of row.
            case 2002:
                return new AlarmItemViewHolder(inflater.inflate(R.layout.viewholder_alarm_list_item, parent, false), context, this);

            case MciBaseViewModel.Types.SHARE_VIEW_MODEL:
                return new ShareViewHolder(inflater.inflate(R.layout.viewholder_share, parent, false), context, this);

            case MciBaseViewModel.Types.INBOX_ITEM_MODEL:
                return new InboxItemViewHolder(inflater.inflate(R.layout.viewholder_inbox_item, parent, false), context, this);

            // GUIDE_HEADER_MODEL and TEXT_MCI_MODEL build the same holder from the same layout, so
            // both view types render identically. Changing one changes both.
            case MciBaseViewModel.Types.GUIDE_HEADER_MODEL:
            case MciBaseViewModel.Types.TEXT_MCI_MODEL:
                return new MciTextViewHolder2(inflater.inflate(R.layout.viewholder_mci_text, parent, false), context, this);

            case MciBaseViewModel.Types.GET_STARTED_MODEL:
                return new GetStartedViewHolder(inflater.inflate(R.layout.viewholder_get_started, parent, false), context, this);

            case MciBaseViewModel.Types.ERROR_MODEL:
                return new ErrorViewHolder(inflater.inflate(R.layout.viewholder_error_item, parent, false), context, this);

            case MciBaseViewModel.Types.ALARM_DETAILS_HEADER:
                return new AlarmDetailsViewHolder(inflater.inflate(R.layout.viewholder_alarm_details_header, parent, false), context, this);

            case MciBaseViewModel.Types.GREY_DIVIDER:
                return new DividerGreyViewHolder(inflater.inflate(R.layout.viewholder_grey_divider, parent, false), context, this);

            case MciBaseViewModel.Types.GUIDE_ITEM_MODEL:
                // GuideItemViewHolder has no layout of its own and is built on the alarm list item
                // layout, so it can only look up views that exist in that layout.
                return new GuideItemViewHolder(inflater.inflate(R.layout.viewholder_alarm_list_item, parent, false), context, this);

            case MciBaseViewModel.Types.WARRANTY_GALLERY_MODEL:
                return new WarrantyCarousalViewHolder(inflater.inflate(R.layout.viewholder_warranty_carousal, parent, false), context, this);

            case MciBaseViewModel.Types.REPAIR_PART_GROUP_MODEL:
                return new RepairPartGroupViewHolder(inflater.inflate(R.layout.viewholder_repair_part_group, parent, false), context, this);

            case MciBaseViewModel.Types.USER_INFO_GROUP_MODEL:
                return new UserInfoViewHolder(inflater.inflate(R.layout.viewholder_user_and_loc_group, parent, false), context, this);

            case MciBaseViewModel.Types.ADDRESS_INFO_GROUP_MODEL:
                return new AddressInfoGroupViewHolder(inflater.inflate(R.layout.viewholder_address_info_group, parent, false), context, this);

            case MciBaseViewModel.Types.ADDRESS_INFO_CHILD_MODEL:
                return new AddressInfoChildViewHolder(inflater.inflate(R.layout.viewholder_address_info_child, parent, false), context, this);

            case MciBaseViewModel.Types.FAILURE_DESC_CHILD_MODEL:
                return new FailureDescChildViewHolder(inflater.inflate(R.layout.viewholder_failure_desc_child, parent, false), context, this);

            case MciBaseViewModel.Types.BUTTONS_MODEL:
                return new ButtonsViewHolder(inflater.inflate(R.layout.viewholder_buttons, parent, false), context, this);

            case MciBaseViewModel.Types.IMAGE_CAPTURE_CONTROL_MODEL:
                return new ImageCaptureControlViewHolder(inflater.inflate(R.layout.viewholder_image_capture_control, parent, false), context, this);

            case MciBaseViewModel.Types.SERIAL_PATTERN_HINT_GROUP_MODEL:
                return new SerialPatternHintGroupViewHolder(inflater.inflate(R.layout.viewholder_serial_pattern_hint_group, parent, false), context, this);

            case MciBaseViewModel.Types.VALIDATE_CUST_ID_EMAIL_ID_MODEL:
                return new ValidateCustIdEmailIdViewHolder(inflater.inflate(R.layout.viewholder_validate_cust_id_email_id, parent, false), context, this);
            case MciBaseViewModel.Types.SERIAL_PATTERN_LIST_MODEL:
                return new MciSerialNoTextViewHolder(inflater.inflate(R.layout.viewholder_mci_serial_no_text, parent, false), context, this);
            case MciBaseViewModel.Types.SIMPLE_TEXT_VIEW_MODEL:
                return new MciSimpleTextViewHolder(inflater.inflate(R.layout.viewholder_mci_simple_text, parent, false), context, this);
            case MciBaseViewModel.Types.SIMPLE_EDIT_TEXT_VIEW_MODEL:
                return new MciSimpleEditTextViewHolder(inflater.inflate(R.layout.viewholder_mci_simple_edit_text, parent, false), context, this);
            case MciBaseViewModel.Types.TOOLKIT_REFRIGERANT_MODEL:
                return new ToolKitHolder(inflater.inflate(R.layout.toolkit, parent, false), context, this);
            // Each of these dashboard history codes maps to its own holder and layout. A row gets
            // whichever layout its model's code selects, so a model that reports the wrong code
            // renders with the wrong layout and holder.
            case MciBaseViewModel.Types.DASHBOARD_HISTORY_MODEL:
                return new DashboardHistoryViewHolder(inflater.inflate(R.layout.dashboard_history, parent, false), context, this);
            case MciBaseViewModel.Types.DASHBOARD_HISTORY_HEADER_MODEL:
                return new DashboardHistoryHeaderViewHolder(inflater.inflate(R.layout.dashboard_history_header, parent, false), context, this);
            case MciBaseViewModel.Types.DASHBOARD_HISTORY_DETAIL:
                return new DashboardHistoryDatalogSoftwareViewHolder(inflater.inflate(R.layout.dashboard_history_datalog_software, parent, false), context, this);
            case MciBaseViewModel.Types.DASH_HIS_ALAR_WAR_VALUES:
                return new DashHisAlarmsWarnsValueViewHolder(inflater.inflate(R.layout.dash_his_alar_warn_values, parent, false), context, this);
            // The first and remaining warranty history rows use separate holders and layouts.
            // Which one a row gets depends only on the code its model reports, because
            // onCreateViewHolder receives the view type but never the row's position.
            case MciBaseViewModel.Types.WARR_HIS_FIR_ROW:
                return new WarrantyHistoryFirstRowViewHolder(inflater.inflate(R.layout.warr_his_fir_row, parent, false), context, this);
            case MciBaseViewModel.Types.WARR_HIS_REST_ROW:
                return new WarrantyHistoryRestRowViewHolder(inflater.inflate(R.layout.warr_his_rest_row, parent, false), context, this);
            case MciBaseViewModel.Types.DASHBOARD_TEXT1_MODEL:
                return new DashBoardTextViewHolder(inflater.inflate(R.layout.dashboard_text, parent, false), context, this);
            case MciBaseViewModel.Types.DASHBOARD_IMAGE_MODEL:
                return new DashboardImageViewHolder(inflater.inflate(R.layout.dashboard_image, parent, false), context, this);
            case MciBaseViewModel.Types.DASHBOARD_BUTTON:
                return new DashboardButtonViewHolder(inflater.inflate(R.layout.dashboard_button, parent, false), context, this);
            case MciBaseViewModel.Types.SINGLE_BUTTON_MODEL:
                return new MCISingleButtonsViewHolder(inflater.inflate(R.layout.mci_single_button_viewholder_buttons, parent, false), context, this);
            case MciBaseViewModel.Types.MCI_IMAGE_VIEW_MODEL:
                return new MciImageViewHolder(inflater.inflate(R.layout.viewholder_image_view, parent, false), context, this);
        }

        // Only codes not matched above reach this line. What the base adapter builds for them is
        // its own concern, and a case added above for a code the base already handles replaces the
        // base holder, because the switch returns first.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Interaction Listener for MciRecyclerAdapter
     */
    public static class MciHolderInteractionListener extends BaseViewHolder.BaseInteractionListener {
        /**
         * Every callback in this class has an empty body. A subclass overrides only what its
         * screen handles, and any event it does not override is dropped without effect. The views
         * varargs may hold zero or more views, so an override should check the array length before
         * indexing into it.
         */
        public void onWarrantyItemClick(WarrantyListItemViewModel itemModel, View... views) {}
        public void onAlarmItemClick(AlarmItemViewModel itemModel) {}
        public void onUpdateSoftware() {}
        public void onWarrantyItemImageClick(WarrantyListItemViewModel itemModel, View... views) {}
        public void onGuideClicked(AlarmItemViewModel itemModel) {}
        public void onConnectClicked(boolean network) {}
        public void onToolKitOptionClicked(int position) {}
        public void onExpadableListClicked() {}
        public void onHeaderClicked() {}
        public void onWarrantyItemCheckboxCheck(WarrantyListItemViewModel itemModel) {}
        public void onImageCaptureControlClicked() {}
        public void onErrorRefreshClicked(ErrorViewModel errorViewModel) {}
        public void onCommentEntered(FailureDescChildViewModel model) {}
        public void onDataEntered(UserInfoGroupViewModel model) {}
        public void getAlarmWarningChildClicked(String alarmWarning) {}
        public void onOwnReferenceEntered(MciEditTextSimpleViewModel model) {}
        public void onHistoryChildClicked(ConnectionContainerModel model) {}
        public void onEmailEntered(String email) {}
        public void onCustomerIdEntered(String defaultCustomerIdText) {}
        public void onRadioClickedNormalEmailClaim(ValidateCustIdEmailIdViewModel model) {}
        public void onRadioClickedEBusinessOption(ValidateCustIdEmailIdViewModel model) {}
        public void onApprovarEmailEntered(String approvalEmail) {}
        /**
         * Both button callbacks pass a boolean flag in addition to the model. Overrides receive
         * the flag as the holder supplies it, alongside the model object.
         */
        public void onSingleButtonClicked(boolean isStoppingEnable, MCISingleButtonsViewModel singleButtonViewModel) {  }
        public void onButtonClicked(boolean isStoppingEnable, ButtonsViewModel buttonsViewModel) {  }
        public void onAddressSelected(AddressInfoChildViewModel addressInfoChildViewModel, String text, int position){};
        public void onImageLoaded(ImageViewModel imageViewModel, boolean isImageLoaded) {};
        public void onNestedAlarmClicked(String alarmCode) {}
        public void onShareClick(ShareViewModel model) {}
        /**
         * Both inbox callbacks identify the item by a String together with its position, so an
         * override receives both without looking the row up itself.
         */
        public void onInboxItemClick(String inboxModel, int position) {}
        public void onInboxItemLongClick(String inboxModel, int position) {}
    }

    /**
     * Extended InteractionListener for inbox items
     */
    public static class InboxHolderInteractionListener extends MciHolderInteractionListener {
        /**
         * Returns false unless overridden, so edit mode reads as off by default. A subclass that
         * overrides setInboxEditMode must also override this method, or the mode it stores is
         * never reported.
         */
        public boolean isInboxEditModel() {return false;}
        /**
         * Ignores the flag unless overridden. Calling it on this base class leaves
         * isInboxEditModel returning false.
         */
        public void setInboxEditMode(boolean editMode) {}
    }


}
