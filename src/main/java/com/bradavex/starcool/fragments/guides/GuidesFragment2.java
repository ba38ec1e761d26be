/*
 * Lists service guides through BaseRecyclerFragment with an MciRecyclerAdapter. On view creation
 * it checks ServiceGuideTable: if the table has no rows it re-authenticates and calls
 * updateGuides, otherwise it calls displayGuides directly. A swipe refresh always takes the
 * re-authenticate-and-update path. Tapping an item first logs a Firebase event, except for
 * eLearning links, and then opens the item: an eLearning package link opens that app or its store
 * page, and any other link opens InAppBrowserActivity for a result. When that result reports a
 * download, every row is redrawn.
 */
package com.bradavex.starcool.fragments.guides;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.fragments.BaseRecyclerFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvalia.android.api.JalvaliaException;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.activities.InAppBrowserActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.AlarmItemViewModel;
import com.bradavex.starcool.database.dbcontent.ServiceGuideTable;
import com.bradavex.starcool.presenters.GuidesPresenter;
import com.bradavex.starcool.stack.IGuidesStack;
import com.bradavex.starcool.util.HalosysReAuth;
import com.bradavex.starcool.util.StatusEnum;
import com.bradavex.starcool.util.Utils;

import java.util.List;
import java.util.Stack;

public class GuidesFragment2 extends BaseRecyclerFragment<GuidesPresenter,MciRecyclerAdapter> implements IHalosysResponseHandler, IGuidesStack {

    /**
     * Request code used when starting the browser; onActivityResult acts only on results that
     * carry this code.
     */
    public static final int REQUEST_CODE = 2001 ;
    private Stack<BaseNavigationModel> iBaseStack;
    /**
     * Shared instance returned by getInstance; it is created once and reused.
     */
    static GuidesFragment2 fragment ;
    private final String TAG = GuidesFragment2.class.getSimpleName();
    private SwipeRefreshLayout swipeRefresh;
    private TextView pullToRefresh ;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public MciRecyclerAdapter newAdapterInstance() {
        MciRecyclerAdapter mciRecyclerAdapter = new MciRecyclerAdapter(mContext);
        // Every adapter built here sends item taps to the listener field below.
        mciRecyclerAdapter.setListener(listener);
        return mciRecyclerAdapter;
    }

    /**
     * Records an analytics event, when one applies, and then always opens the item.
     */
    MciRecyclerAdapter.MciHolderInteractionListener listener = new MciRecyclerAdapter.MciHolderInteractionListener() {
        @Override
        public void onAlarmItemClick(AlarmItemViewModel alarmItemViewModel) {

            Bundle bundle = new Bundle();
            // The extension defaults to .pdf, and the guide type "Videos" (in any case) changes it
            // to .mp4; the extension is used only when deriving a filename from an ipaper URL.
            String fileFormat = ".pdf";
            if (alarmItemViewModel.getGuideType().equalsIgnoreCase("Videos")) {
                fileFormat = ".mp4";
            }

            // A link that contains the eLearning package name anywhere logs no event. For example,
            // "x,com.elearningforce.LMS" logs nothing, yet openFile still sends it to the browser,
            // because openFile checks only the first comma-separated entry.
            if (!alarmItemViewModel.getLink().trim().contains("com.elearningforce.LMS")) {
                //log analytics only if it is not elearning
                if (alarmItemViewModel.getLink().trim().contains("ipaper.ipapercms")) {
                    // For ipaper links the document name is taken from the URL plus the extension;
                    // for other links it is the trimmed getStr(), or "" when getStr() is null.
                    String filename = Utils.getFileNameFromTheUrl(alarmItemViewModel.getLink(), fileFormat);
                    bundle.putString("document_name", filename);
                } else {
                    bundle.putString("document_name", alarmItemViewModel.getStr() != null ? alarmItemViewModel.getStr().trim() : "");
                }
                bundle.putString("document_language", alarmItemViewModel.getLanguage());
                // Logs the event "service_guides_opened" with document_name and document_language.
                mFirebaseAnalytics.logEvent("service_guides_opened", bundle);
            }
            openFile(alarmItemViewModel);
        }
    };




    public static BaseFragment getInstance()
    {
        if(fragment == null)
        {
            fragment = new GuidesFragment2();
        }

        return fragment;
    }

    @Override
    protected GuidesPresenter initialisePresenter() {
        return new GuidesPresenter();
    }




    @Override
    public void onFailure(HalosysResponse halosysResponse) {
        Log.d(TAG, "onFailure , halosysResponse :"+halosysResponse);
    }

