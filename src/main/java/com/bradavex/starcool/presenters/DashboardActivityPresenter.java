/*
 * Drives screen navigation for the dashboard activity, one module per navigation item: dashboard,
 * warranty, alarm, inbox, guides and toolkit. loadModule and loadModuleFragment record the active
 * item id. They then either replay that module's saved stack of BaseNavigationModel entries or
 * create its root screen. onFragmentItemClick turns click events into the next screen and its
 * arguments, and hands it to navigateTop, which files the entry on a module stack and then
 * navigates. Back presses go through onPresenterBackPressed, which lets several warranty screens
 * intercept back and otherwise uses leaveScreen to pop the view and the active module's stack
 * together. Otto delivers MciCommEvent posts to answerAvailable.
 */
package com.bradavex.starcool.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.transition.Fade;
import android.util.Log;

import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.presenters.BaseNavigationPresenter;
import com.core.componentkit.utils.BaseCommEvent;
import com.bradavex.starcool.R;
import com.bradavex.starcool.WhichStack;
import com.bradavex.starcool.activities.AppCameraActivity;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.activities.SettingsActivity;
import com.bradavex.starcool.commevent.AlarmCommEvent;
import com.bradavex.starcool.commevent.InboxSyncEvent;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.commevent.MorePartCommEvent;
import com.bradavex.starcool.commevent.WarrantyListCommEvent;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.dbcontent.ConnectedContainerTable;
import com.bradavex.starcool.database.dbcontent.ConnectionHistoryTable;
import com.bradavex.starcool.database.dbcontent.WarrantyCheckDraftTable;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.enums.WarrantyPartModule;
import com.bradavex.starcool.fragments.alarm.AlarmDetailsFragment;
import com.bradavex.starcool.fragments.alarm.AlarmFragment;
import com.bradavex.starcool.fragments.dashboard.DashboardConnectingFragment;
import com.bradavex.starcool.fragments.dashboard.DashboardFragment;
import com.bradavex.starcool.fragments.dashboard.DashboardHistoryDetailFragment;
import com.bradavex.starcool.fragments.dashboard.DataLogDownloadFragment;
import com.bradavex.starcool.fragments.dashboard.SoftwareUpdateFragment;
import com.bradavex.starcool.fragments.guides.GuidesFragment2;
import com.bradavex.starcool.fragments.inbox.InboxFragment;
import com.bradavex.starcool.fragments.toolkit.CelsiusFarenheit;
import com.bradavex.starcool.fragments.toolkit.CelsiusOmegaFarenheit;
import com.bradavex.starcool.fragments.toolkit.ToolKitRefrigerantVariantR134A;
import com.bradavex.starcool.fragments.toolkit.ToolKitRefrigerantVariantR513A;
import com.bradavex.starcool.fragments.toolkit.ToolkitFragment;
import com.bradavex.starcool.fragments.warranty.WarrantyCheckFragment;
import com.bradavex.starcool.fragments.warranty.WarrantyFragment;
import com.bradavex.starcool.fragments.warranty.WarrantyItemDetailFragment;
import com.bradavex.starcool.fragments.warranty.WarrantyItemListFragment;
import com.bradavex.starcool.fragments.warranty.claims.AboutRepairFragment;
import com.bradavex.starcool.fragments.warranty.claims.ClaimConfirmationFragment;
import com.bradavex.starcool.fragments.warranty.claims.PartDetailsFragment;
import com.bradavex.starcool.fragments.warranty.claims.PartListFragment;
import com.bradavex.starcool.fragments.warranty.claims.UserLocationFragment;
import com.bradavex.starcool.interactor.InboxInteractor;
import com.bradavex.starcool.model.warranty.BaseWarranty;
import com.bradavex.starcool.model.warranty.PartDetailsModel;
import com.bradavex.starcool.model.warranty.UserLocationModel;
import com.bradavex.starcool.stack.IAlarmStack;
import com.bradavex.starcool.stack.IBaseStack;
import com.bradavex.starcool.stack.IDashboardStack;
import com.bradavex.starcool.stack.IToolkitStack;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.util.DetailsTransition;
import com.bradavex.starcool.util.StatusEnum;
import com.bradavex.starcool.util.Utils;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Stack;

/**
 * The module stacks exist only in this presenter's fields, so a module's history lasts as long as
 * the presenter instance. In each stack, index 0 is the module's root screen and higher indices
 * are screens opened over it, in the order they were opened.
 */
public class DashboardActivityPresenter extends BaseNavigationPresenter<DashboardActivity> {

    private final String TAG = DashboardActivityPresenter.class.getSimpleName();

    /**
     * Per-module screen history. getModuleFragment replays it from bottom to top, navigateTop
     * appends to it, and the pop helpers and leaveScreen shrink it. getModuleFragment creates a
     * stack the first time its module is opened, so a stack stays null until then unless other
     * code sets these public fields.
     */
    public Stack<BaseNavigationModel> warrantyStack;
    public Stack<BaseNavigationModel> dashboardStack;
    public Stack<BaseNavigationModel> alarmStack;
    public Stack<BaseNavigationModel> guidesStack;
    public Stack<BaseNavigationModel> inboxStack;
    public Stack<BaseNavigationModel> toolkitStack;
    /**
     * R.id of the navigation item last passed to loadModuleFragment. It is 0 until a module is
     * loaded. The warranty guards in onFragmentItemClick and the stack choice in leaveScreen both
     * read it.
     */
    private int navItemId;
    UserLocationModel locationModel;

