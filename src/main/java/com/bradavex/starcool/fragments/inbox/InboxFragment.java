/*
 * Shows the inbox as a recycler list whose content InboxPresenter delivers through addList, which
 * swaps the whole adapter content each time. Tapping an item refreshes the dashboard badge, logs
 * an analytics event and opens the item's URI in InAppBrowserActivity. The first time the view is
 * created while MciBaseInfoTable reports the notification prompt as not shown, the fragment asks
 * DashboardActivity for a bottom bar with accept and reject buttons. Pull-to-refresh does not call
 * the presenter; it sends a local broadcast, and updateSwipeView and showTextError let the spinner
 * and the hint text be driven from outside. Views are bound by ButterKnife in onCreateView and
 * unbound in onDestroyView.
 */
package com.bradavex.starcool.fragments.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BaseRecyclerFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.activities.InAppBrowserActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.ErrorViewModel;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.database.dbcontent.MciBaseInfoTable;
import com.bradavex.starcool.presenters.InboxPresenter;
import com.bradavex.starcool.stack.IInboxStack;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

import java.util.List;
import java.util.Stack;

/**
 * Also implements the inbox navigation-stack contract; the stack callbacks at the end only store
 * the stack or return fixed defaults.
 */
public class InboxFragment extends BaseRecyclerFragment<InboxPresenter, MciRecyclerAdapter> implements IInboxStack {