    @Override
    public void onSuccess(HalosysResponse halosysResponse) {
        Log.d(TAG, "onSuccess , halosysResponse :"+halosysResponse);

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((DashboardActivity)getActivity()).showSettingsMenu();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        pullToRefresh = (TextView)view.findViewById(R.id.pull_to_refresh_text);
        Utils.setTitleSubTitle(getActivity(), R.string.service_guides, -1);
        showTextError(false);


        ServiceGuideTable serviceGuideTable = new ServiceGuideTable();
        // The row count decides the first load: 0 or fewer rows go to the network through
        // reauthAndGetData, any other count calls displayGuides without re-authenticating.
        int databaseCount = serviceGuideTable.getCount(getActivity());


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Any earlier failure hint is hidden before the retry.
                showTextError(false);
                // A refresh always re-authenticates, whatever the database count is.
                reauthAndGetData();

            }
        });


        if(databaseCount<=0) {
            reauthAndGetData();
        }
        else
        {
            getPresenter().displayGuides();
        }
    }

    @Override
    public void addList(List<BaseViewModel> lists) {
        // Clearing before addAll makes each load replace the rows instead of adding to them.
        getAdapter().clear();
        getAdapter().addAll(lists);
    }

    private void reauthAndGetData()
    {
        try {
            HalosysReAuth.reAuth(mContext, new HalosysReAuth.OnHalosysReAuth() {
                @Override
                public void success(HalosysResponse response) {
                    //on success
                    Utils.showError(getActivity(),false);
                    // After re-authentication this calls updateGuides, while a first load with
                    // stored rows calls displayGuides.
                    getPresenter().updateGuides();

                }

                @Override
                public void failed(HalosysResponse res, StatusEnum status) {

                    Log.d(TAG, "failed: ");
                    try {
                        // The spinner stops and the hint appears only when isAvailable() is true;
                        // otherwise the failure changes nothing on screen.
                        if(isAvailable())
                        {
                            updateSwipeView(false);
                            showTextError(true);
                            Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                                @Override
                                public void onErrorClicked() {

                                    Log.d(TAG, "failed , onErrorClicked: ");

                                    // Retry reruns the full re-authentication.
                                    reauthAndGetData();
                                }
                            });

                        }

                    }
                    catch (Exception eg)
                    {
                        eg.printStackTrace();
                    }

                }
            });
        } catch (JalvaliaException e) {
            Log.d(TAG, "reauthAndGetData , JalvaliaException:" + e.getMessage());
            e.printStackTrace();

            try {
                // The exception path stops the spinner and shows the hint without checking
                // isAvailable, and its dialog click only logs.
                updateSwipeView(false);
                showTextError(true);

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

    private void openFile(AlarmItemViewModel link) {
        ServiceGuideTable serviceGuideTable = new ServiceGuideTable();
        // The local path is looked up by guide id but is only logged.
        String localPath = serviceGuideTable.getLocalFilePath(getActivity(), link.getGuideId());
        Log.d(TAG, "openFile , localPath :" + localPath);
        Log.d(TAG, "openFile , filename  :" + link.getStr());
        Log.d(TAG, "openFile , link :" + link.getLink());

        // A null or empty link opens nothing.
        if(link.getLink()!=null && !link.getLink().isEmpty()) {
            
            String[] eLearningResources = link.getLink().split(",");
            Log.d(TAG, "openFile  ,eLearningResources[0] :" + eLearningResources[0]);

            if (eLearningResources[0].trim().equalsIgnoreCase("com.elearningforce.LMS")) {
                openElearningApp(eLearningResources[0].trim());
            } else {
                startInAppBrowser(link);
            }
        }
    }


    public void showTextError(boolean flag)
    {
        if(pullToRefresh!=null) {
            pullToRefresh.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * No null check here, so swipeRefresh must already be bound by onViewCreated.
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
     * The browser gets the link, file name, guide id and guide type, with sharing, landscape and
     * download all enabled. mContext must be an Activity because of the cast before
     * startActivityForResult.
     */
    private void startInAppBrowser(AlarmItemViewModel mViewmodel) {
        Intent intent = new Intent(mContext, InAppBrowserActivity.class);
        intent.putExtra("URL", mViewmodel.getLink());
        intent.putExtra("fileName", mViewmodel.getStr());
        intent.putExtra("guideId", mViewmodel.getGuideId());
        intent.putExtra("isShareable",true);
        //give an option to change the orientation of the device
        intent.putExtra("IS_LANDSCAP_ALLOW",true);
        intent.putExtra("GUIDE_TYPE",mViewmodel.getGuideType());
        intent.putExtra("DOWNLOAD_GUIDE",true);
        ((Activity)mContext).startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // data or its extras may be null; getBoolean returns false when "item_downloaded"
                // is absent, so only an explicit true redraws all rows.
                boolean hasExtras = data != null && data.getExtras() != null;
                Log.d(TAG,"onActivityResult downloaded :"+(hasExtras ? data.getExtras().get("item_downloaded") : null));
                if(hasExtras && data.getExtras().getBoolean("item_downloaded"))
                {
                    getAdapter().notifyDataSetChanged();


                }
            }
        }

    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String pkgName){
        PackageManager pm = mContext.getPackageManager();
        try{
            pm.getPackageInfo(pkgName,PackageManager.GET_ACTIVITIES);
            return true;
        }catch(PackageManager.NameNotFoundException e){
            return false;
        }
    }
    private void openElearningApp(String pkgName)
    {
        Log.d(TAG,"openElearningApp , pkgName :"+pkgName);
        // An installed app is started through its launch intent; otherwise the store's market URI
        // is opened.
        if(appInstalledOrNot(pkgName)) {
            PackageManager manager = mContext.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage(pkgName);
            startActivity(i);

        }
        else
        {
            // If no activity handles the market scheme, the same package page is opened as a web
            // URL instead.
            try {
                //Start in google play
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
            } catch (ActivityNotFoundException anfe) {
                //Start in browser
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ pkgName)));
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

    @Override
    public boolean handlingBack() {
        // Returns false, so this fragment does not take the back press itself.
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
        // This layout must contain swiperefresh and pull_to_refresh_text, because onViewCreated
        // casts them.
        return R.layout.fragment_guides;
    }

    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }
}