    /**
     * The inbox server call comes first, and any exception from it is printed and swallowed so
     * that the chosen module still loads.
     */
    public void loadModule(int id) {
        try {
            InboxInteractor.callInboxServer(getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadModuleFragment(id);
    }

    /**
     * The id is stored before the fragment is built, so the module guards and leaveScreen already
     * see the new module during the navigation that follows. Unlike loadModule, it makes no inbox
     * server call; the warranty reset cases in onFragmentItemClick use it directly.
     */
    public void loadModuleFragment(int id) {
        this.navItemId = id;
        getModuleFragment(navItemId);
    }

    public int getActiveModuleId() {
        return navItemId;
    }

    /**
     * Gives a readable label for the active item for logging. Any id outside the six navigation
     * items, including the initial 0, keeps the default label.
     */
    public String getActiveModuleName() {
        String thisModule = "No Modules are Loaded";
        switch (navItemId) {
            case R.id.nav_item_dashboard:
                thisModule = "Dashboard Module";
                break;
            case R.id.nav_item_warranty:
                thisModule = "Warranty Module";
                break;
            case R.id.nav_item_alarm:
                thisModule = "Alarm Module";
                break;
            case R.id.nav_item_inbox:
                thisModule = "Inbox Module";
                break;
            case R.id.nav_item_guides:
                thisModule = "Service Guides Module";
                break;
            case R.id.nav_item_toolkit:
                thisModule = "Toolkit Module";
                break;
        }

        Log.d(TAG, "*** Current Active Module is: " + thisModule);
        return thisModule;
    }

    /**
     * Returns the presenter's own stack field, so callers that push onto it change that module's
     * history. Any other WhichStack value gives null, and so does a module whose stack has not
     * been created yet.
     */
    public Stack<BaseNavigationModel> getStackClass(WhichStack whichStack) {

        switch (whichStack) {
            case WARRANTY:
                return warrantyStack;
            case DASHBOARD:
                return dashboardStack;
            case ALARM:
                return alarmStack;
            case GUIDES:
                return guidesStack;
            case TOOLKIT:
                return toolkitStack;
            default:
                return null;
        }

    }

    /**
     * Shows the module for a navigation item id and returns the fragment obtained in that case.
     * Alarm, dashboard, warranty and toolkit each keep a history: if their stack has entries,
     * every entry is navigated to again; otherwise a root screen is created, pushed and shown.
     * Inbox is always rebuilt from a single fresh entry, and guides is shown without any stack. An
     * unknown id shows nothing and returns null.
     */
    public BaseFragment getModuleFragment(int id) {
        BaseFragment fragment = null;
        BaseNavigationModel navigationModel = new BaseNavigationModel();


        switch (id) {
            case R.id.nav_item_alarm:
                // The replay runs from index 0 up to the top, so the screen the user left is
                // navigated last and ends on top. Nothing is pushed during a replay, so the stack
                // size stays the same; for example, a stack of [AlarmFragment,
                // AlarmDetailsFragment] is shown as those two screens again.
                if (alarmStack != null && alarmStack.size() > 0) {
                    for (int i = 0; i < alarmStack.size(); i++) {
                        onNavigate(alarmStack.elementAt(i));
                    }

                } else {
                    fragment = AlarmFragment.getInstance();
                    navigationModel.setFragment(fragment);

                    // The stack is created lazily, the first time the module is opened with no
                    // history.
                    if (alarmStack == null) {
                        alarmStack = new Stack<>();
                    }

                    alarmStack.push(navigationModel);
                    onNavigate(navigationModel);
                }
                break;

            case R.id.nav_item_dashboard:

                if (dashboardStack != null && dashboardStack.size() > 0) {
                    for (int i = 0; i < dashboardStack.size(); i++) {
                        onNavigate(dashboardStack.elementAt(i));
                    }
                } else {

                    // This step runs only when the dashboard has no history and a fresh root is
                    // about to be made. A container still in ConnectedContainerTable is copied
                    // into ConnectionHistoryTable and the table is then cleared. The read and the
                    // history insert must happen before clearTable, or the record is lost.
                    ConnectedContainerTable connectedContainerTable = new ConnectedContainerTable();
                    if (connectedContainerTable.hasData(getView())) {
                        ConnectionContainerModel connectedContainer = connectedContainerTable.getConnectedContainer(getView());
                        new ConnectionHistoryTable().addConnectionHistory(getView(), connectedContainer);
                        connectedContainerTable.clearTable(getView());
                    }

                    fragment = DashboardFragment.getInstance();
                    navigationModel.setFragment(fragment);
                    // Keeping the first entry in Stack as full size.. to keep it as main
                    navigationModel.setType(BaseNavigationModel.ItemType.FULL_TYPE);


                    if (dashboardStack == null) {
                        dashboardStack = new Stack<>();
                    }

                    dashboardStack.push(navigationModel);
                    onNavigate(navigationModel);
                }
                break;

            // Inbox keeps no history: its stack is emptied, or created, and refilled with one
            // fresh InboxFragment, so reopening the inbox always shows its root screen.
            case R.id.nav_item_inbox:
                fragment = InboxFragment.getInstance();
                navigationModel.setFragment(fragment);

                if (inboxStack != null) {
                    inboxStack.clear();
                } else if (inboxStack == null) {
                    inboxStack = new Stack<>();
                }

                inboxStack.push(navigationModel);
                // The same model object is already on the stack, so setting the mask after the
                // push still changes the stored entry.
                navigationModel.setFragOptionsMask(2);
                onNavigate(navigationModel);
                break;

            case R.id.nav_item_warranty:

                // The fragment is obtained before the stack check. When the history is replayed,
                // this instance is returned but is neither pushed nor shown; the toolkit case
                // below works the same way.
                fragment = WarrantyFragment.getInstance();
                navigationModel.setFragment(fragment);

                if (warrantyStack != null && warrantyStack.size() > 0) {
                    for (int i = 0; i < warrantyStack.size(); i++) {
                        onNavigate(warrantyStack.elementAt(i));
                    }

                } else {

                    if (warrantyStack == null) {
                        warrantyStack = new Stack<>();
                    }
                    warrantyStack.push(navigationModel);
                    onNavigate(navigationModel);
                }

                break;

            case R.id.nav_item_toolkit:

                fragment = ToolkitFragment.getInstance();
                navigationModel.setFragment(fragment);

                if (toolkitStack != null && toolkitStack.size() > 0) {
                    for (int i = 0; i < toolkitStack.size(); i++) {
                        onNavigate(toolkitStack.elementAt(i));
                    }

                } else {

                    if (toolkitStack == null) {
                        toolkitStack = new Stack<>();
                    }
                    toolkitStack.push(navigationModel);
                    onNavigate(navigationModel);
                }

                break;

            // Guides has no stack here. Each selection shows a new GuidesFragment2 entry, and
            // leaveScreen has no guides case to pop.
            case R.id.nav_item_guides:

                fragment = GuidesFragment2.getInstance();
                navigationModel.setFragment(fragment);
                onNavigate(navigationModel);

                break;


        }

        // This is null after an alarm or dashboard replay and for any unknown id.
        return fragment;
    }

    /**
     * Opens the settings screen as a separate activity over the dashboard activity; no result is
     * requested.
     */
    public void launchSettings() {
        Intent intent = new Intent(getView(), SettingsActivity.class);
        getView().startActivity(intent);
    }


    /**
     * Otto calls this for every posted MciCommEvent. Event INBOX_SYNC_EVENT carries the inbox sync
     * status when it is an InboxSyncEvent. On success the notification count is refreshed. On
     * failure an error is shown whose click sends the notification-received broadcast locally
     * again. An INBOX_SYNC_EVENT event of any other type, or event SCAN_FAILURE_DEVICESCANNER, pops
     * the top fragment.
     */
    @Subscribe
    public void answerAvailable(final MciCommEvent event) {
        Log.i(TAG, "*** Received event At Dashboard presenter: " + event.getEvent());
        switch (event.getEvent()) {

            case MciCommEvent.INBOX_SYNC_EVENT:
                if (event instanceof InboxSyncEvent) {
                    StatusEnum statusEnum = ((InboxSyncEvent) event).getStatusEnum();
                    switch (statusEnum) {
                        case STATUS_SUCCESS:
                            getView().updateNotificationCount();
                            break;

                        default:
                            Utils.showError(getView(), true, statusEnum.getErrorMessage(), new DashboardActivity.OnErrorClickCallBack() {
                                @Override
                                public void onErrorClicked() {
                                    LocalBroadcastManager.getInstance(getView()).sendBroadcast(new Intent("com.fcm.action.NOTIFICATION_RECEIVED"));
                                }
                            });
                            break;
                    }
                    break;
                } else {
                    getView().popFragment();
                }
                break;

            case MciCommEvent.SCAN_FAILURE_DEVICESCANNER:
                getView().popFragment();
                break;
        }

    }

    /**
     * Files a new screen in a module history and then shows it. The stack comes first from the
     * fragment's own whichStack(). Only if that is null is the stack picked from the marker
     * interface the fragment implements. A dashboard fragment whose skipAddingStack() is true is
     * shown but not recorded.
     */
    public void navigateTop(BaseNavigationModel navigationModel) {

        Utils.setTitleSubTitle(getView(), -1, -1);
        // The cast requires every fragment that reaches here to implement IBaseStack. Any other
        // fragment throws ClassCastException before anything is pushed or shown.
        Stack classSt = ((IBaseStack) navigationModel.getFragment()).whichStack();
        Log.e("classSt", "WhichStack::: " + classSt);
        boolean makeEntry = true;
        if (classSt != null) {

            // skipAddingStack is consulted only for IDashboardStack fragments. Any other fragment
            // is always pushed onto the stack it reports.
            if (navigationModel.getFragment() instanceof IDashboardStack) {
                if (((IDashboardStack) navigationModel.getFragment()).skipAddingStack()) {
                    makeEntry = false;
                }
            }

            if (makeEntry) {
                classSt.push(navigationModel);
            }

        } else {
            // The interfaces are tested in this order, and the first match wins: alarm, warranty,
            // toolkit, dashboard. The chosen field must already hold a stack, which is true once
            // getModuleFragment has opened that module. A fragment that matches none of them is
            // not recorded.
            if (navigationModel.getFragment() instanceof IAlarmStack)
                alarmStack.push(navigationModel);
            else if (navigationModel.getFragment() instanceof IWarrantyStack)
                warrantyStack.push(navigationModel);
            else if (navigationModel.getFragment() instanceof IToolkitStack)
                toolkitStack.push(navigationModel);
            else if (navigationModel.getFragment() instanceof IDashboardStack) {
                if (!((IDashboardStack) navigationModel.getFragment()).skipAddingStack())
                    dashboardStack.push(navigationModel);
            }
            
        }
        // This navigation runs whether or not an entry was pushed, so a screen can be shown
        // without being added to any module's history.
        onNavigate(navigationModel);
    }

    /**
     * Maps each click event id to its screen change. Most cases build a MASTER entry with options
     * mask 2 and pass it to navigateTop. Warranty cases mostly return at once unless warranty is
     * the active module, so those events are dropped while another module is showing. Cases that
     * cast the event to a subtype throw ClassCastException if the poster used another type.
     * Unknown ids are ignored.
     */
    @Override
    public void onFragmentItemClick(BaseCommEvent event) {
        // Called only for the debug log it writes; the returned label is not used.
        getActiveModuleName();
        String eventName = MciCommEvent.eventName(event);
        Log.i(TAG, "*** The event came to Navigate for:" + eventName);
        BaseNavigationModel navigationModel = new BaseNavigationModel();

        switch (event.getEvent()) {
            
            // The event must be an AlarmCommEvent. It supplies the alarm code, a serializable data
            // map under "map", and a WhichStack. The stack chosen from that WhichStack is handed
            // to the fragment before navigateTop asks the fragment for its stack.
            case MciCommEvent.ALARM_SEARCH_ID:
                AlarmDetailsFragment alarmDetailsFragment = AlarmDetailsFragment.getInstance();
                navigationModel.setFragment(alarmDetailsFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                String code = ((AlarmCommEvent) event).getCode();
                WhichStack whichStack = ((AlarmCommEvent) event).getWhichStack();
                alarmDetailsFragment.whichStack(getStackClass(whichStack));
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putSerializable("map", ((AlarmCommEvent) event).getData());
                alarmDetailsFragment.setArguments(bundle);
                navigateTop(navigationModel);
                break;

            case MciCommEvent.WARRANTY_ITEM_IMAGE_DETAIL_ID:

                // Returning, instead of breaking, skips the rest of the method. The same guard is
                // repeated in the warranty cases below.
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                WarrantyItemDetailFragment fragment = WarrantyItemDetailFragment.getInstance();
                navigationModel.setFragment(fragment);
                // The android.transition classes used here need API 21. Older devices show the
                // detail screen without the shared-element and fade transitions.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    fragment.setSharedElementEnterTransition(new DetailsTransition());
                    fragment.setEnterTransition(new Fade());
                    fragment.setSharedElementReturnTransition(new DetailsTransition());
                }

                // The event must be a WarrantyListCommEvent; its Value goes to the detail screen
                // as "values", with the WARRANTY module code.
                Value values = ((WarrantyListCommEvent) event).getValue();
                Log.d(TAG, "onFragmentItemClick , json :" + values.getWarrantyImages());
                Bundle checkBundle = new Bundle();
                checkBundle.putSerializable("values", values);
                checkBundle.putInt("module", WarrantyPartModule.WARRANTY.getModule());
                fragment.setArguments(checkBundle);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                // Marks the entry as using shared elements, to match the transitions set on the
                // fragment above.
                navigationModel.setHasSharedElements(true);
                navigateTop(navigationModel);
                break;

            // Opens the warranty check screen with the item's Value under "values".
            // WARRANTY_PART_UNFILLED_CLAIM_IN_COMPLTED_INFO below builds the same screen in the
            // same way.
            case MciCommEvent.WARRANTY_CHECK:

                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                WarrantyCheckFragment warrantyCheckFragment = WarrantyCheckFragment.getInstance();
                Value claimValues = ((WarrantyListCommEvent) event).getValue();
                Bundle claimCheckBundle = new Bundle();
                claimCheckBundle.putSerializable("values", claimValues);
                warrantyCheckFragment.setArguments(claimCheckBundle);
                navigationModel.setFragment(warrantyCheckFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;


            case MciCommEvent.WARRANTY_PART_UNFILLED_CLAIM_IN_COMPLTED_INFO:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                WarrantyCheckFragment warrantyFragment = WarrantyCheckFragment.getInstance();
                Value claimValue = ((WarrantyListCommEvent) event).getValue();
                Bundle claimBundle = new Bundle();
                claimBundle.putSerializable("values", claimValue);
                warrantyFragment.setArguments(claimBundle);
                navigationModel.setFragment(warrantyFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;

            case MciCommEvent.WARRANTY_PART_CHECK:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                WarrantyItemListFragment warrantyItemListFragment = WarrantyItemListFragment.getInstance();
                navigationModel.setFragment(warrantyItemListFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                Bundle claimCheckListBundle = new Bundle();
                // The module key is first set to WARRANTY_CHECK. For a MorePartCommEvent, the
                // second putInt on the same key replaces it, and moreParts and values are added.
                // For example, a plain event gives only module=WARRANTY_CHECK, while a
                // MorePartCommEvent gives its own module code, its flag and its Value.
                claimCheckListBundle.putInt("module", WarrantyPartModule.WARRANTY_CHECK.getModule());
                if (event instanceof MorePartCommEvent) {
                    MorePartCommEvent commEvent = (MorePartCommEvent) event;
                    claimCheckListBundle.putInt("module", commEvent.getWarrantyPartModule());
                    claimCheckListBundle.putBoolean("moreParts", commEvent.isMoreParts());
                    claimCheckListBundle.putSerializable("values", commEvent.getValue());
                }
                warrantyItemListFragment.setArguments(claimCheckListBundle);
                navigateTop(navigationModel);
                break;

            case MciCommEvent.WARRANTY_ITEM_CLICK_ID:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                // The back stack is cleared before the master fragment is read, so the master is
                // the module's root screen. Only a root WarrantyFragment receives the Value, with
                // the code 1003 passed through unchanged; any other root receives nothing.
                getView().removeBackStackFragments();
                BaseFragment masterFragment = getView().getMasterFragment();
                if (masterFragment != null && masterFragment instanceof WarrantyFragment) {
                    WarrantyFragment warrantyFragment1 = (WarrantyFragment) masterFragment;

                    warrantyFragment1.setResultData(((WarrantyListCommEvent) event).getValue(), 1003);
                }

                break;

            case MciCommEvent.WARRANTY_ITEM_LIST_ID:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;
                // The item list opened from the warranty home gets the WARRANTY module code and no
                // Value.
                WarrantyItemListFragment warrantyItemListFragment2 = WarrantyItemListFragment.getInstance();
                Bundle claimCheckListBundle2 = new Bundle();
                claimCheckListBundle2.putInt("module", WarrantyPartModule.WARRANTY.getModule());

                warrantyItemListFragment2.setArguments(claimCheckListBundle2);
                navigationModel.setFragment(warrantyItemListFragment2);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);


                break;


            case MciCommEvent.WARRANTY_PART_CHECK_ITEM_IMAGE_DETAIL_ID:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                WarrantyItemDetailFragment warrantyItemDetailFragment = WarrantyItemDetailFragment.getInstance();
                navigationModel.setFragment(warrantyItemDetailFragment);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    warrantyItemDetailFragment.setSharedElementEnterTransition(new DetailsTransition());
                    warrantyItemDetailFragment.setEnterTransition(new Fade());
                    warrantyItemDetailFragment.setSharedElementReturnTransition(new DetailsTransition());
                }
                // Only a MorePartCommEvent leads anywhere. For any other event type, the fragment
                // is created but nothing is shown and the event has no effect.
                if (event instanceof MorePartCommEvent) {
                    MorePartCommEvent commEvent = (MorePartCommEvent) event;
                    Value morePartValues = commEvent.getValue();
                    Bundle claimCheckDetailsBundle = new Bundle();
                    claimCheckDetailsBundle.putInt("module", commEvent.getWarrantyPartModule());
                    claimCheckDetailsBundle.putSerializable("values", morePartValues);
                    warrantyItemDetailFragment.setArguments(claimCheckDetailsBundle);
                    navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                    navigationModel.setFragOptionsMask(2);
                    navigationModel.setHasSharedElements(true);
                    navigateTop(navigationModel);
                }
                break;

            case MciCommEvent.WARRANTY_PART_CHECK_ITEM_CLICK_ID:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                // Two screens are popped first, and the screen then on top decides where the
                // chosen Value goes. This is read once here, before any back-stack clearing.
                getView().popFragment();
                getView().popFragment();
                BaseFragment warrantyFragment2 = getView().getMasterFragment();
                WarrantyListCommEvent warrantyListCommEvent= ((WarrantyListCommEvent) event);

                // A Value from the more-parts flow always goes back to the root. The back stack is
                // cleared and the master is cast to WarrantyFragment, so that root must be a
                // WarrantyFragment or the cast throws.
                if(warrantyListCommEvent.getValue().isFromMoreParts())
                 {
                     getView().removeBackStackFragments();
                     ((WarrantyFragment) getView().getMasterFragment()).setResultData(warrantyListCommEvent.getValue(), 1007);
                 }else{
                     // Otherwise, if the two pops exposed a PartDetailsFragment, that screen gets
                     // the Value through serResultData with code 1007. For any other exposed
                     // screen, the back stack is cleared and the root WarrantyFragment gets the
                     // Value instead.
                     if (warrantyFragment2 != null && warrantyFragment2 instanceof PartDetailsFragment) {
                         PartDetailsFragment partDetailsFragment = (PartDetailsFragment) warrantyFragment2;
                         partDetailsFragment.serResultData(warrantyListCommEvent.getValue(), 1007);
                     }
                     else {
                         getView().removeBackStackFragments();
                         ((WarrantyFragment) getView().getMasterFragment()).setResultData(warrantyListCommEvent.getValue(), 1007);
                     }
                 }


                break;

            case MciCommEvent.WARRANTY_PART_ITEM_REPAIR_VIEW_ID:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                // Opens the repair information screen with the item's Value under "values".
                // WARRANTY_PART_REFRIGERANT_VIEW_ID builds the same screen in the same way.
                AboutRepairFragment aboutRepairFragment = AboutRepairFragment.getInstance();
                Value manualValue = ((WarrantyListCommEvent) event).getValue();
                Bundle manualBundle = new Bundle();
                manualBundle.putSerializable("values", manualValue);
                aboutRepairFragment.setArguments(manualBundle);
                navigationModel.setFragment(aboutRepairFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;

            case MciCommEvent.WARRANTY_USER_LOCATION:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                // Opens the user location screen with the event's Value under "values".
                UserLocationFragment userLocationFragment = UserLocationFragment.getInstance();
                Value siteValues = ((WarrantyListCommEvent) event).getValue();
                Bundle siteListBundle = new Bundle();
                siteListBundle.putSerializable("values", siteValues);
                userLocationFragment.setArguments(siteListBundle);
                navigationModel.setFragment(userLocationFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;


            case MciCommEvent.WARRANTY_LAUNCH_CONFIRMATION:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                // The back stack is cleared first, so the confirmation screen sits directly on the
                // module's root. The payload is stored as "email" through toString(), so it must
                // not be null. Unlike the neighbouring cases, this case sets no options mask.
                getView().removeBackStackFragments();
                ClaimConfirmationFragment claimConfirmationFragment = ClaimConfirmationFragment.getInstance();
                Bundle confirmBundle = new Bundle();
                confirmBundle.putString("email", (((MciCommEvent) event).getPayload()).toString());
                claimConfirmationFragment.setArguments(confirmBundle);
                navigationModel.setFragment(claimConfirmationFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigateTop(navigationModel);
                break;


            case MciCommEvent.WARRANTY_PART_LIST:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                // Opens the part list with the event's Value under "values".
                // WARRANTY_PART_UNFILLED_CLAIM_COMPLTED_INFO below opens the same screen the same
                // way.
                PartListFragment partListFragment = PartListFragment.getInstance();
                Value partValue = ((WarrantyListCommEvent) event).getValue();
                Bundle partListBundle = new Bundle();
                partListBundle.putSerializable("values", partValue);
                partListFragment.setArguments(partListBundle);
                navigationModel.setFragment(partListFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;


            case MciCommEvent.WARRANTY_SCAN_ID:

                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;
                Log.d(TAG, "Scan button clicked");
                Intent qrCodeIntent = new Intent(getView(), AppCameraActivity.class);
                // The scan result comes back to the activity's onActivityResult under request code
                // 4001, not to this presenter.
                getView().startActivityForResult(qrCodeIntent, 4001);

                break;

            case MciCommEvent.WARRANTY_PART_UNFILLED_CLAIM_COMPLTED_INFO:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                PartListFragment partListFragment1 = PartListFragment.getInstance();
                Value morePartValue = ((WarrantyListCommEvent) event).getValue();
                Bundle morePartListBundle = new Bundle();
                morePartListBundle.putSerializable("values", morePartValue);
                partListFragment1.setArguments(morePartListBundle);
                navigationModel.setFragment(partListFragment1);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;

            case MciCommEvent.WARRANTY_PART_DETAILS:
                // The log line is written before the module guard, so it also appears for events
                // that are then dropped.
                Log.d(TAG, "onFragmentItemClick , WARRANTY_PART_DETAILS :");
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                PartDetailsFragment detailsFragment = PartDetailsFragment.getInstance();
                Value data = ((WarrantyListCommEvent) event).getValue();
                Bundle detailsBundle = new Bundle();
                detailsBundle.putSerializable("values", data);
                detailsFragment.setArguments(detailsBundle);
                navigationModel.setFragment(detailsFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;

            case MciCommEvent.WARRANTY_CLAIM_CONFIRMATION:
                // This case has no module guard. Both the view's back stack and the whole warranty
                // history are emptied, root included. loadModuleFragment then finds an empty
                // stack, makes warranty the active module and builds a fresh WarrantyFragment
                // root.
                getView().removeBackStackFragments();
                if (warrantyStack != null && warrantyStack.size() > 0) {
                    warrantyStack.clear();
                }
                loadModuleFragment(R.id.nav_item_warranty);
                break;

            case MciCommEvent.WARRANTY_CLAIM_INTERMEDIATE_CLOSE:
                // The drafts are cleared and the warranty stack trimmed to its root, which
                // loadModuleFragment then shows.
                getView().removeBackStackFragments();
                popWarrantyStack();
                new WarrantyCheckDraftTable().clearTable(getView());
                loadModuleFragment(R.id.nav_item_warranty);
                break;

            case MciCommEvent.WARRANTY_PART_REFRIGERANT_VIEW_ID:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;

                AboutRepairFragment repairFragment = AboutRepairFragment.getInstance();
                Value repairData = ((WarrantyListCommEvent) event).getValue();
                Bundle repairBundle = new Bundle();
                repairBundle.putSerializable("values", repairData);
                repairFragment.setArguments(repairBundle);
                navigationModel.setFragment(repairFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;

            case MciCommEvent.WARRANTY_CHECK_EMPTY_DESCRIPTION:
                if (getActiveModuleId() != R.id.nav_item_warranty)
                    return;
                getView().removeBackStackFragments();
                BaseFragment masterFragment1 = getView().getMasterFragment();
                if (masterFragment1 != null && masterFragment1 instanceof WarrantyFragment) {
                    WarrantyFragment warrantyFragment1 = (WarrantyFragment) masterFragment1;
                    warrantyFragment1.setResultData(((WarrantyListCommEvent) event).getValue(), 1018);
                }

                break;

            case MciCommEvent.BACK_HANDLE_DASHBOARD_HISTORY_DOWNLOAD:
                int backCount;
                // The payload must be an Integer giving the number of back steps; zero or a
                // negative value does nothing. Each step calls the base class handler directly, so
                // the fragment-specific handling in this class's override is skipped; a screen it
                // leaves is dropped from the module's stack.
                backCount = ((Integer) (((MciCommEvent) event).getPayload())).intValue();
                // For example, a payload of 2 calls leaveScreen twice. Each step that the base
                // handler accepts removes one screen and one entry from the active module's stack.
                // A refused step changes nothing, and the loop still continues.
                for (int count = 0; count < backCount; count++) {
                    leaveScreen();
                }

                break;

            case MciCommEvent.DATA_LOG_DOWNLOAD_OK_PRESS:
                // Two screens are popped, so the master read next is the screen two levels below
                // the one that raised the event.
                getView().popFragment();
                getView().popFragment();

                // masterFragment is the local declared in the WARRANTY_ITEM_CLICK_ID case, since
                // all cases of this switch share one scope. Removing that declaration breaks this
                // case and the others that reuse it.
                masterFragment = getView().getMasterFragment();
                if (masterFragment instanceof DashboardConnectingFragment) {
                    DashboardConnectingFragment mFragment = (DashboardConnectingFragment) masterFragment;
                    Bundle mBundle=mFragment.getArguments();
                    if(mBundle==null){
                        mBundle= new Bundle();
                    }

                    // Only the second payload is read, and only when it is a Bundle. Here
                    // "mSelectedDate" is read as a String, but the DashboardFragment branch reads
                    // it as a long. A value of the other type reads as null or 0, so the sender
                    // has to match the screen that will be exposed.
                    Object[] mArguments=((MciCommEvent) event).getPayloads();
                    if(mArguments!=null&&mArguments.length>1){
                        Object mObj=mArguments[1];
                        if(mObj instanceof Bundle){
                            Bundle mData=(Bundle) mObj;
                            String mSelectedDate=mData.getString("mSelectedDate");
                            int mSelectedType=mData.getInt("dateTypeGp", 0);
                            mBundle.putString("mSelectedDate",mSelectedDate);
                            mBundle.putInt("dateTypeGp",mSelectedType);
                        }
                    }
                    // The entry type is set after the date values are merged. The same Bundle
                    // becomes the fragment's arguments and is passed to reloadFragment, so the
                    // screen reloads in place instead of being pushed again.
                    mBundle.putInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_DATA_LOG);
                    mFragment.setArguments(mBundle);
                    mFragment.reloadFragment(mBundle);
                } else if (masterFragment instanceof DashboardFragment) {
                    DashboardFragment mainFragment = (DashboardFragment) masterFragment;

                    Bundle mBundle=mainFragment.getArguments();
                    if(mBundle==null){
                        mBundle= new Bundle();
                    }

                    Object[] mArguments=((MciCommEvent) event).getPayloads();
                    if(mArguments!=null&&mArguments.length>1){
                        Object mObj=mArguments[1];
                        if(mObj instanceof Bundle){
                            Bundle mData=(Bundle) mObj;
                            // The dashboard branch takes the selected date as a long, with 0 when
                            // it is absent, and the date type with 0 as its default.
                            long mSelectedDate=mData.getLong("mSelectedDate");
                            int mSelectedType=mData.getInt("dateTypeGp", 0);
                            mBundle.putLong("mSelectedDate",mSelectedDate);
                            mBundle.putInt("dateTypeGp",mSelectedType);
                        }
                    }
                    mBundle.putInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_DATA_LOG);
                    mBundle.putBoolean("LaunchConnectingFragment", true);
                    // The dashboard is not reloaded in place; the bundle is sent back through this
                    // method as event DASHBOARD_CONNECTING_CONTROLLER. That case copies only
                    // ContainerNo, dashFlag and entry_argument into the new connecting screen.
                    // Reusing the dashboard's own arguments is what carries a ContainerNo set by
                    // DASHBOARD_HOME_FROM_WARRANTY across.
                    onFragmentItemClick(new MciCommEvent(MciCommEvent.DASHBOARD_CONNECTING_CONTROLLER, mBundle));
                }

                break;

            case MciCommEvent.DASHBOARD_SOFTWARE_UPDATE:
                // The local declared here, dashboardConnectingFragment, is reused by
                // DASHBOARD_CONNECTING_CONTROLLER, and mBundle by the dashboard cases further
                // down.
                DashboardConnectingFragment dashboardConnectingFragment = DashboardConnectingFragment.getInstance();
                Bundle mBundle = new Bundle();
                mBundle.putInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_FROM_SOFTWARE_UPDATE);
                dashboardConnectingFragment.setArguments(mBundle);
                navigationModel.setFragment(dashboardConnectingFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);

                break;

            case MciCommEvent.DASHBOARD_CONNECTING_CONTROLLER:
                // Reuses the local declared under DASHBOARD_SOFTWARE_UPDATE, since all switch cases
                // share one scope; moving or deleting that case breaks this one. An entry_argument
                // missing from the payload defaults to ENTRY_INITIAL. A payload that is not a
                // Bundle leaves the fragment with an empty argument bundle.
                dashboardConnectingFragment = DashboardConnectingFragment.getInstance();
                Bundle bundle1 = new Bundle();

                Object msgObj = ((MciCommEvent) event).getPayload();
                if (msgObj instanceof Bundle) {
                    Bundle mData = (Bundle) msgObj;
                    String mContainerNo = mData.getString("ContainerNo");
                    boolean dashFlag = mData.getBoolean("dashFlag");
                    // The key changes case here: the incoming "ContainerNo" is stored for the
                    // connecting screen as "containerNo". A missing dashFlag reads as false.
                    bundle1.putString("containerNo", mContainerNo);
                    bundle1.putBoolean("dashFlag", dashFlag);
                    bundle1.putInt(DashboardConnectingFragment.ENTRY_ARG, mData.getInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_INITIAL));
                }

                dashboardConnectingFragment.setArguments(bundle1);
                navigationModel.setFragment(dashboardConnectingFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);

                break;

            case MciCommEvent.DASHBOARD_SOFTWARE_UPDATE_SCREEN:
                // Opens the software update screen with no arguments.
                SoftwareUpdateFragment updateSoftwareFragment = SoftwareUpdateFragment.getInstance();
                navigationModel.setFragment(updateSoftwareFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);

                break;

            case MciCommEvent.DATA_LOG_DOWNLOAD_EVENT:
                DataLogDownloadFragment datalogDownloadFragment = DataLogDownloadFragment.getInstance();
                // Reuses msgObj and bundle1 declared in earlier cases. The key read here is
                // "containerNo", unlike the "ContainerNo" key read by
                // DASHBOARD_CONNECTING_CONTROLLER.
                msgObj = ((MciCommEvent) event).getPayload();
                bundle1 = new Bundle();
                if (msgObj instanceof Bundle) {
                    bundle1.putString("containerNo", ((Bundle) msgObj).getString("containerNo"));
                }
                datalogDownloadFragment.setArguments(bundle1);
                navigationModel.setFragment(datalogDownloadFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);

                break;

            case MciCommEvent.DASHBOARD_HOME_FROM_WARRANTY:
                // The entry type is always ENTRY_FROM_WARRANTY. A container number is added only
                // when the first payload is a non-null String; any other first payload, or no
                // payloads at all, leaves the dashboard without one. The entry goes through
                // navigateTop as MASTER, unlike the FULL_TYPE root that getModuleFragment creates.
                DashboardFragment dashboardFragment = DashboardFragment.getInstance();
                mBundle = new Bundle();
                mBundle.putInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_FROM_WARRANTY);

                Object[] mObjects = ((MciCommEvent) event).getPayloads();
                if (mObjects != null && mObjects.length > 0) {
                    Object mContainerNo = mObjects[0];
                    if (mContainerNo != null && mContainerNo instanceof String) {
                        mBundle.putString("ContainerNo", mContainerNo.toString());
                    }

                }

                dashboardFragment.setArguments(mBundle);
                navigationModel.setFragment(dashboardFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;


            // With a payloads array, the first element sets the entry type and an optional
            // Parcelable second element is passed on as "pass_entry_payload". For example,
            // payloads {ENTRY_INITIAL, p} give entry=ENTRY_INITIAL and pass_entry_payload=p, while
            // an empty array gives a bundle with neither key.
            case MciCommEvent.DASHBOARD_HISTORY_DETAIL:
                DashboardHistoryDetailFragment dashboardHistoryDetailFragment = DashboardHistoryDetailFragment.getInstance();
                mBundle = new Bundle();

                MciCommEvent mciCommEvent = (MciCommEvent) event;
                Object[] mArguments = mciCommEvent.getPayloads();
                if (mArguments != null) {
                    if (mArguments.length > 0) {
                        Object mObj = mArguments[0];
                        // The first payload must be a non-null Integer; anything else fails on the
                        // cast or on intValue().
                        mBundle.putInt(DashboardConnectingFragment.ENTRY_ARG, ((Integer) mObj).intValue());
                    }
                    if (mArguments.length > 1) {
                        Object mObj = mArguments[1];
                        if (mObj instanceof Parcelable)
                            mBundle.putParcelable("pass_entry_payload", (Parcelable) mObj);
                    }

                } else {
                    // Without a payloads array, the single payload must be an Integer, and it
                    // becomes the entry type.
                    mBundle.putInt(DashboardConnectingFragment.ENTRY_ARG, ((Integer) mciCommEvent.getPayload()).intValue());
                }

                dashboardHistoryDetailFragment.setArguments(mBundle);
                navigationModel.setFragment(dashboardHistoryDetailFragment);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);

                break;

            case MciCommEvent.BACK_SINGLE_HANDLE_DASHBOARD_HISTORY_DOWNLOAD:
                masterFragment = getView().getMasterFragment();
                // Reloads the history detail in place with entry ENTRY_INITIAL; any other screen on
                // top ignores the event.
                if (masterFragment instanceof DashboardHistoryDetailFragment) {
                    DashboardHistoryDetailFragment mFragment = (DashboardHistoryDetailFragment) masterFragment;
                    bundle1 = new Bundle();
                    bundle1.putInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_INITIAL);
                    mFragment.setArguments(bundle1);
                    mFragment.reloadFragment(bundle1);
                }
                break;

            case MciCommEvent.TOOLKIT_CELSIUS_FARENHEIT:

                // The toolkit conversion screens below take no arguments; each is simply pushed
                // and shown.
                navigationModel.setFragment(CelsiusFarenheit.getInstance());
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);

                break;

            case MciCommEvent.TOOLKIT_CELSIUS_OMEGA_FARENHEIT:

                navigationModel.setFragment(CelsiusOmegaFarenheit.getInstance());
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);

                break;

            case MciCommEvent.TOOLKIT_REFRIGRRANT_VARIANT_R134A:

                navigationModel.setFragment(ToolKitRefrigerantVariantR134A.getInstance());
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;

            case MciCommEvent.TOOLKIT_REFRIGRRANT_VARIANT_R513A:

                // This variant is built with its constructor rather than getInstance like the
                // others, so each event creates a new instance.
                navigationModel.setFragment(new ToolKitRefrigerantVariantR513A());
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);

                break;

            case MciCommEvent.WARRANTY_FROM_DASHBOARD:

                // Two screens are popped before the master is read, so the file name goes to the
                // screen two levels below the one that raised the event.
                getView().popFragment();
                getView().popFragment();
                String mFileName = "";
                Object[] mObjs = ((MciCommEvent) event).getPayloads();
                if (mObjs != null && mObjs.length > 1) {
                    Object msObj = mObjs[1];
                    if (msObj != null && msObj instanceof Bundle) {
                        Bundle bData = (Bundle) msObj;
                        // The file name comes from a Bundle in the second payload. Without such a
                        // Bundle it stays "", but a Bundle that lacks the key yields null, and
                        // null is then stored.
                        mFileName = bData.getString("FileName");
                    }
                }
                masterFragment = getView().getMasterFragment();

                // Only a PartDetailsFragment or an AboutRepairFragment on top receives the file
                // name; it is added to that screen's existing arguments and the screen reloads in
                // place. For any other screen the event does nothing, though the two pops have
                // already happened.
                if (masterFragment instanceof PartDetailsFragment) {
                    PartDetailsFragment mFragmentD = (PartDetailsFragment) masterFragment;
                    Bundle mBundleD = masterFragment.getArguments();
                    if (mBundleD == null) {
                        mBundleD = new Bundle();
                    }
                    mBundleD.putString("FileName", mFileName);
                    mFragmentD.setArguments(mBundleD);
                    mFragmentD.reloadFragment(mBundleD);

                } else if (masterFragment instanceof AboutRepairFragment) {
                    AboutRepairFragment mFragmentD = (AboutRepairFragment) masterFragment;
                    Bundle mBundleD = masterFragment.getArguments();
                    if (mBundleD == null) {
                        mBundleD = new Bundle();
                    }
                    mBundleD.putString("FileName", mFileName);
                    mFragmentD.setArguments(mBundleD);
                    mFragmentD.reloadFragment(mBundleD);

                }

                break;

            case MciCommEvent.DASHBOARD_CONNECTING_SOFTWARE_UPDATE:
                getView().popFragment();
                getView().popFragment();
                // Works like DASHBOARD_CONNECTING_CONTROLLER but pops two screens first and passes
                // no container number.
                DashboardConnectingFragment dashboardConnectingFragment1 = DashboardConnectingFragment.getInstance();
                bundle1 = new Bundle();

                msgObj = ((MciCommEvent) event).getPayload();
                if (msgObj instanceof Bundle) {
                    Bundle mData = (Bundle) msgObj;
                    boolean dashFlag = mData.getBoolean("dashFlag");
                    bundle1.putBoolean("dashFlag", dashFlag);
                    bundle1.putInt(DashboardConnectingFragment.ENTRY_ARG, mData.getInt(DashboardConnectingFragment.ENTRY_ARG, DashboardConnectingFragment.Types.ENTRY_INITIAL));
                }

                dashboardConnectingFragment1.setArguments(bundle1);
                navigationModel.setFragment(dashboardConnectingFragment1);
                navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
                navigationModel.setFragOptionsMask(2);
                navigateTop(navigationModel);
                break;

            default:

                break;
        }
    }


