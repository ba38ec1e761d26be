/*
 * Splash screen that plays a frame animation, signs the device in to the Halosys backend and fills
 * local reference tables before opening the next screen. When the network is available, a
 * background task initializes BaseHalosys and registers a device-based user if no login email is
 * stored. It then starts a login, whose reply arrives through onSuccess or onFailure. A successful
 * login saves the email, fetches and decrypts the cloud storage keys, starts pending file uploads
 * and runs six sync tasks in parallel. Each sync task sets its own completion flag, and
 * checkAndStartDashBoard opens the next screen once all six are set, while the offline path and
 * most failures go straight to launchDashboard.
 */
package com.bradavex.starcool.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.activities.BaseActivity;
import com.core.componentkit.ui.views.CompButton;
import com.core.elements.halosys.BaseHalosys;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.facebook.stetho.common.LogUtil;
import com.jalvalia.android.EOperator;
import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.jalvalia.android.api.impl.Session;
import com.bradavex.starcool.R;
import com.bradavex.starcool.data.response.AmazonS3Resource;
import com.bradavex.starcool.database.dbcontent.AlarmCodeTable;
import com.bradavex.starcool.database.dbcontent.B2BUnitTable;
import com.bradavex.starcool.database.dbcontent.RefrigerantItemsTable;
import com.bradavex.starcool.database.dbcontent.SerialNumPatternTable;
import com.bradavex.starcool.database.dbcontent.ServiceGuideTable;
import com.bradavex.starcool.database.dbcontent.SoftwareInfoTable;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable;
import com.bradavex.starcool.threadpool.DefaultExecutorSupplier;
import com.bradavex.starcool.util.AmazonS3Util;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.EncryptionUtils;
import com.bradavex.starcool.util.FileUtils;
import com.bradavex.starcool.util.HalosysReAuth;
import com.bradavex.starcool.util.SharedPref;
import com.bradavex.starcool.util.UploadBinFileAsyncTask;
import com.bradavex.starcool.util.Utils;
import com.bradavex.starcool.util.WarrantyDownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

/**
 * Receives the login reply through the IHalosysResponseHandler callbacks, which run only after
 * loginHelomem has started the login.
 */
public class SplashActivity extends BaseActivity implements IHalosysResponseHandler {
    private final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Passed as the unique id of the login request; onSuccess compares response.getUniqueId() with
     * it to recognize the login reply.
     */
    public static final int LOGIN_HALOSYS_ID = 1002;
    View parent;
    /**
     * Written on the background thread in loginHelomem once BaseHalosys.initialize has succeeded,
     * and read later in onSuccess, which runs only after the login it depends on, to save it under
     * LOGIN_EMAIL.
     */
    String email;
    /**
     * The six flags are set to true only on the main thread, each in the onPostExecute of its sync
     * task, and are never reset. An exception caught inside a task's doInBackground still lets its
     * flag be set.
     */
    boolean alarmCodeCompleted;
    boolean serviceGuideCompletd;
    boolean b2bCompleted;
    boolean patternsCompleted;
    boolean refrigeratedComplted;
    boolean softwareInfoCompleted;
    /**
     * Bound views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.btn_retry)
    CompButton btnRetry;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_lin)
    LinearLayout errorLin;
    @BindView(R.id.progress_bar2)
    ProgressBar progressBar2;
    /**
     * Assigned on a background thread inside getAmazonS3KeyResource.
     */
    private ISession mSession;
    /**
     * Holds the ButterKnife binding so onDestroy can release the bound views.
     */
    private Unbinder unbinder1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate because a theme must be in place before any view
        // is inflated.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        /*
        * Generate encryption key
        * */
        EncryptionUtils.saveEncryptionKey(this);
        parent = findViewById(R.id.parent_base);
        String languagePref = null;
        // Binding must come before callJalvalia and the animation, which use errorLin and
        // imageView.
        unbinder1 = ButterKnife.bind(this);
        Locale defaultLocale = Locale.getDefault();
        languagePref = defaultLocale.getLanguage();
        Log.d(TAG, "language: " + languagePref);
        // When offline, this already calls finish() and starts the next activity, yet the lines
        // below still run, because finish only takes effect after onCreate returns.
        callJalvalia();
        // The cast needs the drawable resource to be an animation-list, otherwise it throws
        // ClassCastException. start() then cycles its frames as the view background.
        AnimationDrawable frameAnimation
                = (AnimationDrawable) getResources().getDrawable(R.drawable.background_splash_list);
        imageView.setBackgroundDrawable(frameAnimation);
        frameAnimation.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Observable.defer postpones the call to getJalvaliaInit until a subscriber subscribes, and
     * runs it again for each subscription.
     */
    private static Observable<Object> callJalvaliaInit(Context context, final String savedPassword) {
        return Observable.defer(new Func0<Observable<Object>>() {
            @Override
            public Observable<Object> call() {
                return Observable.just(getJalvaliaInit(context));
            }
        });
    }