    private final String TAG = InboxFragment.class.getSimpleName();
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.pull_to_refresh_text)
    TextView pullToRefresh;
    /**
     * Set in onCreateView; unbind() in onDestroyView nulls swipeRefresh and pullToRefresh, which
     * is why the public setters below check for null.
     */
    Unbinder unbinder;
    /**
     * Assigned only when the notification prompt is shown in onViewCreated, so it stays null on
     * every other path.
     */
    BottomView bottomView;
    /**
     * Navigation stack handed in through whichStack(Stack); this fragment only keeps it and
     * returns it.
     */
    private Stack<BaseNavigationModel> iBaseStack;
    //***********************
    // Constructor
    //***********************
    public InboxFragment() {
    }

    /**
     * No arguments bundle is attached here, so the getArguments() passed to the presenter on retry
     * is null unless a caller sets arguments.
     */
    public static InboxFragment getInstance() {
        return new InboxFragment();
    }


    @Override
    public MciRecyclerAdapter newAdapterInstance() {
        MciRecyclerAdapter adapter = new MciRecyclerAdapter(mContext);
        // Wires the item-click, retry and edit-mode callbacks below into every holder the adapter
        // creates.
        adapter.setListener(listener);
        return adapter;
    }

    @Override
    protected InboxPresenter initialisePresenter() {
        return new InboxPresenter();
    }

    /**
     * Created at field initialisation, so it already exists when the base class asks for the
     * adapter.
     */
    MciRecyclerAdapter.InboxHolderInteractionListener listener = new MciRecyclerAdapter.InboxHolderInteractionListener() {
        // Edit-mode flag lives in the listener itself; the adapter sets and reads it through the
        // two methods below, and it starts as false.
        private boolean isEditMode;

        @Override
        public void onInboxItemClick(String uri, int position) {
            // Refreshes the badge before leaving, then logs the opened URI under
            // "opened_from_inbox" and launches the browser with it as the "URL" extra.
            updateNotificationCount();
            Bundle saveBundle = new Bundle();
            saveBundle.putString("opened_from_inbox", uri);
            FEvent.log("messages_inbox", saveBundle);
            Intent intent = new Intent(mContext, InAppBrowserActivity.class);
            intent.putExtra("URL", uri);
            mContext.startActivity(intent);
        }

        @Override
        public void onErrorRefreshClicked(ErrorViewModel errorViewModel) {
            // Retry from an error row shows the progress view and reloads through the presenter
            // with this fragment's arguments.
            showProgress();
            getPresenter().onLoad(getArguments());
        }

        @Override
        public void setInboxEditMode(boolean isInboxEditModel) {
            isEditMode = isInboxEditModel;
        }

        @Override
        public boolean isInboxEditModel() {
            return isEditMode;
        }
    };


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated: ");
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.inbox, -1);
        MciBaseInfoTable infoTable = new MciBaseInfoTable();
        // The bottom prompt appears only when this flag is false.
        boolean shown = infoTable.isNotificationShown(mContext);
        Log.d(TAG, "notificationShown: " + shown);
        if (!shown) {
            // The cast requires the host to be DashboardActivity; showBottomBar may return null,
            // in which case no listeners are attached.
            bottomView = ((DashboardActivity) getActivity()).showBottomBar(R.layout.inbox_bottom_view, true);
            if (bottomView != null) {
                final View tBg = bottomView.findViewById(R.id.t_bg);

                // Hides the t_bg view while the bar animates and shows it again when the animation
                // ends.
                bottomView.setAnimListener(new BottomView.animListener() {
                    @Override
                    public void onAnimationStart() {
                        tBg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd() {
                        tBg.setVisibility(View.VISIBLE);
                    }
                });
                Button accpet = (Button) bottomView.findViewById(R.id.accept);
                accpet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting updates the user through the presenter, stores the flag and
                        // logs "enabled" under "notification_permission".
                        getPresenter().updateUser();
                        MciBaseInfoTable infoTable = new MciBaseInfoTable();
                        infoTable.addNotificationAccept(mContext, true);
                        Bundle saveBundle = new Bundle();
                        saveBundle.putString("change_status", "enabled");
                        FEvent.log("notification_permission", saveBundle);
                    }
                });
                Button reject = (Button) bottomView.findViewById(R.id.reject);
                reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rejecting logs "disabled", hides the bar and stores the flag with the
                        // same true value that accept stores.
                        Bundle saveBundle = new Bundle();
                        saveBundle.putString("change_status", "disabled");
                        FEvent.log("notification_permission", saveBundle);
                        showHideBottomView(false);
                        MciBaseInfoTable infoTable = new MciBaseInfoTable();
                        infoTable.addNotificationAccept(mContext, true);
                    }
                });
            }
        }

        // A refresh clears the error state and broadcasts NOTIFICATION_RECEIVED locally; the
        // spinner keeps turning until updateSwipeView(false) is called.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Utils.showError(getActivity(), false);
                Log.i(TAG, "onRefresh called from SwipeRefreshLayout");
                LocalBroadcastManager.getInstance(mContext).
                        sendBroadcast(new Intent("com.fcm.action.NOTIFICATION_RECEIVED"));
            }
        });
    }

    @Override
    public void addList(List<BaseViewModel> list) {
        // Replaces the list instead of appending, so an empty list leaves the inbox empty.
        MciRecyclerAdapter adapter = getAdapter();
        adapter.clear();
        getAdapter().addAll(list);
    }

    public void updateSwipeView(boolean show) {
        // Skips the call when the fragment is detached or the binding has already been cleared.
        if (isAdded() && swipeRefresh != null) {
            swipeRefresh.setRefreshing(show);
        }
    }

    public void showTextError(boolean show) {
        if (pullToRefresh != null) {
            pullToRefresh.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showHideBottomView(boolean show) {
        // Only usable after onViewCreated has created the bar; bottomView is null otherwise.
        bottomView.showBottomView(show);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_inbox;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super has inflated the layout returned by getLayoutId, so the @BindView
        // fields exist before onViewCreated runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void updateNotificationCount() {
        FragmentActivity activity = getActivity();
        // Does nothing when the host is not DashboardActivity.
        if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).updateNotificationCount();
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: ");
        // Hides the inbox action and its action view, and has the dashboard hide its settings
        // entry, while this screen is showing.
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
        }
        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean handlingBack() {
        // Back presses are not consumed here.
        return false;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.d(TAG, "onCreateOptionsMenu: ");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        // Returns whatever stack was last given through whichStack(Stack), or null if none was
        // given.
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> baseStack) {
        iBaseStack = baseStack;
    }

    @Override
    public String onModuleChanging(int toLoadModule, int currentModule) {
        // Returns null for every module change.
        return null;
    }
}
