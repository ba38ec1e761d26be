/*
 * Shows a guide, a video or a web page inside the app, either from a local file recorded in
 * ServiceGuideTable or from the network through a configured WebView. onCreate reads the launch
 * Intent into fields, then chooses between showLocalFile and setWebview. The options menu reads
 * showRefreshOption, showVideoDownloadOption, isShareable and url, so every change to those flags
 * is followed by invalidateOptionsMenu. Documents are downloaded with DownloadTask and videos with
 * VimeoDownloadUrlTask. On success, both record the saved path for guideId and reset its updated
 * flag to 0. Writing files depends on WRITE_EXTERNAL_STORAGE, which is requested with code
 * WC_HANDLE_STORAGE_PERM.
 */
package com.bradavex.starcool.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.componentkit.activities.BaseActivity;
import com.bradavex.starcool.R;
import com.bradavex.starcool.database.dbcontent.ServiceGuideTable;
import com.bradavex.starcool.util.DownloadTask;
import com.bradavex.starcool.util.IntentShare;
import com.bradavex.starcool.util.Utils;
import com.bradavex.starcool.util.VimeoDownloadUrlTask;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the Handler.Callback of its own handler field, so a delayed message posted from onTouch
 * comes back to handleMessage in this activity.
 */
public class InAppBrowserActivity extends BaseActivity implements View.OnTouchListener, Handler.Callback {

    /**
     * Intent extra keys read in onCreate: the guide category string and the flag that allows
     * saving content to the device.
     */
    public static final String GUIDE_TYPE = "GUIDE_TYPE";
    public static final String DOWNLOAD_GUIDE = "DOWNLOAD_GUIDE";
    private static final String TAG = "InAppBrowserActivity";
    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult to
     * recognise this activity's own storage request.
     */
    private static final int WC_HANDLE_STORAGE_PERM = 5;

    /**
     * Message "what" values for handler: CLICK_ON_WEBVIEW is posted on touch, and CLICK_ON_URL
     * cancels a pending CLICK_ON_WEBVIEW.
     */
    private static final int CLICK_ON_WEBVIEW = 1;
    private static final int CLICK_ON_URL = 2;

    @BindView(R.id.rl_video_view_holder)
    RelativeLayout mRlVideoviewHolder;
    @BindView(R.id.vw_guide)
    VideoView mVwGuide;
    @BindView(R.id.ib_download_video)
    ImageButton mBtDownloadVideo;