    /**
     * Returns true when the back press has been consumed. Some warranty screens get the first
     * chance to handle back; otherwise leaveScreen pops the view and the active module's history
     * together. Screens outside these checks, and a missing master, go to the base handler without
     * touching any module stack.
     */
    @Override
    public boolean onPresenterBackPressed() {

        BaseFragment masterFragment = getView().getMasterFragment();
        // The bundle is null when there is no master fragment. The PartList and WarrantyCheck
        // branches read "values" from it, so those screens must have been opened with a Value
        // argument.
        Bundle bundle = masterFragment != null ? masterFragment.getArguments() : null;
        // Calling the handle for Confirmation specific  back
        if (masterFragment != null && masterFragment instanceof ClaimConfirmationFragment) {
            ((ClaimConfirmationFragment) masterFragment).handleBack();
            return true;
        } else if (masterFragment != null && masterFragment instanceof PartListFragment) {
            // From the more-parts flow with no description, the part list handles back itself and
            // the press is consumed. Otherwise handleBackInProgress decides: true lets the press
            // go through leaveScreen, and false consumes it.
            Value value = (Value) bundle.getSerializable("values");
            if (value.isFromMoreParts() && value.hasNoDescription()) {
                ((PartListFragment) masterFragment).handleBack();
                return true;
            } else {

                if (((PartListFragment) masterFragment).handleBackInProgress()) {
                    return leaveScreen();
                } else {
                    return true;
                }
            }
        } else if (masterFragment != null && masterFragment instanceof WarrantyCheckFragment) {
            // A check screen outside the more-parts flow is left normally. Inside that flow, a
            // dialog is shown instead and the press is consumed.
            Value value = (Value) bundle.getSerializable("values");
            if (!value.isFromMoreParts()) {
                return leaveScreen();
            } else {
                ((WarrantyCheckFragment) masterFragment).showDialog();
                return true;
            }

        } else if (masterFragment instanceof IBaseStack) {
            // For any other screen that implements IBaseStack, handlingBack() returning true means
            // the screen kept the press; false leaves the screen and drops its history entry.
            if (!((IBaseStack) masterFragment).handlingBack()) {
                return leaveScreen();
            } else {
                return true;
            }

        } else {
            return super.onPresenterBackPressed();
        }
    }

