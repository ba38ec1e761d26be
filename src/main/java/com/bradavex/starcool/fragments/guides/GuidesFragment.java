/*
 * Shows service guides in an expandable recycler list, and every load first re-authenticates
 * through HalosysReAuth and asks the presenter for guides only after that succeeds. onViewCreated
 * binds the views, wires item taps to the in-app browser, and starts the first load; a swipe
 * refresh runs the same load path again. On failure the pull-to-refresh hint is shown, the refresh
 * spinner is stopped and a retryable error is shown. addList, the progress methods and the swipe
 * methods are public, so the list and these indicators can be changed from outside the fragment.
 */
package com.bradavex.starcool.fragments.guides;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.ExpandableRecyclerView;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.jalvalia.android.api.JalvaliaException;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.activities.InAppBrowserActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.AlarmItemViewModel;
import com.bradavex.starcool.presenters.GuidesPresenter;
import com.bradavex.starcool.stack.IGuidesStack;
import com.bradavex.starcool.util.HalosysReAuth;
import com.bradavex.starcool.util.StatusEnum;
import com.bradavex.starcool.util.Utils;

import java.util.List;
import java.util.Stack;

public class GuidesFragment extends BasePresenterFragment<GuidesPresenter> implements IHalosysResponseHandler,IGuidesStack {

    /**
     * Navigation stack for IGuidesStack; it stays null until whichStack(Stack) stores one, and
     * whichStack() returns it as is.
     */
    private Stack<BaseNavigationModel> iBaseStack;
    /**
     * Shared instance handed out by getInstance, so any field state carries over between callers.
     */
    static GuidesFragment fragment ;
    private ExpandableRecyclerView recylcerView;
    private final String TAG = GuidesFragment.class.getSimpleName();
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    private TextView pullToRefresh ;


    /**
     * Creates the fragment on the first call only; every later call returns that same object.
     */
    public static BaseFragment getInstance()
    {
        if(fragment == null)
        {
            fragment = new GuidesFragment();
        }

        return fragment;
    }

    @Override
    protected GuidesPresenter initialisePresenter() {
        return new GuidesPresenter();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recylcerView = (ExpandableRecyclerView) getView().findViewById(R.id.content_expan_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        pullToRefresh = (TextView)view.findViewById(R.id.pull_to_refresh_text);
        // The hint starts hidden and is shown again only by a failed re-authentication.
        showTextError(false);

        MciRecyclerAdapter mciRecyclerAdapter = new MciRecyclerAdapter(getActivity());
        // Tapping an alarm item opens its link through openFile.
        recylcerView.setAdapter(mciRecyclerAdapter,new MciRecyclerAdapter.MciHolderInteractionListener(){
            @Override
            public void onAlarmItemClick(AlarmItemViewModel model) {
                openFile(model);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh , isExpanded :" + recylcerView.isExpanded());
                // Any expanded group is collapsed before reloading, because addList then clears
                // the adapter and replaces its items.
                if(recylcerView.isExpanded())
                {
                    recylcerView.collapseGroup();
                }
                reauthAndGetData();

            }
        });

        Utils.setTitleSubTitle(getActivity(), R.string.service_guides, -1);
        // The first load uses the same re-authenticate-then-load path as a manual refresh.
        reauthAndGetData();
    }

    @Override
    public void onFailure(HalosysResponse halosysResponse) {
        Log.d(TAG, "onFailure , halosysResponse :"+halosysResponse);
    }

    @Override
    public void onSuccess(HalosysResponse halosysResponse) {
        Log.d(TAG, "onSuccess , halosysResponse :"+halosysResponse);
    }

    /**
     * Clearing before addAll makes each load replace the list instead of appending to it; a null
     * list throws at lists.size().
     */
    public void addList(List<BaseViewModel> lists) {

        Log.d(TAG, "addList , lists size:" + lists.size());
        recylcerView.getViewAdapter().clear();
        recylcerView.getViewAdapter().addAll(lists);
    }


    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Only the link is passed, under the key "URL"; mContext comes from the base fragment.
     */
    private void openFile(AlarmItemViewModel link) {
        Intent intent = new Intent(mContext, InAppBrowserActivity.class);
        intent.putExtra("URL", link.getLink());
        mContext.startActivity(intent);
    }


    /**
     * The null check makes this a no-op while pullToRefresh is not yet bound.
     */
    public void showTextError(boolean flag)
    {
        if(pullToRefresh!=null) {
            pullToRefresh.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    public void hideLayout()
    {
    }
    /**
     * Unlike showTextError there is no null check, so this needs onViewCreated to have bound
     * swipeRefresh first.
     */
    public void updateSwipeView(boolean flag)
    {
        swipeRefresh.setRefreshing(flag);
    }

    public void enableSwipeView(boolean flag)
    {
        swipeRefresh.setEnabled(flag);
    }


    /**
     * Failure is reported on two paths. An asynchronous failure arrives through failed(). A
     * JalvaliaException thrown during the call is caught below.
     */
    private void reauthAndGetData()
    {
        try {
            // Guides are requested only from the success callback, so no load starts unless
            // re-authentication succeeds.
            HalosysReAuth.reAuth(mContext, new HalosysReAuth.OnHalosysReAuth() {
                @Override
                public void success(HalosysResponse response) {
                    //on success
                    Utils.showError(getActivity(),false);
                    getPresenter().displayGuides();

                }

                @Override
                public void failed(HalosysResponse res, StatusEnum status) {

                    Log.d(TAG, "failed: ");
                    // The hint and spinner are updated before the isAvailable check, so the
                    // refresh indicator stops even when no dialog is shown.
                    showTextError(true);
                    updateSwipeView(false);
                    try {
                        if(isAvailable())
                        {
                            // The dialog's retry reruns the whole re-authentication, not just the
                            // guide request.
                            Utils.showError(getActivity(),true,R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                                @Override
                                public void onErrorClicked() {

                                        Log.d(TAG, "failed , onErrorClicked: ");

                                    reauthAndGetData();
                                }
                            });

                        }

                    }
                    catch (Exception eg)
                    {
                        // Exceptions raised while showing the dialog are printed and go no
                        // further.
                        eg.printStackTrace();
                    }

                }
            });
        } catch (JalvaliaException e) {
            Log.d(TAG, "reauthAndGetData , JalvaliaException:" + e.getMessage());
            e.printStackTrace();

            try {

                    // This dialog's click handler only logs, so this path offers no retry.
                    Utils.showError(getActivity(), true, R.string.server_error, new DashboardActivity.OnErrorClickCallBack() {
                        @Override
                        public void onErrorClicked() {
                            Log.d(TAG, "reauthAndGetData , JalvaliaException , onErrorClicked:");
                        }
                    });


            }
            catch (Exception eg)
            {
                eg.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the fragment is restored from the stack.
     */
    @Override
    public void onLoadFromStack() {

    }

    @Override
    public String onModuleChanging(int module, int position) {
        return null;
    }

    /**
     * Returns false, so this fragment does not take the back press itself.
     */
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
    public int getLayoutId() {
        // This layout must contain content_expan_view, progress_bar, swiperefresh and
        // pull_to_refresh_text, because onViewCreated casts each of them.
        return R.layout.fragment_guides2;
    }

    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }
}