    /**
     * With a network, the error layout is hidden and the login chain starts. Its background work
     * reports its own failures, so this catch only covers exceptions thrown while the task is
     * being set up. Without a network, no sync happens and the next screen opens at once.
     */
    private void callJalvalia() {
        if (Utils.isNetworkAvailable(this)) {
            errorLin.setVisibility(View.GONE);
            try {
                loginHelomem();
            } catch (Exception e) {
                e.printStackTrace();
                launchDashboard();
            }
        } else {
            launchDashboard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder1.unbind();
    }

    @SuppressLint("StaticFieldLeak")
    private void loginHelomem() throws JalvaliaException, NullPointerException {
        // The device's ANDROID_ID is the basis of the account email, and the anonymous task below
        // captures it for both registration and login.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d(TAG, "loginHelomem , androidId :" + androidId);
        // doInBackground returns either the string "error" as a marker or the result of
        // registration. onPostExecute checks for that marker on the main thread.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                Log.d(TAG, "Network Available Going for Halosys initialize");
                try {
                    // Initialization must succeed before any Session call. If it fails, "error" is
                    // returned and the screen moves on without a login.
                    BaseHalosys.initialize(SplashActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "initialize Error....");
                    return "error";
                }
                // LOGIN_EMAIL is saved only in onSuccess, so an empty value means no login has
                // succeeded yet, and registration runs only in that case.
                String emailSP = SharedPref.getInstance(SplashActivity.this).getString("LOGIN_EMAIL");
                // This field write happens off the main thread. onSuccess reads the field only
                // after the login that follows has completed.
                email = androidId + "@halosys.com";
                Log.d(TAG, email + ":email: Calling Register USer....emailSP: " + emailSP);
                Object returnVal = "";

                try {
                    if (TextUtils.isEmpty(emailSP)) {
                        try {
                            // A registration failure returns "error", so onPostExecute skips the
                            // login and opens the next screen.
                            returnVal = Session.getInstance().registerUser("MCI", "Android", email, "", "1234", null, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "error";
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When an email is already saved, returnVal stays "" and onPostExecute goes
                // straight to login. For example, emailSP "x" gives "", which is not "error", so
                // the login is called.
                return returnVal;
            }

            @Override
            protected void onPostExecute(Object s) {
                Log.e(TAG, "Register done, trying to call login...." + s);
                // Only the marker string, compared ignoring case, leads to the next screen. Any
                // other result, including null or "", leads to a login attempt.
                if (s != null && s instanceof String && ((String) s).equalsIgnoreCase("error")) {
                    launchDashboard();
                } else {
                    // onSuccess recognizes the reply by LOGIN_HALOSYS_ID; the empty second
                    // argument is passed as it stands.
                    BaseHalosys baseHalosys = new BaseHalosys(LOGIN_HALOSYS_ID, "");
                    try {
                        baseHalosys.login(SplashActivity.this, androidId + "@halosys.com", "1234");
                    } catch (Exception e) {
                        // An exception from login is rethrown as an unchecked exception on the
                        // main thread, so this path does not fall back to launchDashboard.
                        throw new IllegalArgumentException();
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onFailure(HalosysResponse response) {
        /*
        * Failed to login to halosys, continue to the next screen
        * */
        Log.d(TAG, "Login Failed: " + response.getErrorMessage());
        // The next screen opens without any sync or key setup.
        launchDashboard();
    }

    @Override
    public void onSuccess(HalosysResponse response) {
        /*
        * login success store user email in shared preference
        * */
        Log.d(TAG, response.getUniqueId() + " <Login onSuccess: " + response.getiClientObjectList());
        /*
         * Instantiated only for the side effects of its constructor
         * */
        new WarrantyItemTable();

        // Replies with any other unique id do nothing here.
        if (response.getUniqueId() == LOGIN_HALOSYS_ID) {
            // The email is saved before the resource fetch starts, so the next launch finds
            // LOGIN_EMAIL set and skips registration.
            HalosysReAuth.registerMciUser(this);
            SharedPref.getInstance(this).saveString("LOGIN_EMAIL", email);
            /*
            * Async for Getting Resources from Halosys
            * */
            new FetchEncryptedAmazonResourceAsynch().execute();

        }
    }

    /**
     * finish() runs first, and startActivity still works afterwards because the activity's context
     * stays valid until it is destroyed. The progress bar check guards against the view not being
     * bound.
     */
    private void launchDashboard() {
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.GONE);
        }
        finish();
        // A non-empty GET_STARTED_SCREEN value opens the dashboard; otherwise the get-started
        // screen opens.
        String reload_screen = SharedPref.getInstance(this).getString("GET_STARTED_SCREEN");
        if (!TextUtils.isEmpty(reload_screen)) {
            /*
            * If get started screen already shown
            * */
            Bundle extras = getIntent().getExtras();
            Intent intent = new Intent(this, DashboardActivity.class);
            // If the intent carries a non-empty google.message_id extra, the dashboard gets
            // LaunchInbox set to true.
            if (extras != null && !TextUtils.isEmpty(extras.getString("google.message_id"))) {
                intent.putExtra("LaunchInbox", true);
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(this, GetStartedActivity.class));
        }
    }

    /**
     * Each task's onPostExecute runs in turn on the main thread, and the flags only ever become
     * true. So only the call that sets the sixth flag finds all of them true, and this path opens
     * the next screen once. For example, if refrigerant items finish last, the five earlier calls
     * each find at least one flag false.
     */
    private void checkAndStartDashBoard() {
        if (alarmCodeCompleted && serviceGuideCompletd && b2bCompleted && patternsCompleted && refrigeratedComplted && softwareInfoCompleted) {
            launchDashboard();
        }
    }


    /**
     * Runs the download on a shared background executor without waiting for it, and any exception
     * is ignored. The local target path comes from FileUtils for the same key as the remote
     * object.
     */
    private void downloadImage(final String thumbnailUrl) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AmazonS3Util.getTransferUtility(SplashActivity.this).download("mci-dev-storage", thumbnailUrl, FileUtils.getFilePathToDownloadImage(SplashActivity.this, thumbnailUrl));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns null for every context, so callJalvaliaInit emits one null item.
     */
    private static Object getJalvaliaInit(Context context) {
        return null;
    }

    /**
     * Called from FetchEncryptedAmazonResourceAsynch on a background thread. It returns the raw
     * service result, or null when the call throws or the service returns nothing.
     */
    public Object getAmazonS3KeyResource() {
        Object serviceResposne = null;
        try {
            mSession = Session.getInstance();
            serviceResposne = mSession.executeService("MCI_AWS_S3KeysServiceProvider", null, true);
        } catch (JalvaliaException e) {
            Log.i(TAG, "getAmazonS3UploadUrl : JalvaliaException - " + e.getMessage());
        } catch (Exception e) {
            LogUtil.i(TAG, "getAmazonS3UploadUrl : Exception - " + e.getMessage());
        }
        return serviceResposne;
    }

    /**
     * Runs once, after a successful login. It fetches the key resource off the main thread, then
     * stores and applies it on the main thread and starts the data sync.
     */
    private class FetchEncryptedAmazonResourceAsynch extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG, "onPreExecute , fetching amazon resources started...");
        }

        @Override
        protected String doInBackground(Void... voids) {
            String response = null;
            try {
                Object obj = getAmazonS3KeyResource();
                if (obj != null) {
                    // The response object is kept as its toString form. That string is what gets
                    // saved and parsed later.
                    response = obj.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground , exception while Fetching details from server :" + e.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d(TAG, "onPreExecute , fetching amazon resources completed , response received :" + !TextUtils.isEmpty(s));
            if (s != null && !TextUtils.isEmpty(s)) {
                // The string must be saved before setAmazonKeyDetails runs, because that method
                // reads it back from local storage rather than taking it as an argument.
                EncryptionUtils.saveEncryptedResourceStringLocally(s);
                setAmazonKeyDetails();
            }
            // Called whether or not keys were received, so the sync always starts after a
            // successful login.
            prepareApplicationData();
        }
    }

    /**
     * The six sync tasks run on THREAD_POOL_EXECUTOR so they can run at the same time rather than
     * one after another on the default serial executor. They finish in any order, which is why
     * launching is gated by the flags rather than by call order.
     */
    private void prepareApplicationData() {
        // The warranty service is started on every successful login, and nothing here waits for
        // it.
        startService(new Intent(this, WarrantyDownloadService.class));
        if (Utils.isNetworkAvailable(this)) {
            File[] allFiles = FileUtils.getAllIotCloudFiles(this);
            // Uploads run only with a network and at least one file. They are not part of the six
            // flags, so the screen may close before they finish.
            if (allFiles != null && allFiles.length > 0) {
                uploadToIOTCloud(allFiles);
            }
        }
        /*
         * Fetching All the Alarm Codes
         * */
        new GetAlarmCodes().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        /***
         * Fetching All the Service Guides
         */
        new GetServiceGuides().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        /***
         * Fetching All the B2B Ids
         */
        new GetB2BUnitId().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        /*
        Fetching All the Serial Num Patterns
         */
        new GetSerialNumPatten().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        /*
         * Fetching All the Refrigerant Items
         * */
        new GetRefrigerantItems().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        /*
         * Fetching All the Software Info
         * */
        new GetSoftwareInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Parses the saved response and decrypts both key fields with the key stored by
     * EncryptionUtils.saveEncryptionKey, which onCreate calls first. A null parse result leaves
     * AmazonS3Util without new keys.
     */
    private void setAmazonKeyDetails() {
        String encryptedResponse = EncryptionUtils.getEncryptedResourceStringSavedLocally();
        AmazonS3Resource amazonS3Resource = EncryptionUtils.getAmazonResourceFromResponse(encryptedResponse);
        if (amazonS3Resource != null) {
            String secretKey = EncryptionUtils.decrypt(amazonS3Resource.getSecretAccessKey(), EncryptionUtils.getEncryptionKey(SplashActivity.this));
            String accessKey = EncryptionUtils.decrypt(amazonS3Resource.getAccessKeyID(), EncryptionUtils.getEncryptionKey(SplashActivity.this));
            AmazonS3Util.setKeyDetails(secretKey, accessKey);
        }
    }

    /*
     * Uploading all the BIN files to Amazon IOT Cloud
     * */
    private void uploadToIOTCloud(File[] allFiles) {
        // Each file gets its own upload task on SERIAL_EXECUTOR, so uploads run one at a time in
        // array order, apart from the thread pool used by the sync tasks.
        for (File file : allFiles) {
            File currentFile = file;
            new UploadBinFileAsyncTask(integer -> {
                // Only a result of 200 deletes the local copy, found by file name in the IOT
                // folder. Any other result leaves the file in place.
                if (integer == 200) {
                    /*
                     * After Successfully uploading to amazon Deleting the Local files from Temp
                     * */
                    File fileToDelete = FileUtils.getMCIIOTFolderPath(currentFile.getName(), SplashActivity.this);
                    fileToDelete.delete();
                }
            }, this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, currentFile.getAbsolutePath());
        }
    }

    /*
     * Async Task to Fetch all the Alarm codes from HalosysDb
     * */
    private class GetAlarmCodes extends AsyncTask<Void, Void, List<IClientObject>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<IClientObject> doInBackground(Void... voids) {
            // A local count of zero or less triggers a full fetch of up to 1000 records. Otherwise
            // only records whose LastModifiedTime is later than the newest local date are fetched,
            // up to 100000.
            List<IClientObject> itemList = null;
            AlarmCodeTable alarmCodeTable = new AlarmCodeTable();
            ClientObjectType clientObjectType = new ClientObjectType("MCI-AlarmCodes");
            try {
                int count = alarmCodeTable.getCount(SplashActivity.this);
                if (count <= 0) {
                    itemList = clientObjectType.search(0, 1000, null, null, true);
                } else {
                    // Here, as in GetSoftwareInfo, the stored max date passes through
                    // getDateTimeFromUTC before getUtcDateTime. Service guides, B2B units and
                    // refrigerant items pass it straight to getUtcDateTime.
                    String maxDate = alarmCodeTable.getMaxDate(SplashActivity.this);
                    String dateTimeUTC = DateUtilsMci.getDateTimeFromUTC(maxDate);
                    String utcDateTime = DateUtilsMci.getUtcDateTime(dateTimeUTC);
                    List<FilterStatement> filterStatementList = new ArrayList<>();
                    FilterStatement filterStatement = new FilterStatement("LastModifiedTime", EOperator.GREATER_THAN, "%20" + utcDateTime);
                    filterStatementList.add(filterStatement);
                    itemList = clientObjectType.searchWithFilterStatement(0, 100000, filterStatementList, null, null, null, null);
                    Log.d(TAG, "doInBackground alarm client itemList :" + itemList.size());
                }
                /*
                * Download the images referenced by the fetched alarm codes
                * that are not stored locally yet.
                * */
                if (itemList != null && itemList.size() > 0) {
                    for (IClientObject iClientObject : itemList) {
                        Map<String, Object> mapValues = iClientObject.getData();
                        if (mapValues != null) {
                            String filePath;
                            // ImageURL may hold several comma-separated paths. For example,
                            // "a.png,,b.png" splits into "a.png", "" and "b.png": the empty part
                            // is skipped, and each path with no local file is downloaded.
                            String imageUrl = mapValues.get("ImageURL") != null ? mapValues.get("ImageURL").toString() : "";
                            String[] fileplatharray = imageUrl.split(",");
                            for (int i = 0; i < fileplatharray.length; i++) {
                                filePath = fileplatharray[i];
                                if (!TextUtils.isEmpty(filePath)) {
                                    File downloadedFile = FileUtils.getFilePathToDownloadImage(SplashActivity.this, filePath);
                                    if (!downloadedFile.exists()) {
                                        // Downloads are queued on another executor and not
                                        // awaited, so alarmCodeCompleted can be set before the
                                        // images arrive.
                                        downloadImage(filePath);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Storing runs in its own try, so it still happens after a failure in the fetch or
                // image block, with whatever itemList holds at that point.
                alarmCodeTable.addAlarmCode(SplashActivity.this, itemList);
                if (itemList != null) {
                    for (IClientObject iClientObject : itemList) {
                        Map<String, Object> mapValues = iClientObject.getData();
                        if (mapValues != null) {
                            String alarmStatus = mapValues.get("AlarmStatus") != null ? mapValues.get("AlarmStatus").toString() : "";
                            String alarmCodeID = mapValues.get("AlarmCodeId") != null ? mapValues.get("AlarmCodeId").toString() : "";
                            // Records are first inserted, then removed when AlarmStatus is
                            // non-empty and does not parse as true. Boolean.parseBoolean accepts
                            // only "true", ignoring case, so "false", "0" or "no" cause deletion.
                            // A missing or empty status keeps the record.
                            if (!TextUtils.isEmpty(alarmStatus) && !Boolean.parseBoolean(alarmStatus)) {
                                alarmCodeTable.deleteRecord(SplashActivity.this, alarmCodeID);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemList;
        }

        @Override
        protected void onPostExecute(List<IClientObject> iClientObjects) {
            super.onPostExecute(iClientObjects);
            alarmCodeCompleted = true;
            checkAndStartDashBoard();
        }
    }

    /**
     * Same first-full-then-incremental fetch as the alarm codes, followed by removal of records
     * whose Status is numerically zero.
     */
    private class GetServiceGuides extends AsyncTask<Void, Void, List<IClientObject>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<IClientObject> doInBackground(Void... voids) {
            List<IClientObject> itemList = null;
            ServiceGuideTable serviceGuideTable = new ServiceGuideTable();
            ClientObjectType clientObjectType = new ClientObjectType("MCI-ServiceGuides");
            try {
                int count = serviceGuideTable.getCount(SplashActivity.this);
                if (count <= 0) {
                    itemList = clientObjectType.search(0, 1000, null, null, true);
                } else {
                    String maxDate = serviceGuideTable.getMaxDate(SplashActivity.this);
                    String utcDateTime = DateUtilsMci.getUtcDateTime(maxDate);
                    List<FilterStatement> filterStatementList = new ArrayList<>();
                    FilterStatement filterStatement = new FilterStatement("LastModifiedTime", EOperator.GREATER_THAN, "%20" + utcDateTime);
                    filterStatementList.add(filterStatement);
                    itemList = clientObjectType.searchWithFilterStatement(0, 100000, filterStatementList, null, null, null, null);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call sits outside the fetch try, so it runs even after a failed fetch, with
            // itemList possibly null.
            serviceGuideTable.addServiceGuide(SplashActivity.this, itemList);
            if (itemList != null) {
                for (IClientObject iClientObject : itemList) {
                    Map<String, Object> mapValues = iClientObject.getData();
                    if (mapValues != null) {
                        String status = mapValues.get("Status") != null ? mapValues.get("Status").toString() : "";
                        String serviceGuideID = mapValues.get("ServiceGuideId") != null ? mapValues.get("ServiceGuideId").toString() : "";
                        try {
                            // Status is parsed as a double, so "0" and "0.0" both delete the
                            // record, while "1" keeps it. Non-numeric text throws
                            // NumberFormatException, which is caught for that record only, and the
                            // loop goes on.
                            if (!TextUtils.isEmpty(status) && Double.parseDouble(status) == 0) {
                                serviceGuideTable.deleteRecord(SplashActivity.this, serviceGuideID);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return itemList;
        }

        @Override
        protected void onPostExecute(List<IClientObject> iClientObjects) {
            super.onPostExecute(iClientObjects);
            serviceGuideCompletd = true;
            checkAndStartDashBoard();
        }
    }

    /**
     * Same fetch pattern as the alarm codes, but with no image download and no deletion pass.
     */
    private class GetB2BUnitId extends AsyncTask<Void, Void, List<IClientObject>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<IClientObject> doInBackground(Void... voids) {
            List<IClientObject> itemList = null;
            B2BUnitTable b2BUnitTable = new B2BUnitTable();
            ClientObjectType clientObjectType = new ClientObjectType("MCI-B2BUnits");
            try {
                int count = b2BUnitTable.getCount(SplashActivity.this);
                if (count <= 0) {
                    itemList = clientObjectType.search(0, 1000, null, null, true);
                } else {
                    String maxDate = b2BUnitTable.getMaxDate(SplashActivity.this);
                    String dateTimeUTC = DateUtilsMci.getUtcDateTime(maxDate);
                    List<FilterStatement> filterStatementList = new ArrayList<>();
                    FilterStatement filterStatement = new FilterStatement("LastModifiedTime", EOperator.GREATER_THAN, "%20" + dateTimeUTC);
                    filterStatementList.add(filterStatement);
                    itemList = clientObjectType.searchWithFilterStatement(0, 100000, filterStatementList, null, null, null, null);

                }
                if (itemList != null) {
                    Log.d(TAG, "doInBackground , b2bUnit records size from halosys :" + itemList.size());
                }
                // Storing sits inside the try, so it is skipped when the search throws, but still
                // runs when the search returns null.
                b2BUnitTable.addB2BUnitIdToLocalDb(SplashActivity.this, itemList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemList;
        }

        @Override
        protected void onPostExecute(List<IClientObject> iClientObjects) {
            super.onPostExecute(iClientObjects);
            b2bCompleted = true;
            checkAndStartDashBoard();
        }
    }

    /**
     * Unlike the other tasks, this one ignores local data and always requests the first 1000
     * records in full.
     */
    private class GetSerialNumPatten extends AsyncTask<Void, Void, List<IClientObject>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<IClientObject> doInBackground(Void... voids) {
            List<IClientObject> itemList = null;
            ClientObjectType clientObjectType = new ClientObjectType("MCI-SerialNumPatterns");
            try {
                itemList = clientObjectType.search(0, 1000, null, null, true);
                if (itemList != null) {
                    Log.d(TAG, "doInBackground , b2bUnit records size from halosys :" + itemList.size());
                }
                SerialNumPatternTable serialNumPatternTable = new SerialNumPatternTable();
                serialNumPatternTable.addRecordToDb(SplashActivity.this, itemList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemList;
        }

        @Override
        protected void onPostExecute(List<IClientObject> iClientObjects) {
            super.onPostExecute(iClientObjects);
            patternsCompleted = true;
            checkAndStartDashBoard();
        }
    }

    /**
     * Same incremental fetch as GetB2BUnitId, storing through addRecordToDb, with no deletion
     * pass.
     */
    private class GetRefrigerantItems extends AsyncTask<Void, Void, List<IClientObject>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<IClientObject> doInBackground(Void... voids) {
            List<IClientObject> itemList = null;
            RefrigerantItemsTable refrigerantItemsTable = new RefrigerantItemsTable();
            ClientObjectType clientObjectType = new ClientObjectType("MCI-RefrigerantItems");
            try {
                int count = refrigerantItemsTable.getCount(SplashActivity.this);
                if (count <= 0) {
                    itemList = clientObjectType.search(0, 1000, null, null, true);
                } else {
                    String maxDate = refrigerantItemsTable.getMaxDate(SplashActivity.this);
                    String dateTimeUTC = DateUtilsMci.getUtcDateTime(maxDate);
                    List<FilterStatement> filterStatementList = new ArrayList<>();
                    FilterStatement filterStatement = new FilterStatement("LastModifiedTime", EOperator.GREATER_THAN, "%20" + dateTimeUTC);
                    filterStatementList.add(filterStatement);
                    itemList = clientObjectType.searchWithFilterStatement(0, 100000, filterStatementList, null, null, null, null);

                }
                if (itemList != null) {
                    Log.d(TAG, "doInBackground , b2bUnit records size from halosys :" + itemList.size());
                }
                refrigerantItemsTable.addRecordToDb(SplashActivity.this, itemList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemList;
        }

        @Override
        protected void onPostExecute(List<IClientObject> iClientObjects) {
            super.onPostExecute(iClientObjects);
            refrigeratedComplted = true;
            checkAndStartDashBoard();
        }
    }


    /**
     * Like GetAlarmCodes, it converts the max date twice before building the filter. It sets the
     * sixth flag that checkAndStartDashBoard needs.
     */
    private class GetSoftwareInfo extends AsyncTask<Void, Void, List<IClientObject>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<IClientObject> doInBackground(Void... voids) {
            List<IClientObject> itemList = null;
            SoftwareInfoTable softwareInfoTable = new SoftwareInfoTable();
            ClientObjectType clientObjectType = new ClientObjectType("MCI-SoftwareInfo");
            try {
                // A count of zero or less means a full fetch of up to 1000 records; otherwise only
                // changes newer than the local max date are fetched.
                int count = softwareInfoTable.getCount(SplashActivity.this);
                if (count <= 0) {
                    itemList = clientObjectType.search(0, 1000, null, null, true);
                } else {
                    String maxDate = softwareInfoTable.getMaxDate(SplashActivity.this);
                    String dateTimeUTC = DateUtilsMci.getDateTimeFromUTC(maxDate);
                    String utcDateTime = DateUtilsMci.getUtcDateTime(dateTimeUTC);
                    List<FilterStatement> filterStatementList = new ArrayList<>();
                    FilterStatement filterStatement = new FilterStatement("LastModifiedTime", EOperator.GREATER_THAN, "%20" + utcDateTime);
                    filterStatementList.add(filterStatement);
                    itemList = clientObjectType.searchWithFilterStatement(0, 100000, filterStatementList, null, null, null, null);
                }
                if (itemList != null) {
                    Log.d(TAG, "doInBackground , softwareInfo records size from halosys :" + itemList.size());
                }
                // A failed search skips this store, and the flag is still set in onPostExecute.
                softwareInfoTable.addSoftwareInfo(SplashActivity.this, itemList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemList;
        }

        @Override
        protected void onPostExecute(List<IClientObject> iClientObjects) {
            super.onPostExecute(iClientObjects);
            softwareInfoCompleted = true;
            checkAndStartDashBoard();
        }
    }
}