    /**
     * Back through the base handler. A screen that it leaves is dropped from the active module's
     * stack as well, so that choosing the module again shows the screen beneath; guides and inbox
     * are never replayed.
     */
    private boolean leaveScreen() {
        // If the base handler declines, no module stack is touched and false is passed back to the
        // caller.
        if (!super.onPresenterBackPressed()) {
            return false;
        }
        // The stack popped is the one for the module that is active now, not for the screen that
        // was left. Inbox and guides have no case here.
        switch (navItemId) {
            case R.id.nav_item_alarm:
                popAlarmSingleStack();
                break;
            case R.id.nav_item_toolkit:
                popToolkitSingleStack();
                break;
            case R.id.nav_item_dashboard:
                popDashboardSingleStack();
                break;
            case R.id.nav_item_warranty:
                popWarrantySingleStack();
                break;
        }
        return true;
    }

    /**
     * Returns the fragment at the given position only when that back-stack entry is named
     * "navigationFragmentStack" (compared ignoring case). It relies on the fragment list and the
     * back stack lining up by index. The index must not be negative, and an index at or beyond the
     * back-stack count gives null.
     */
    public Fragment getFragmentAtIndex(int index) {
        FragmentManager fm = getView().getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();

        if (index < fm.getBackStackEntryCount()) {
            if ("navigationFragmentStack".equalsIgnoreCase(fm.getBackStackEntryAt(index).getName()))
                return fragments.get(index);
            return null;
        }
        return null;
    }