    /**
     * Set from the "isShareable" extra; it alone decides whether the share menu item can be shown.
     */
    private boolean isShareable;
    private ImageView ivSettings;
    private String url;
    private ProgressDialog progressDialog;
    /**
     * Used for the isUpdated lookup, the video file name (fileName + ".mp4") and the share text;
     * tempFileName is the name given to DownloadTask, and an empty value makes matching document
     * links open in the page instead of downloading.
     */
    private String fileName;
    private String tempFileName;
    /**
     * Key under which ServiceGuideTable stores and updates the local path and the updated flag.
     */
    private String guideId;
    /**
     * Holds the URL extra as it was at launch, because setWebview may overwrite url with a player
     * URL; video downloads always start from this original value.
     */
    private String videoDownloadUrl;
    public static final String HTTPS_WWW_YOUTUBE_COM_EMBED = "https://www.youtube.com/embed/";
    public static final String YOUTUBE_COM = "youtube.com";
    /**
     * Prefix of the bundled PDF viewer page in assets; the local file path is appended as its file
     * query parameter.
     */
    public static final String FILE_ANDROID_ASSET_PDFJS_1_9_426_DIST_WEB_VIEWER_HTML_FILE = "file:///android_asset/pdfjs-1.9.426-dist/web/viewer.html?file=";

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar;
    /**
     * User agent set only for Vimeo pages in setWebview.
     */
    public static final String MOZILLA_5_0_X11_U_LINUX_I686_EN_US_RV_1_9_0_4_GECKO_20100101_FIREFOX_4_0 = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    public static final String IS_LANDSCAP_ALLOW = "IS_LANDSCAP_ALLOW";
    public static final String HTTPS_PLAYER_VIMEO_COM = "https://player.vimeo.com/video/";
    /**
     * Matched with contains, so any link with this host anywhere in it is routed to the download
     * branch.
     */
    public static final String HTTP_CDN_IPAPER_IO = "cdn.ipaper.io/";
    private boolean inLandscapAllow = false;
    /**
     * Cleared once a local file is shown, which hides the refresh item, since there is no online
     * page to reload.
     */
    private boolean showRefreshOption = true;
    /**
     * True only for the "Videos" guide type when the network was available at launch, and cleared
     * after a local file is shown or a menu-driven download succeeds.
     */
    private boolean showVideoDownloadOption;
    private String guideType;
    private boolean downloadGuide;
    /**
     * Built with this activity as callback on the thread that creates the activity, so messages
     * are handled by handleMessage on that thread.
     */
    private final Handler handler = new Handler(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to happen before any @BindView field such as webView or mBtDownloadVideo is
        // used below.
        ButterKnife.bind(this);

        setBackArrowVisibility(true);
        ivSettings = (ImageView) getToolbar().findViewById(R.id.settings);
        ivSettings.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("tcurl"))) {
            Log.d(TAG, "onCreate , calling setWebview bundle is not null: ");

            url = getIntent().getStringExtra("tcurl");
            Log.d(TAG, "onCreate :" + url);
            setWebview();

        } else {

            if (getIntent() != null) {
                url = getIntent().getStringExtra("URL");
                // Copied before setWebview can replace url with a player URL, so the download
                // keeps the address the caller passed.
                videoDownloadUrl = url;
                fileName = getIntent().getStringExtra("fileName");
                guideId = getIntent().getStringExtra("guideId");
                Log.d(TAG, "onCreate , fileName :" + fileName);
                tempFileName = fileName;
                Log.d(TAG, "onCreate , tempFileName :" + tempFileName);
                inLandscapAllow = getIntent().getBooleanExtra(IS_LANDSCAP_ALLOW, false);
                guideType = getIntent().getStringExtra(GUIDE_TYPE);
                downloadGuide = getIntent().getBooleanExtra(DOWNLOAD_GUIDE, false);
                isShareable = getIntent().getBooleanExtra("isShareable", false);
                // Rebuilds the menu so the share item follows the isShareable value just read.
                invalidateOptionsMenu();
            }

            // Landscape is allowed only when the caller asked for it; the default locks the screen
            // to portrait, which can still flip with the sensor.
            if (inLandscapAllow) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            }

            // The download option is offered only for guideType "Videos" (case-insensitive), and
            // only when the network is up at this moment.
            if (guideType != null){
                if (guideType.equalsIgnoreCase("Videos")){
                    if(Utils.isNetworkAvailable(this)){
                        showVideoDownloadOption = true;
                    }
                }
            }


            /**
             * If local file is available show that.
             * Else show from online
             */
            ServiceGuideTable serviceGuideTable = new ServiceGuideTable();
            // A stored path that is empty, or that points to a file no longer on disk, falls
            // through to the online view.
            String localfileName = serviceGuideTable.getLocalFilePath(this, guideId);
            if (!TextUtils.isEmpty(localfileName)) {
                final File localFile = new File(localfileName);
                if (localFile.exists()) {
                    /**
                     * If new change updated is available
                     */
                    int isUpdated = serviceGuideTable.getIsUpdated(this, fileName);
                    // A value of 1 means a newer version exists: OK loads the online version with
                    // setWebview, and Cancel keeps the saved copy.
                    if (isUpdated == 1 && localFile.exists() ) {
                        AlertDialog alertDialog = new AlertDialog.Builder(this)
                                .setTitle(R.string.app_name)
                                .setMessage(getString(R.string.update_avaail))
                                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        setWebview();
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        showLocalFile(localFile);
                                    }
                                })
                                .show();
                    } else {
                        showLocalFile(localFile);
                    }
                } else {
                    setWebview();
                }
            } else {
                setWebview();
            }

            // Requested whichever view was chosen, so a later download can already write to
            // storage.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            }

            // Not cancelable, so the dialog stays until a download listener dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.plz_wait_file_downloading));
            progressDialog.setCancelable(false);

            /**
             * Initialize video download button
             */
            mBtDownloadVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onClick video download: ");
                    if (Utils.isNetworkAvailable(InAppBrowserActivity.this)) {
                        // When downloadGuide is false, tapping the button does nothing at all,
                        // even when the network is up.
                        if (downloadGuide) {
                            progressDialog.show();
                            try {
                                VimeoDownloadUrlTask vimeoDownloadUrlTask = new VimeoDownloadUrlTask(new VimeoDownloadUrlTask.DownloadListener() {
                                    @Override
                                    public void onDownloadStart() {
                                        progressDialog.show();
                                    }

                                    @Override
                                    public void onDownloaded(final String videoPath) {
                                        Log.d(TAG, "onDownloaded video path :" + videoPath);
                                        progressDialog.dismiss();
                                        ServiceGuideTable serviceGuideField = new ServiceGuideTable();
                                        // A result counts as a saved file only if it is non-empty
                                        // and contains "/". Any other text is shown as the dialog
                                        // message, and an empty result is replaced by the generic
                                        // retry message.
                                        if (!TextUtils.isEmpty(videoPath) && videoPath.contains("/")) {
                                            serviceGuideField.updateLocalPath(InAppBrowserActivity.this, guideId, videoPath);
                                            serviceGuideField.updateIsUpdated(InAppBrowserActivity.this, guideId, 0);
                                            showDownloadCompleteDialog();
                                            mBtDownloadVideo.setVisibility(View.GONE);
                                        } else {
                                            String msg = videoPath;
                                            if (TextUtils.isEmpty(videoPath)) {
                                                msg = getString(R.string.toast_download_error_plz_try_again);
                                            }
                                            new android.app.AlertDialog.Builder(InAppBrowserActivity.this)
                                                    .setTitle(R.string.app_name)
                                                    .setMessage(msg)
                                                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }
                                }, InAppBrowserActivity.this, fileName + ".mp4");
                                vimeoDownloadUrlTask.execute(videoDownloadUrl);
                            } catch (Exception e) {
                                Log.d(TAG, "onClick exce :" + e.getMessage());
                                e.printStackTrace();
                            }

                        }
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(InAppBrowserActivity.this)
                                .setTitle(R.string.app_name)
                                .setMessage(getString(R.string.no_internet))
                                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                }
            });
        }
    }

    /**
     * Configure webview.
     * Links from cdn.ipaper.io are downloaded as files; other links are loaded in the inAppBrowser.
     */
    @SuppressLint("JavascriptInterface")
    private void setWebview() {
        // Settings are reset on each call, and the Vimeo branch at the end then overrides some of
        // them.
        configWebview();
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // With permission granted, a link to this host is loaded as a page when
                // tempFileName is empty; otherwise it is downloaded only if downloadGuide is set,
                // and navigation is cancelled by returning true.
                if ((url.contains(HTTP_CDN_IPAPER_IO))) {
                    if (ActivityCompat.checkSelfPermission(InAppBrowserActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (TextUtils.isEmpty(tempFileName)) {
                            view.loadUrl(url);
                            return false;
                        }
                        Log.d(TAG, "url:" + url);

                        if (downloadGuide) {

                            /**
                             * Check if file already exists.
                             * If not download it
                             * If exists and is modified download the updated file
                             */
                            ServiceGuideTable serviceGuideTable = new ServiceGuideTable();
                            String localfileName = serviceGuideTable.getLocalFilePath(InAppBrowserActivity.this, guideId);
                            if (!TextUtils.isEmpty(localfileName)) {
                                File localFile = new File(localfileName);
                                // Downloads when the stored file is gone or flagged as updated
                                // (1); otherwise only a toast says it is already saved.
                                if (!localFile.exists() || (localFile.exists() && serviceGuideTable.getIsUpdated(InAppBrowserActivity.this, fileName) == 1)) {
                                    downloadPdf(url);
                                } else {
                                    Utils.showToast(InAppBrowserActivity.this, getString(R.string.toast_file_already_downloaded));
                                }
                            } else {
                                downloadPdf(url);
                            }

                        }

                        return true;
                    } else {
                        // Without permission, the page stays put and the permission request
                        // starts; the user has to tap the link again after granting it.
                        requestStoragePermission();
                        return true;
                    }
                } else if (url.contains("youtube")) {
                    String videoID = getYoutubeVideoId(url);
                    if (!TextUtils.isEmpty(videoID)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(HTTPS_WWW_YOUTUBE_COM_EMBED).append(videoID);
                        url = stringBuilder.toString();
                        Log.d(TAG, "shouldOverrideUrlLoading , inside else if :" + url);
                        view.loadUrl(url);
                        return true;
                    } else {
                        // With no id found, the link is loaded explicitly in this view before the
                        // method falls through to return false.
                        view.loadUrl(url);
                    }

                } else {
                    view.loadUrl(url);
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner shown by setWebview or by the refresh item.
                progressBar.setVisibility(View.GONE);
                Log.d(TAG, "onPageFinished: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progressBar.setVisibility(View.GONE);
                Log.d(TAG, "onReceivedError: ");
                // The toast joins the localized error prefix and the WebView's own description of
                // the failure.
                Toast.makeText(InAppBrowserActivity.this, getString(R.string.toast_error) + error.getDescription(), Toast.LENGTH_SHORT).show();
            }
        });
        if (url.contains("vimeo") ) {
            url = HTTPS_PLAYER_VIMEO_COM + getVimeoVideoId(url);
            webView.getSettings().setUserAgentString(MOZILLA_5_0_X11_U_LINUX_I686_EN_US_RV_1_9_0_4_GECKO_20100101_FIREFOX_4_0);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLoadWithOverviewMode(false);
        }
        webView.loadUrl(url);

    }

    /**
     * Takes everything after the last "/". A URL with no slash is returned whole, because -1 + 1
     * is 0, and a trailing slash gives an empty string.
     */
    private String getVimeoVideoId(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;

        switch (msg.what) {

            case CLICK_ON_WEBVIEW:
                Toast.makeText(this, "WebView clicked", Toast.LENGTH_SHORT).show();
                result = true;
                break;

            case CLICK_ON_URL:
                handler.removeMessages(CLICK_ON_WEBVIEW);
                result = true;
                break;
        }

        return result;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.web_view) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handler.sendEmptyMessageDelayed(CLICK_ON_WEBVIEW, 500);
            }
        }

        return false;
    }


    /**
     * Request the Storage permission. If permission granted then proceed with file downloading option
     */
    private void requestStoragePermission() {
        Log.w(TAG, "Storage permission is not granted. Requesting permission");

        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // With no rationale needed (either the first request or after "don't ask again"), the
        // system dialog is requested directly; otherwise an indefinite Snackbar explains why, and
        // its OK action asks.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, permissions, WC_HANDLE_STORAGE_PERM);
            return;
        }

        // Kept in a variable because inside the anonymous listener "this" would refer to the
        // listener, not the activity.
        final Activity thisActivity = this;

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(thisActivity, permissions, WC_HANDLE_STORAGE_PERM);
            }
        };

        Snackbar.make(findViewById(R.id.layout_parent), R.string.no_storage_permission, Snackbar.LENGTH_INDEFINITE).setAction(R.string.btn_ok, listener).show();
    }


    /**
     * Handle storage permission reply. If permission not granted then dialog will be shown
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] results) {

        if (requestCode != WC_HANDLE_STORAGE_PERM) {
            Log.d(TAG, "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, results);
            return;
        }

        if (results.length != 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Storage permission granted.");
            return;
        }

        // Prints "(empty)" when the request was interrupted and no result came back.
        Log.e(TAG, "Permission not granted: results len = " + results.length + " Result code = " + (results.length > 0 ? results[0] : "(empty)"));

        permissionNeeded();
    }

    /**
     * The button listener does nothing itself; the AlertDialog closes on its own when the button
     * is pressed.
     */
    private void permissionNeeded() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        };

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_storage_permission)
                .setPositiveButton(R.string.btn_ok, listener)
                .show();
    }


    /**
     * Shown by every successful download path after the database has been updated.
     */
    private void showDownloadCompleteDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.file_downloaded)
                .setMessage(getString(R.string.access_content_offline))
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Enables JavaScript and zoom without on-screen controls, and keeps file URLs from reading
     * other files. Callers that need different settings must change them after this call, or it
     * will reset them.
     */
    private void configWebview() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setBuiltInZoomControls(true);
        // Hide the zoom controls
        webView.getSettings().setDisplayZoomControls(false);
        // A plain WebChromeClient is installed; without one the WebView does not handle browser UI
        // events such as JavaScript dialogs or progress.
        WebChromeClient mWebChromeClient = new WebChromeClient();
        webView.setWebChromeClient(mWebChromeClient);
    }

    /**
     * Hides refresh and video-download menu items, since the content is already local. "Videos"
     * plays in the VideoView with media controls, and anything else opens in the bundled PDF
     * viewer.
     */
    private void showLocalFile(File localFile) {
        showRefreshOption = false;
        showVideoDownloadOption = false;
        invalidateOptionsMenu();
        if (guideType.equalsIgnoreCase("Videos")) {
            mRlVideoviewHolder.setVisibility(View.VISIBLE);
            mVwGuide.setVideoURI(Uri.fromFile(localFile));
            mVwGuide.setMediaController(new MediaController(this));
            mVwGuide.start();
        } else {
            configWebview();
            // Set after configWebview, which turns it off, so that the viewer page (itself a file
            // URL) can read the local file.
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
            // For a file at /data/x/a.pdf, this loads the viewer page with
            // ?file=/data/x/a.pdf#zoom=page-width.
            webView.loadUrl(FILE_ANDROID_ASSET_PDFJS_1_9_426_DIST_WEB_VIEWER_HTML_FILE + localFile.getAbsolutePath() + "#zoom=page-width");
        }

    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("item_downloaded", true);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * Saves the file under tempFileName. The progress dialog appears when DownloadTask reports the
     * start. Only a returned path containing "/" updates the database; any other result just
     * closes the dialog.
     */
    private void downloadPdf(String url) {
        Log.d(TAG, "downloadPdf , url :" + url + " , tempFileName :" + tempFileName);


        DownloadTask downloadTask = new DownloadTask(InAppBrowserActivity.this, tempFileName, new DownloadTask.DownloadListener() {
            @Override
            public void onDownloadStart() {
                progressDialog.show();
                Log.d(TAG, "onDownloadStart: ");
            }

            @Override
            public void onDownloaded(final String downloadedPath) {
                Log.d(TAG, "onDownloaded , dowloaded path :" + downloadedPath);
                progressDialog.dismiss();
                ServiceGuideTable srTable = new ServiceGuideTable();
                if (!TextUtils.isEmpty(downloadedPath) && downloadedPath.contains("/")) {
                    /** Update file path */
                    srTable.updateLocalPath(InAppBrowserActivity.this, guideId, downloadedPath);
                    /**
                     * Update isUpdated flag to 0
                     */
                    srTable.updateIsUpdated(InAppBrowserActivity.this, guideId, 0);
                    showDownloadCompleteDialog();
                }
            }
        });
        downloadTask.execute(url);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inapp_browser, menu);

        MenuItem refersh = menu.findItem(R.id.refresh);
        MenuItem share = menu.findItem(R.id.share);
        if (isShareable) {
            share.setVisible(true);
        } else {
            share.setVisible(false);
        }

        // The share item stays hidden for the terms and service portal URLs, even when isShareable
        // is true.
        if (url.equalsIgnoreCase(getString(R.string.terms_and_condn_url)) || url.equalsIgnoreCase(getString(R.string.service_portal_url))) {
            share.setVisible(false);
        }

        MenuItem vedioDownload = menu.findItem(R.id.downloadvideo);
        if (showRefreshOption) {
            refersh.setVisible(true);
        } else {
            refersh.setVisible(false);
        }
        if (showVideoDownloadOption && !url.contains(YOUTUBE_COM)) {
            vedioDownload.setVisible(true);
        } else {
            vedioDownload.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:

                progressBar.setVisibility(View.VISIBLE);
                // Empties the current document before reloading, so the old page is not left on
                // screen while the new one loads.
                webView.loadUrl("javascript:document.open();document.close();");
                webView.reload();

                break;
            case R.id.downloadvideo:

                /**
                 * Download video
                 */
                downloadVideo();

                break;
            case R.id.share:
                Log.d(TAG, "onOptionsItemSelected , url :" + url);
                // Shares plain text with an empty recipient, the service guide subject and the
                // body from getShareLinkForServiceGuide.
                IntentShare.shareContent(this,
                        "", getString(R.string.email_sub_service_guide_details), getShareLinkForServiceGuide().toString(), null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same flow as the video button in onCreate. On success it clears showVideoDownloadOption and
     * rebuilds the menu, so the item disappears.
     */
    private void downloadVideo() {
        Log.d(TAG, "downloadVideo()");

        if (Utils.isNetworkAvailable(this)) {
            if (downloadGuide) {
                progressDialog.show();
                try {
                    VimeoDownloadUrlTask vimeoDownloadUrlTask = new VimeoDownloadUrlTask(new VimeoDownloadUrlTask.DownloadListener() {
                        @Override
                        public void onDownloadStart() {
                            progressDialog.show();
                        }

                        @Override
                        public void onDownloaded(final String videoPath) {
                            Log.d(TAG, "onDownloaded video path :" + videoPath);
                            progressDialog.dismiss();
                            ServiceGuideTable serviceGuideField = new ServiceGuideTable();
                            if (!TextUtils.isEmpty(videoPath) && videoPath.contains("/")) {
                                serviceGuideField.updateLocalPath(InAppBrowserActivity.this, guideId, videoPath);
                                serviceGuideField.updateIsUpdated(InAppBrowserActivity.this, guideId, 0);
                                showDownloadCompleteDialog();
                                showVideoDownloadOption = false;
                                invalidateOptionsMenu();
                            } else {
                                String msg = videoPath;
                                if (TextUtils.isEmpty(videoPath)) {
                                    msg = getString(R.string.toast_download_error_plz_try_again);
                                }
                                new android.app.AlertDialog.Builder(InAppBrowserActivity.this)
                                        .setTitle(R.string.app_name)
                                        .setMessage(msg)
                                        .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }
                    }, InAppBrowserActivity.this, fileName + ".mp4");
                    vimeoDownloadUrlTask.execute(videoDownloadUrl);
                } catch (Exception e) {
                    Log.d(TAG, "onClick exce :" + e.getMessage());
                    e.printStackTrace();
                }

            }
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(InAppBrowserActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.no_internet))
                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    /**
     * Returns an empty string unless the URL starts with "http" and the regex yields an id of
     * exactly 11 characters.
     */
    public static String getYoutubeVideoId(String youtubeUrl) {
        String video_id = "";
        if (youtubeUrl != null && youtubeUrl.trim().length() > 0 && youtubeUrl.startsWith("http")) {

            String expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
            CharSequence input = youtubeUrl;
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(input);
            if (matcher.matches()) {
                String groupIndex1 = matcher.group(7);
                if (groupIndex1 != null && groupIndex1.length() == 11)
                    video_id = groupIndex1;
            }
        }
        return video_id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_app_browser;
    }

    /**
     * "Quick Guides" and "Manuals" (case-insensitive) use guide wording; every other type,
     * including null, uses the video wording.
     */
    private StringBuilder getShareLinkForServiceGuide() {
        Log.d(TAG, "getShareLinkForServiceGuide: ");
        StringBuilder stringBuilder = new StringBuilder();
        String GuideName = "";
        String ReadMoreGuide = "";
        if (guideType != null && (guideType.toString().equalsIgnoreCase("Quick Guides") || guideType.toString().equalsIgnoreCase("Manuals"))) {
            GuideName = getString(R.string.share_field_service_guide);
            ReadMoreGuide = getString(R.string.read_more_about_this_guide);
        } else {
            GuideName = getString(R.string.share_field_video);
            ReadMoreGuide = getString(R.string.view_this_video);
        }

        // Produces the label followed by fileName, a blank line, the read-more line, then url,
        // each ending in a newline.
        stringBuilder.append(GuideName).append(fileName).append("\n").append("\n").append(ReadMoreGuide).append("\n").append(url).append("\n");
        return stringBuilder;
    }

}