    public void handleWarrantyClaim(BaseWarranty warranty) {
        if (warranty instanceof UserLocationModel) {


        } else if (warranty instanceof PartDetailsModel) {


        }
    }

    /**
     * Trims the warranty history down to its root. For example, [WarrantyFragment, PartList,
     * PartDetails] becomes [WarrantyFragment]. A stack that is null, empty or holds one entry is
     * left as it is.
     */
    public void popWarrantyStack() {
        if (warrantyStack != null && warrantyStack.size() > 1) {
            BaseNavigationModel navigationModel = warrantyStack.elementAt(0);
            warrantyStack.clear();
            warrantyStack.push(navigationModel);
            Log.d("DashActPresenter", "WarrantyStack Size:" + warrantyStack.size());
        }
    }

    /**
     * Drops the top warranty entry; a null or empty stack is left alone, so no EmptyStackException
     * can be thrown.
     */
    public void popWarrantySingleStack() {
        if (warrantyStack != null && warrantyStack.size() > 0) {
            warrantyStack.pop();
        }
    }

    /**
     * Drops the top alarm entry; a null or empty stack is left as it is.
     */
    public void popAlarmSingleStack() {
        if (alarmStack != null && alarmStack.size() > 0) {
            alarmStack.pop();
        }
    }


    /**
     * Trims the toolkit history to its root, in the same way as popWarrantyStack. A stack that is
     * null, empty or holds one entry is left unchanged.
     */
    public void popToolkitStack() {
        if (toolkitStack != null && toolkitStack.size() > 1) {
            BaseNavigationModel navigationModel = toolkitStack.elementAt(0);
            toolkitStack.clear();
            toolkitStack.push(navigationModel);
            Log.d("DashActPresenter", "toolkitStack Size:" + toolkitStack.size());
        }
    }


    /**
     * Drops the top toolkit entry when there is one.
     */
    public void popToolkitSingleStack() {
        if (toolkitStack != null && toolkitStack.size() > 0) {
            toolkitStack.pop();
        }
    }



    /**
     * Drops the top dashboard entry when there is one; a null or empty stack is left as it is.
     */
    public void popDashboardSingleStack() {
        if (dashboardStack != null && dashboardStack.size() > 0) {
            dashboardStack.pop();
        }
    }

    /**
     * Shows the inbox as a MASTER screen through navigateTop. Unlike selecting the inbox item, it
     * neither rebuilds inboxStack nor changes the active module. Because navigateTop casts to
     * IBaseStack, InboxFragment must implement that interface for this to work.
     */
    public void setInbox(){
        InboxFragment fragment = InboxFragment.getInstance();

        BaseNavigationModel navigationModel = new BaseNavigationModel();
        navigationModel.setFragment(fragment);
        navigationModel.setType(BaseNavigationModel.ItemType.MASTER);
        navigationModel.setFragOptionsMask(2);
        navigateTop(navigationModel);
    }

}
