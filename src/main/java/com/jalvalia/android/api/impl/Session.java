/*
 * Keeps one process-wide client session for a backend service, configured from AndroidManifest
 * meta-data and held mostly in static fields that every method shares. intialize must run first:
 * it creates the instance and sets up the HTTP cache, log file, log count and cookie handling.
 * getInstance then runs a signed verify request that builds the Policy, Application, session key
 * and expiry that most calls require. _login posts credentials to the token endpoint, stores
 * tokens in obscured preferences, schedules a refresh alarm and loads client object types. Other
 * methods issue ServiceCall requests and read the "code" and "response" entries of the result map.
 */
package com.jalvalia.android.api.impl;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.io.ByteStreams;
import com.jalvalia.android.HeaderContent;
import com.jalvalia.android.api.ELogLevel;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IAnnouncement;
import com.jalvalia.android.api.IApplication;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.IPoll;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.api.IUser;
import com.jalvalia.android.api.listeners.OfflineListener;
import com.jalvalia.android.api.listeners.OnCheckIn;
import com.jalvalia.android.api.listeners.OnImageDownload;
import com.jalvalia.android.api.listeners.OnVerified;
import com.jalvalia.android.async.AsyncCheckIn;
import com.jalvalia.android.config.AppConfig;
import com.jalvalia.android.impl.FieldMetadata;
import com.jalvalia.android.impl.Policy;
import com.jalvalia.android.listeners.OnDownloadListener;
import com.jalvalia.android.listeners.OnLoginComplete;
import com.jalvalia.android.preferences.ObscureSharedPreferences;
import com.jalvalia.android.service.OfflineSyncService;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.DownloadService;
import com.jalvalia.android.utils.EError;
import com.jalvalia.android.utils.EMethodType;
import com.jalvalia.android.utils.PersistentCookieStore;
import com.jalvalia.sdk.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Inherited fields such as mContext, mApplicationContext, authToken, user, mapper and logCount are
 * used from static methods here, so they are static and shared by the whole process rather than by
 * one Session object.
 */
public class Session extends Common implements ISession {

    /**
     * Application settings copied in by the constructor; appUrl always ends with "/" so endpoint
     * paths from Constants can be appended directly.
     */
    private static String appUrl;
    private static String appName;
    private static String appKey;
    private static String appSecret;
    /**
     * The single Session; null until intialize runs and again after clearAppSession, and
     * getInstance throws while it is null.
     */
    private static Session instance = null;
    /**
     * Null until a verify response is handled, and many methods throw APP_VERIFICATION_REQUIRED
     * while it is null. Server codes 34 and 32 set a restricted Policy just before the verify call
     * throws.
     */
    private static Policy policy = null;
    private static IApplication application = null;
    /**
     * Guards the double-checked creation in intialize so two threads cannot both construct a
     * Session.
     */
    private static final Object mutex = new Object();

    private final static String TAG = Session.class.getSimpleName();
    /**
     * Obscured preferences holding tokens and saved credentials; doVerify reopens them after
     * installing the session key, so later reads go through the new key.
     */
    private static ObscureSharedPreferences mSharedPreferences;
    /**
     * Update message and, with downloadUri, the update target set by checkUpdateAvailable: filled
     * when a differing build is reported in PUBLISH state, emptied when the server reports any
     * other state.
     */
    private static String errorForUpdate;
    private static IUser loggedinUser = null;
    /**
     * Set by getVerifyResponse on a 200 with a parseable body; cleared by the constructor, by
     * logout and by any failure during verification, which makes the next getInstance verify
     * again. Volatile so the unlocked read in isIsVerificationDone sees writes made on other
     * threads.
     */
    public volatile static boolean isVerificationDone = false;
    /**
     * Request timeout in milliseconds; 120000 is two minutes, replaced by the manifest value when
     * one is present.
     */
    static int CONNECTION_TIMEOUT = 120000;
    /**
     * Filled by the first successful _getClientObjectTypes call; once set it is returned without a
     * request, even when bypassCache is true, and nothing in this class resets it.
     */
    private static Set<IClientObjectType> clientObjectTypes = null;
    private static String downloadUri;
    private static boolean updateAvailable;
    /**
     * Identity data from the last login response: identityMap holds the identity object's fields
     * and identityObjectName its type name; getIdentityObject needs both.
     */
    private static Map<String, Object> identityMap;
    private static String identityObjectName;
    /**
     * Set true when any listed client object type is flagged as the identity object; never set
     * back to false here.
     */
    private static boolean hasIdentityObject;
    /**
     * Verify time plus session_length minutes; stays null when the verify response has no numeric
     * session_length.
     */
    private static Date sessionExpiration;
    /**
     * Raw result of the verify request, static so the worker thread in getVerifyResponse can hand
     * it back to the joining thread.
     */
    private static Map<String, Object> out;
    /**
     * Manifest meta-data keys read by intialize(Context); the first four are mandatory and the
     * rest have defaults.
     */
    private final static String APP_NAME_META_DATA = "com.jalvalia.appName";
    private final static String APP_URL_META_DATA = "com.jalvalia.appUrl";
    private final static String APP_KEY_META_DATA = "com.jalvalia.appKey";
    private final static String APP_SECRET_META_DATA = "com.jalvalia.appSecret";
    private final static String APP_PROTOCOL_LOG_META_DATA = "com.jalvalia.SDKLog";
    private final static String APP_USE_REFRESH_TOKEN = "com.halosys.useRefreshToken";
    private final static String APP_CONNECTION_TIMEOUT = "com.halosys.connectionTimeout";
    /**
     * Key for ObscureSharedPreferences taken from the verify response "key"; getSessionKey throws
     * while it is null or empty.
     */
    private static String sessionKey;
    /**
     * Held by getInstance while it checks the flag and verifies, so concurrent callers wait
     * instead of sending duplicate verify requests.
     */
    private static final Object verifyLock = new Object();
    /**
     * Created on the first registerOfflineListener call, so getOfflineListeners returns null
     * before that.
     */
    private List<OfflineListener> offlineListeners;
    private boolean appLog;
    /**
     * True unless the APP_USE_REFRESH_TOKEN meta-data is present and not "true"; when true, every
     * successful login schedules a refresh alarm.
     */
    private static boolean useRefreshToken;
    /**
     * Provider name from the verify response; "SAML_PROVIDER" makes verification require a login
     * URL and _login use an assertion, and "UNAUTHENTICATED" lifts the password requirement for
     * registration.
     */
    private static String mAuthenticationProvider;
    private static OnVerified mListener;

    /**
     * Private constructor to build the a new session instance
     *
     * @param appName   The name of the application.
     * @param appUrl    The Url of the application.
     * @param appKey    The client id of the application.
     * @param appSecret The client secret of the application.
     */
    private Session(Context context, String appName, String appUrl, String appKey, String appSecret, boolean appLog, boolean useRefreshToken) {
        // Only stores configuration; no network call happens here, the verify request waits for
        // the first getInstance call.
        mContext = context;
        Session.appName = appName;
        // Normalizes the base URL, so a value ending in "api" becomes "api/" and Constants paths
        // can be concatenated without a separator.
        if (!appUrl.endsWith("/"))
            Session.appUrl = appUrl + "/";
        else
            Session.appUrl = appUrl;
        // With a null context the preferences and application context stay unset; installCache,
        // setLogFile, setLogCount and _login check getApplicationContext for null and skip their
        // context work.
        if (context != null) {
            mContext = context;
            mApplicationContext = context.getApplicationContext();
            mSharedPreferences = ObscureSharedPreferences.getPrefs(context,
                    context.getPackageName(), Context.MODE_PRIVATE);
            // Stores the full token endpoint, appUrl plus the token path, in the obscured
            // preferences under "token_url".
            mSharedPreferences.edit().putString("token_url", Session.appUrl + Constants.getTokenUrl()).apply();
        }
        Session.appKey = appKey;
        Session.appSecret = appSecret;
        this.appLog = appLog;
        Session.useRefreshToken = useRefreshToken;
        // Forces a fresh verify request on the next getInstance call.
        isVerificationDone = false;
    }

    /**
     * The method returns the instance of the Session created in itialialize.
     *
     * @return Session
     * @throws JalvaliaException
     */
    public static ISession getInstance() throws JalvaliaException {
        // Precondition: intialize must have run; otherwise the problem is logged and
        // SESSION_INITIALIZATION_REQUIRED is thrown.
        if (instance == null) {
            Log.e(TAG, "Can't call getInstance() before calling Session.initialize(ApplicationContext)");
            throw new JalvaliaException(EError.SESSION_INITIALIZATION_REQUIRED).add("name");
        }
        // Verification errors propagate to the caller and leave the flag false, so every later
        // getInstance call retries the verify request.
        synchronized (verifyLock) {
            if (!isVerificationDone) {
                doVerify();
            }
        }
        return instance;
    }

    /**
     * check syncronously weather app verification complete or not
     *
     * @return verification boolean
     */
    public static boolean isIsVerificationDone() {
        // Reads the flag without locking or network access; it stays false after intialize until a
        // getInstance call verifies successfully.
        return isVerificationDone;
    }

    /**
     * Runs the verify request, then applies the parts that need the response: the SAML login URL,
     * the preferences rekey and the update check. Exceptions thrown by getVerifyResponse escape
     * before the try block; later ones are only logged and clear the flag.
     */
    private static void doVerify() throws JalvaliaException {
        Map<String, Object> responseMap = getVerifyResponse();
        try {
            //Have context before proceeding.
            Context context = instance.getContext();
            // The provider is replaced only when the response carries a non-null value, so an
            // earlier value survives a response without one.
            if (responseMap.containsKey("authentication_provider") && responseMap.get("authentication_provider") != null) {
                mAuthenticationProvider = responseMap.get("authentication_provider").toString();
            }
            // A SAML provider needs a non-empty login_url; without one the method returns early,
            // skipping the rekey and the update check while isVerificationDone stays true from
            // getVerifyResponse.
            if ("SAML_PROVIDER".equals(mAuthenticationProvider)) {
                if (responseMap.get("login_url") == null) {
                    Log.e(TAG, "SAML endpoint not available from application verify response");
                    return;
                } else if (Strings.isNullOrEmpty(responseMap.get("login_url").toString())) {
                    Log.e(TAG, "Empty SAML endpoint from application verify response");
                    return;
                } else {
                    samlUrl = responseMap.get("login_url").toString();
                }
            }
            // Without a context there are no preferences to rekey and no package to inspect, so
            // the rest is skipped.
            if (context == null) {
                Log.d(TAG, "Can't continue because the context is null, wont happen when running on real devices, can happen when running using the mock android jar.");
                return;
            }

            // setNewKey must come before getPrefs so the reopened preferences use the
            // server-issued key; with no key ever received the existing preferences stay in place.
            if (sessionKey != null) {
                ObscureSharedPreferences.setNewKey(sessionKey);
                mSharedPreferences = ObscureSharedPreferences.getPrefs(context, context.getPackageName(), Context.MODE_PRIVATE);
            }
            // A NameNotFoundException thrown here is caught below and clears isVerificationDone.
            checkUpdateAvailable(responseMap, context);

        } catch (Exception e) {
            Log.wtf(Session.class.getCanonicalName(), e);
            isVerificationDone = false;
        }

    }

    /**
     * Compares the installed versionName with the server bundle_version, ignoring case; 1.2.0
     * against 1.2.1 takes the update path, while a missing bundle_version skips the check. Package
     * info comes from mContext, the installer preferences from the context argument.
     */
    private static void checkUpdateAvailable(Map<String, Object> responseMap, Context context) throws PackageManager.NameNotFoundException {
        //Current local version number
        PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        String versionName = pInfo.versionName;
        //Fetch the server version
        if (responseMap.get("bundle_version") != null) {
            if (!responseMap.get("bundle_version").toString().equalsIgnoreCase(versionName)) {
                //Update available

                SharedPreferences installerPrefs = context.getSharedPreferences("installer_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor installerPrefsEditor = installerPrefs.edit();
                // Once the versions differ the response must also carry "hash", since toString is
                // called on it directly.
                String serverHashValue = responseMap.get("hash").toString();
                String savedHashValue = installerPrefs.getString("hash_value", null);
                // The server hash is recorded only when none is saved yet; an existing saved value
                // is left unchanged here.
                if (savedHashValue == null) {
                    installerPrefsEditor.putString("hash_value", serverHashValue);

                    installerPrefsEditor.apply();
                }

                // Only a state of exactly "PUBLISH" offers the update; any other state, or none,
                // clears the update URL and message and sets updateAvailable false.
                boolean isAppStatePublish = false;
                if (responseMap.containsKey("state") && responseMap.get("state").toString().equals("PUBLISH")) {
                    isAppStatePublish = true;
                }
                if (isAppStatePublish) {
                    Log.v(TAG, "Application was not updated. Showing update dialog");
                    // A PUBLISH response must include downloadUri, read here without a null check.
                    downloadUri = responseMap.get("downloadUri").toString();
                    errorForUpdate = "There is newer version of this application available, Update now?";
                    updateAvailable = true;
                } else {
                    Log.w(Session.class.getCanonicalName(), "Skipping update, app state: " + responseMap.get("state"));
                    downloadUri = "";
                    errorForUpdate = "";
                    updateAvailable = false;
                }
            } else {
                Log.v(TAG, "No Update available");
            }
        }

    }

    /**
     * The method returns the json object of application
     *
     * @return application the application object
     */

    @Override
    public IApplication getApplication() {
        return application;
    }

    /**
     * The method returns the flag that the client object for the application is identity or not.
     *
     * @return hasIdentityObject the identity object flag for the application
     */
    @Override
    public boolean isHasIdentityObject() {
        // True once any client object type fetched by _getClientObjectTypes is flagged as the
        // identity object.
        return hasIdentityObject;
    }

    /**
     * The method returns whether SDK debug logging is enabled.
     *
     * @return appLog the debug logging flag
     */
    @Override
    public boolean isDebugLoggingEnabled() {
        // Value of the SDK log meta-data flag read at initialization, false when the key is
        // absent.
        return appLog;
    }

    public OnVerified getSAMLAuthenticatorListener(){
        return mListener;
    }

    /**
     * Get the value of the metadata key from AndroidManifest.xml
     *
     * @param key android manifest key for which value needs to be fetched
     * @return manifest entry for key
     */
    public static String getManifestProperty(Context context, String key) {
        // Reads one meta-data entry of the application's manifest; String.valueOf turns non-string
        // values into text, so a boolean true becomes "true" and an integer 30000 becomes "30000".
        // Any failure, including a package without meta-data where the Bundle is null, is logged
        // and yields null, the same result as a missing key.
        String val = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle.containsKey(key)) {
                val = String.valueOf(bundle.get(key));
            }

        } catch (Exception e) {
            Log.wtf(Session.class.getCanonicalName(), e);
        }
        return val;
    }

    /**
     * Initializes the Jalvalia Session.
     * <p/>
     *
     * @param context The application context.
     * @throws Exception
     */
    public static void intialize(Context context) throws Exception {
        // Reads the four mandatory keys in order and throws MISSING_MANIFEST_ENTRIES naming the
        // first one that is absent or empty, before any session state is created.
        String appname = getManifestProperty(context, APP_NAME_META_DATA);
        if (Strings.isNullOrEmpty(appname)) {
            throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES).add(APP_NAME_META_DATA);
        }
        String appUrl = getManifestProperty(context, APP_URL_META_DATA);
        if (Strings.isNullOrEmpty(appUrl)) {
            throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES).add(APP_URL_META_DATA);
        }

        String appKey = getManifestProperty(context, APP_KEY_META_DATA);
        if (Strings.isNullOrEmpty(appKey)) {
            throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES).add(APP_KEY_META_DATA);
        }

        String appSecret = getManifestProperty(context, APP_SECRET_META_DATA);
        if (Strings.isNullOrEmpty(appSecret)) {
            throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES).add(APP_SECRET_META_DATA);
        }
        // Boolean.parseBoolean(null) is false, so SDK logging stays off unless the key is set to
        // true.
        boolean appLog = Boolean.parseBoolean(getManifestProperty(context, APP_PROTOCOL_LOG_META_DATA));
        // An absent key means true; a present value counts as true only for "true" in any letter
        // case, so "yes" turns refresh tokens off.
        boolean useRefreshToken = getManifestProperty(context, APP_USE_REFRESH_TOKEN) == null ? true : Boolean.parseBoolean(getManifestProperty(context, APP_USE_REFRESH_TOKEN));
        // The timeout is in milliseconds, 30000 meaning 30 seconds; a non-numeric value throws
        // NumberFormatException out of intialize before the session exists.
        if (getManifestProperty(context, APP_CONNECTION_TIMEOUT) == null) {
            Session.CONNECTION_TIMEOUT = 120000;
        } else {
            Session.CONNECTION_TIMEOUT = Integer.parseInt(getManifestProperty(context, APP_CONNECTION_TIMEOUT));
        }
        // CONNECTION_TIMEOUT is set before this call, so it changes even when a session already
        // exists and the delegate returns without effect.
        intialize(context, appname, appUrl, appKey, appSecret, appLog, useRefreshToken);
    }

    /**
     * Initializes the Jalvalia Session.
     *
     * @param context   The application context.
     * @param appname   The name of the application.
     * @param appUrl    The Url of the application.
     * @param appKey    The client id of the application.
     * @param appSecret The client secret of the application.
     */

    public static void intialize(Context context, String appname,
                                 String appUrl, String appKey, String appSecret, boolean appLog, boolean useRefreshToken) {
        // Double-checked creation: only the first call builds a session; later calls return
        // without effect even when their arguments differ.
        if (instance == null) {
            synchronized (mutex) {
                if (instance == null) {
                    // The instance must exist first because installCache, setLogFile and
                    // setLogCount all read it.
                    instance = new Session(context, appname, appUrl, appKey, appSecret, appLog, useRefreshToken);
                    installCache();
                    setLogFile();
                    setLogCount();
                    // Without a context, cookies are kept in an in-memory store and accepted from
                    // every host.
                    if (context == null) {

                        /** Use this chunk of code when context is not available **/
                        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));

                    } else {

                        /** Use this chunk of code when context is available **/
                        if (CookieHandler.getDefault() == null) {
                            // A persistent cookie store is installed only when no default handler
                            // exists yet, so a handler the app set earlier is kept.
                            CookieManager cookieManager = new CookieManager(
                                    new PersistentCookieStore(context),
                                    CookiePolicy.ACCEPT_ALL);
                            CookieHandler.setDefault(cookieManager);

                        }
                        /* Association of the exception handler */
                        ExceptionHandler.register(context.getApplicationContext());
                    }
                }
            }
        }
    }
   /**
    * One static login callback; each registerLoginListener call replaces it, and _login invokes it
    * after tokens are stored but before the user object is built.
    */
   private static OnLoginComplete onLoginComplete;
    public void registerLoginListener(@NonNull OnLoginComplete _onLoginComplete){
        onLoginComplete = _onLoginComplete;
    }

    /**
     * @return list
     */
    @Override
    public List<OfflineListener> getOfflineListeners() {
        // Null until the first listener is registered.
        return offlineListeners;
    }

    /**
     * @return the listed Authentiacation provider
     */
    @Override
    public String getAuthenticationProvider() {
        return mAuthenticationProvider;
    }

    /**
     * login_url from a SAML verify response; stays null for other providers.
     */
    private static String samlUrl;
    /**
     * @return Authentication provider URL
     */
    @Override
    public String getSamlUrl() {
        return samlUrl;
    }

    /**
     * Installs an HTTP response cache in the application's cache directory.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void installCache() {
        // Installs the platform HTTP response cache in a subdirectory of the app cache dir,
        // defaulting to 20 * 1024 * 1024 = 20,971,520 bytes. A numeric cache meta-data value, in
        // bytes, replaces the size; an absent or non-numeric one logs an error and keeps the
        // default.
        if (instance != null) {
            if (instance.getApplicationContext() == null) {
                Log.w(TAG, "HttpResponseCache may not be installed without a valid context ");
                return;
            }
            Long cacheSize = 20 * 1024 * 1024L;
            String cache = getManifestProperty(instance.getApplicationContext(), "com.halosys.cache");
            if (NumberUtils.isNumber(cache)) {
                cacheSize = Long.parseLong(cache);
            } else {
                Log.e(TAG, "Invalid format for metadata key com.halosys.cache using default value of " + cacheSize);
            }
            try {
                File httpCacheDir = new File(instance.getApplicationContext().getCacheDir(), "jalvalia-cache");
                // A failed installation is only logged; requests then run without this cache.
                HttpResponseCache.install(httpCacheDir, cacheSize);
            } catch (Exception e) {
                Log.i(TAG, "HTTP response cache installation failed:" + e);
            }
        }
    }

    /**
     * Finds or creates the log file in the external files directory and sets it in Common.
     */
    private static void setLogFile() {
        // Idempotent: once Common holds a log file it is reused, and nothing is created without an
        // instance, a context or an external files directory.
        if (getLogFile() != null) {
            Log.d(TAG, "Log file has already been set with the name " + getLogFile().getName() + " and path " + getLogFile().getAbsolutePath());
            return;
        }
        if (instance == null) {
            Log.e(TAG, "Can't initialize log file without an instance!");
            return;
        }
        if (instance.getApplicationContext() == null) {
            Log.e(TAG, "Can't initialize the log file without a context. Is this a test path?");
            return;
        }
        File privateFileDirectory = instance.getApplicationContext().getExternalFilesDir(null);
        if (privateFileDirectory == null) {
            Log.e(TAG, "Unable to get a handle on the external files directory, not setting the log file");
            return;
        }
        // The filter matches hLog.json in any letter case, so a file named HLOG.JSON also counts.
        File[] potentialLogFileList = privateFileDirectory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                //ignoring file name case
                return filename.equalsIgnoreCase("hLog.json");
            }
        });

        // With no match a new file is created; createNewFile returning false only skips the
        // message, and the file is still set.
        if (potentialLogFileList.length == 0) {
            //No log file found, create one
            File logFile = new File(privateFileDirectory, "hLog.json");
            //Attempt to create it
            try {
                if (logFile.createNewFile())
                    Log.i(TAG, "Successfully created the log file");
            } catch (IOException iox) {
                Log.e(TAG, "Failed to create the log file ", iox);
                return;
            }
            setLogFile(logFile);
        } else if (potentialLogFileList.length > 0) {
            if (potentialLogFileList.length > 0)
                Log.i(TAG, "Found a file by the name " + potentialLogFileList[0].getName() + " and with path " + potentialLogFileList[0].getAbsolutePath());
            // With several case variants only the second entry is deleted and the first is kept;
            // listFiles gives no guaranteed order, so which variant survives depends on the file
            // system.
            if (potentialLogFileList.length > 1) {
                Log.e(TAG, "Multiple log files with the name log.json found in the files directory, trying to delete the second one.");
                boolean deletionStatus = potentialLogFileList[1].delete();
                if (deletionStatus)
                    Log.i(TAG, "Successfully deleted duplicate log file - log.json found in the files directory");
            }
            setLogFile(potentialLogFileList[0]);
        }
    }

    /**
     * Picks how many log entries to keep: the logcount meta-data value when numeric, "200" giving
     * 200, otherwise 50. A value that passes isNumber but not parseInt, such as "2.5", throws into
     * the catch, which also falls back to 50.
     */
    private static void setLogCount() {
        try {
            Context context = instance.getApplicationContext();
            if (context == null) {
                logCount = 50;
            } else {
                String logCountKey = getManifestProperty(context, "com.halosys.logcount");
                if (!Strings.isNullOrEmpty(logCountKey) && NumberUtils.isNumber(logCountKey)) {
                    logCount = Integer.parseInt(logCountKey);
                } else {
                    logCount = 50;
                }
            }
            setLogCount(logCount);
        } catch (Exception e) {
            Log.e(TAG, "An exception occured while determining the log count, aborting getting log count operation, using default value of 50", e);
            setLogCount(50);
        }
    }


    /**
     * This method will destroy/clear the  app(Session) object
     */
    @Override
    public void clearAppSession() {
        // Only the instance reference is dropped; static configuration, policy, tokens and caches
        // remain, and getInstance throws until intialize runs again.
        instance = null;
    }

    /**
     * This method get currently logged in user
     *
     * @return User
     * @see com.jalvalia.android.api.ISession#getUser()
     */

    @Override
    public IUser getUser() {
        // With credential saving allowed, a cached user is returned at once; otherwise a stored
        // email and password are replayed through tryLogin. When saving is not allowed the cached
        // user is discarded. policy and application are dereferenced without null checks, so
        // verification must have succeeded first.
        if (policy.isAllowSaveCredential()) {
            String username = mSharedPreferences.getString("email", "");
            String password = mSharedPreferences.getString("password", "");
            if (loggedinUser != null) {
                return loggedinUser;
            } else if (!Strings.isNullOrEmpty(username) && !Strings.isNullOrEmpty(password)) {
                try {
                    loggedinUser = tryLogin(username, password, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    loggedinUser = null;
                }
            }
        } else {
            loggedinUser = null;
        }
        // Anonymous apps fall back to an empty username, which _login turns into a device-based
        // name, so a user can appear without stored credentials.
        if (loggedinUser == null && application.getRegistrationMode().equals("ANONYMOUS")) {
            try {
                loggedinUser = tryLogin("", "", null, null);
            } catch (Exception e) {
                e.printStackTrace();
                loggedinUser = null;
            }
        }
        return loggedinUser;
    }

    /**
     * The method return the context of application.
     *
     * @return context The context of application
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * The method return the context of application.
     *
     * @return context The context of application
     */
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * this method allows the application to verify itself on the jalvalia Server.
     *
     * @throws JalvaliaException
     */
    private static Map<String, Object> getVerifyResponse() throws JalvaliaException {
        // Builds the signed verify request: the current time in milliseconds is signed with the
        // app secret and sent with the time itself, the app key, the device id and the
        // rooted-device flag.
        String time = String.valueOf(System.currentTimeMillis());
        String signature = Utils.getSignature(time, getAppSecret());
        Map<String, Object> params = Maps.newHashMap();
        params.put("app_key", getAppKey());
        params.put("time", time);
        params.put("client_id", getDeviceId());
        params.put("signature", signature);
        params.put("rooted_device", isRooted());
        Map<String, Object> headers = null;
        Context mContext = instance.getApplicationContext();
        if (mContext != null) {
            // The app hash is added only when a context exists.
            Utils.populateAppHash(mContext, params);
        }
        headers = ImmutableMap.<String, Object>builder().put("Content-Type", "application/x-www-form-urlencoded").build();
        final ServiceCall request = new ServiceCall(appUrl + Constants.getVerifyUrl(),
                "POST", params, headers, false);
        request.setContext(mContext);
        // The request runs on a separate thread that is joined at once, so the caller still blocks
        // but the network I/O happens off the calling thread, which Android demands when that
        // thread is the main thread.
        Thread thread = new Thread() {
            public void run() {
                out = request.executeRequest();
            }
        };
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e1) {
            // An interrupted wait becomes INTERRUPTED_EXCEPTION; the request thread keeps running
            // and may still write out later.
            throw new JalvaliaException(EError.INTERRUPTED_EXCEPTION);
        }

        //Handle the response
        if (out == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        // A body that is not JSON leaves responseMap null, which is treated as a failure below.
        String response = out.get("response").toString();
        Map<String, Object> responseMap = null;
        try {
            responseMap = mapper.readValue(response, typeMapStringObject);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Success needs both HTTP 200 and a parsed body.
        if (out.get("code").toString().equals("200") && responseMap != null) {
            isVerificationDone = true;
        } else {
            isVerificationDone = false;
            // A 200 with an unparseable body, or any code without a parsed body, gives
            // UNKNOWN_ERROR, except 503 which gives SERVICE_UNAVAILABLE. A parsed error body is
            // mapped by its numeric code: 34 wipes local storage and sets Policy(false, true)
            // before ACCESS_DENIED, 32 sets Policy(true, false) before ACCESS_DENIED, 7 gives
            // SIGNATURE_CHECK_ERROR, and anything else UNKNOWN_ERROR with the HTTP code. A 503
            // with a JSON body therefore reaches the code mapping, not SERVICE_UNAVAILABLE.
            if (out.get("code").toString().equals("200") || responseMap == null) {
                if (out.get("code").toString().equalsIgnoreCase("503")) {
                    throw new JalvaliaException(EError.SERVICE_UNAVAILABLE);
                }
                throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code", out.get("code").toString());
            } else if (responseMap.containsKey("code")
                    && ((Integer) responseMap.get("code")).intValue() == 34) {
                // Application disabled
                wipeLocalStorageAndPreferences(mContext);
                policy = new Policy(false, true);
                throw new JalvaliaException(EError.ACCESS_DENIED);
            } else if (responseMap.containsKey("code")
                    && ((Integer) responseMap.get("code")).intValue() == 32) {
                policy = new Policy(true, false);
                throw new JalvaliaException(EError.ACCESS_DENIED);
            } else if (responseMap.containsKey("code")
                    && ((Integer) responseMap.get("code")).intValue() == 7) {
                throw new JalvaliaException(EError.SIGNATURE_CHECK_ERROR).add("signature", signature);
            } else {
                throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code", out.get("code").toString());
            }
        }

        // Each policy flag defaults to false and turns true only when its value's text is "true"
        // in any letter case.
        boolean usePasscode = false;
        boolean allowRootedAccess = false;
        boolean allowSaveCredential = false;
        // check for passcode
        if (responseMap.containsKey("require_passcode") &&
                Boolean.parseBoolean(responseMap.get("require_passcode").toString())) {
            usePasscode = true;
        }

        // check for rooted device status
        if (responseMap.containsKey("allow_rooted_device") &&
                Boolean.parseBoolean(responseMap.get("allow_rooted_device").toString())) {
            allowRootedAccess = true;
        }

        // check for save credentials
        if (responseMap.containsKey("allow_save_credentials") &&
                Boolean.parseBoolean(responseMap.get("allow_save_credentials").toString())) {
            allowSaveCredential = true;
        }
        //Set the session key from this response.
        if (responseMap.get("key") == null) {
            Log.e(TAG, "Session key from the verify response map is null and unexpected");
        } else {
            sessionKey = responseMap.get("key").toString();
        }

        // registration_mode is read without a null check, so a successful response must include
        // it.
        policy = new Policy(usePasscode, allowRootedAccess, allowSaveCredential, responseMap.get(
                "registration_mode").toString());

        if (responseMap.get("session_length") != null
                && NumberUtils.isNumber(responseMap.get("session_length").toString())) {
            // session_length is in minutes: 30 gives 30 * 60 * 1000 = 1,800,000 ms after the
            // current time.
            sessionExpiration = new Date(System.currentTimeMillis() +
                    (Long.parseLong(responseMap.get("session_length").toString()) * 60 * 1000));
        }
        // The whole response builds the Application, whose log level name is looked up in
        // Common.logLevelMap to set the SDK's current level.
        application = new Application(responseMap);
        Integer logLevel = Common.logLevelMap.get(application.getLogLevel());
        Common.setCurrentLogLevel(logLevel);
        return responseMap;
    }

    /**
     * The method download apks from URI
     *
     * @param context      Application context
     * @param appUri       Download URL
     * @param serverHash   Server version hash value
     * @param stateAppPush Application state
     */
    private static void installApkFromURI(final Context context, String appUri, final String serverHash, final boolean stateAppPush) {

        // Downloads the APK with DownloadService and on success opens the package installer
        // through an ACTION_VIEW intent; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
        // it. The server hash is stored afterwards only when stateAppPush is false. Failures,
        // cancellations and unknown errors are shown as short toasts.
        DownloadService dService = new DownloadService(context, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                SharedPreferences installerPrefs = Session.instance.getApplicationContext().getSharedPreferences("installer_prefs", Context.MODE_PRIVATE);

                if (!stateAppPush) {
                    installerPrefs.edit().putString("hash_value", serverHash).apply();
                }
            }

            @Override
            public void onDownloadFailed(int errorCode, String error) {
                Toast.makeText(context, "Download Failed with message " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadCancelled() {
                Toast.makeText(context, "The download was cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedUnknownError() {
                Toast.makeText(context, "An unknown error occured while downloading", Toast.LENGTH_SHORT).show();
            }
        }, appUri, appName, ".apk");
        dService.execute();
    }

    /**
     * AsyncTask to download and cache the splash image and pass the image path to SplashDownloader listener
     *
     * @see com.jalvalia.android.api.ISession#getSplashImage(boolean, OnImageDownload)
     */
    @Override
    public void getSplashImage(final boolean bypassCache, final OnImageDownload splashDownloader) {
        // Downloads the splash image on an AsyncTask: the app key is formatted into the splash
        // path, the stream is copied into a byte array and always closed, and onPostExecute hands
        // the bytes to the listener on the main thread. Any exception is logged and the listener
        // receives null.
        new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... params) {
                try {
                    ServiceCall request = new ServiceCall(String.format(getAppUrl() + Constants.getSplashUrl(), appKey),
                            "GET", null, null, bypassCache);
                    InputStream is = request.executeRequestForStream();
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        ByteStreams.copy(is, baos);
                        return baos.toByteArray();
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(byte[] imageData) {
                super.onPostExecute(imageData);
                splashDownloader.onDownloadResult(imageData);
            }
        }.execute();

    }

    /**
     * The method return the Client version information from the mobile device.
     *
     * @return clientVersionInfo The JSON object having client version detail.
     */
    @Override
    public AppConfig  getClientVersionInfo() {

        // Only the build number comes from BuildConfig; build id, branch, commit and job name are
        // fixed literals.
        AppConfig appConfig = new AppConfig.Builder().setJenkinsBuildNumber(BuildConfig.BUILD_NUMBER).setBuildId("0").setGitBranch("local").setGitCommit("local").setJobName("local").build();
        Log.d(TAG, "appConfig:" + appConfig);
        return appConfig;
    }

    /**
     * The method make service call and return the server version detail.
     *
     * @throws Exception
     */
    @Override
    public Map<String, Object> getVersionInfo() throws Exception {
        // Runs on the calling thread with the cache bypassed and returns a map holding
        // "server_version", the raw request result, and "client_version", the AppConfig.
        ServiceCall request = new ServiceCall(getAppUrl() + Constants.getVersionUrl(), "GET", null, null, true);
        Map<String, Object> response = Maps.newHashMap();
        Map<String, Object> serverResponse = request.executeRequest();
        if (serverResponse == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        response.put("server_version", serverResponse);
        response.put("client_version", getClientVersionInfo());
        return response;
    }

    /**
     * The method returns the session key generated from app verification check
     *
     * @throws Exception
     */
    @Override
    public String getSessionKey() throws Exception {
        // Throws a plain Exception while no verify response has supplied a key.
        if (Strings.isNullOrEmpty(sessionKey)) {
            throw new Exception("Session key unavailable with application verification.");
        }
        return sessionKey;
    }

    /**
     * The method returns the date object when the login session will be expired.
     *
     * @return session expire date.
     */
    @Override
    public Date getSessionExpiration() {
        return sessionExpiration;
    }

    /**
     * Gets a list of applications accessible to the user.
     *
     * @return List&lt;IApplication> An application object of which will be cached and this can be reused.
     * @throws JalvaliaException When there is an error communicating with the jalvalia Server.
     */
    @Override
    public List<IApplication> getAppList() throws Exception {
        // Arguments 0 and 0 mean start 0 and a page size of 0 + 20 = 20, with no search, category
        // or native-only filter.
        return getAppList(0, 0, null, null, false, false);
    }

    /**
     * Gets a list of applications accessible to the user.
     *
     * @param start      The start point of the list
     * @param pageSize   The page size of the list
     * @param searchTerm The searchTerm of the list
     * @param category   The category of the list
     * @return List&lt;IApplication> An application object of which will be cached and this can be reused.
     * @throws JalvaliaException When there is an error communicating with the jalvalia Server.
     */
    @Override
    public List<IApplication> getAppList(int start, int pageSize, String searchTerm, String category, boolean nativeOnly, boolean bypassCache) throws Exception {
        if (policy == null) {
            throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
        }
        List<IApplication> appsList = Lists.newArrayList();
        Map<String, Object> headers = buildHeaderMap(getAuthToken());
        Map<String, Object> params = Maps.newHashMap();
        // A negative start is clamped to 0.
        if (start >= 0) {
            params.put("start", start);
        } else {
            params.put("start", 0);
        }
        // Without a positive pageSize the size becomes start + 20, so start 40 requests size 60.
        if (pageSize > 0) {
            params.put("size", pageSize);
        } else {
            params.put("size", Integer.parseInt(params.get("start").toString()) + 20);
        }
        if (!Strings.isNullOrEmpty(searchTerm)) {
            params.put("q", searchTerm);
        }
        if (!Strings.isNullOrEmpty(category)) {
            params.put("category", category);
        }
        // The native flag is always sent, even when false.
        params.put("native", nativeOnly);
        Map<String, Object> response = new ServiceCall(Utils.appendQueryParams(getAppUrl()
                + Constants.getApps(), params), "GET", null, headers, bypassCache).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        // No content or not found is treated as an empty list rather than an error.
        if (code == 204 || code == 404) {
            return Collections.emptyList();
        }
        if (code != 200) {
            // Any other non-200 code is passed to handleError with the code and the raw body.
            handleError(response.get("code").toString(), out);
        }
        try {
            // Each object in the JSON array becomes an Application; any parse or construction
            // error is rethrown as UNKNOWN_ERROR carrying the HTTP code and the message.
            List<Map<String, Object>> applist = mapper.readValue(out, typeListMap);
            for (Map<String, Object> anApplist : applist) {
                IApplication app = new Application(anApplist);
                appsList.add(app);
            }
            return appsList;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code", response.get("code").toString()).add("exception", e.getMessage());
        }
    }

    /**
     * Gets a list of applications installed on the current users device.
     *
     * @return List&lt;IApplication> An application object of which will be cached and this can be reused.
     * @throws JalvaliaException When there is an error communicating with the jalvalia Server.
     */
    @Override
    public List<IApplication> getDeviceApplications(boolean bypassCache) throws Exception {
        // Same request and response handling as getAppList, against the device applications
        // endpoint and without paging or filter parameters.
        if (policy == null) {
            throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
        }
        List<IApplication> appsList = Lists.newArrayList();
        Map<String, Object> headers = buildHeaderMap(getAuthToken());
        Map<String, Object> response = new ServiceCall(getAppUrl()
                + Constants.getDeviceApplications(), "GET", null, headers, bypassCache).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code == 204 || code == 404) return Collections.emptyList();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        try {
            List<Map<String, Object>> applist = mapper.readValue(out, typeListMap);
            for (Map<String, Object> application : applist) {
                appsList.add(new Application(application));
            }
            return appsList;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code", response.get("code").toString()).add("exception", e.getMessage());
        }
    }

    /**
     * Registers the user for an Jalvalia application so that a PIN can be issued.
     *
     * @param firstName   The first name of user that needs to be registered.
     * @param lastName    The last name of user that needs to be registered.
     * @param email       The email address that needs to be registered.
     * @param phoneNumber The telephone number that needs to be registered.
     * @param password    The user password.
     * @param source      The registration source
     * @return String response message
     * @throws JalvaliaException When there is an error communicating with the jalvalia Server.
     */
    @Override
    public String registerForPin(String firstName, String lastName, String email,
                                 String phoneNumber, String password, String source) throws Exception {

        // A password is required unless the verify response named the "UNAUTHENTICATED" provider,
        // and an email is always required; it is sent lowercased as "username", so "Ann@Host"
        // becomes "ann@host". Names are sent when non-null, other optional values when non-empty.
        // No auth header is sent, and the raw response body is returned.
        if (policy == null) {
            throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
        }

        if (!"UNAUTHENTICATED".equals(mAuthenticationProvider) && Strings.isNullOrEmpty(password)) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("password");
        }

        if (Strings.isNullOrEmpty(email)) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("email");
        }

        Map<String, Object> params = Maps.newHashMap();
        if (firstName != null)
            params.put("first_name", firstName);
        if (lastName != null)
            params.put("last_name", lastName);
        params.put("platform", platform);
        params.put("device_uid", getDeviceId());
        params.put("app_key", getAppKey());
        params.put("model", Build.MODEL == null ? "Unknown" : Build.MODEL);
        if (!Strings.isNullOrEmpty(password))
            params.put("password", password);
        if (!Strings.isNullOrEmpty(phoneNumber))
            params.put("phone_number", phoneNumber);
        if (!Strings.isNullOrEmpty(source))
            params.put("source", source);

        params.put("username", email.toLowerCase());
        Map<String, Object> headers = Maps.newHashMap();
        Map<String, Object> response = new ServiceCall(getAppUrl()
                + Constants.getRegistration(), "POST", params, headers, false)
                .executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        return out;
    }

    /**
     * Logs in with only an email when the registration mode is anonymous.
     *
     * @return IUser
     */
    @Override
    public IUser loginWithEmail(String email) throws Exception {
        // Allowed only in ANONYMOUS registration mode, with an empty password; the login runs
        // through tryLogin, so failures return null instead of throwing. Other modes log and
        // return null.
        if(application.getRegistrationMode().equals("ANONYMOUS")) {
            return tryLogin(email, "", null, null);
        }else{
            Log.d("LoginWithEmail", "Mode should be anonynous for login with email");
            return null;
        }
    }



     /**
     * Creates a new Jalvalia account with the supplied arguments, if possible. After the user is created, the registered user
     * becomes the logged in user.
     * <p/>
     *
     * @param firstname The first name of user that needs to be registered.
     * @param lastname  The last name of user that needs to be registered.
     * @param email     The email address that needs to be registered.
     * @param password  Enter the New user password.
     * @return a newly created user object.
     * @throws JalvaliaException When there is an error communicating with the jalvalia Server. For instance, if the selected account name
     *                          is already in use.
     */
    @Override
    public IUser registerUser(String firstname, String lastname, String email, String phoneNumber, String password, String pin, String source) throws Exception {
        // Validates like registerForPin, then posts to the user registration endpoint with the
        // lowercased address under "email" and no app key. On success a user built from the email
        // and any returned roles becomes the logged-in user, though no token is stored. Validation
        // errors keep their type; any exception inside the try block is rewrapped as
        // UNKNOWN_ERROR.
        if (policy == null) {
            throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
        }
        if (!"UNAUTHENTICATED".equals(mAuthenticationProvider) && Strings.isNullOrEmpty(password)) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("password");
        }
        if (Strings.isNullOrEmpty(email)) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("email");
        }
        try {
            Map<String, Object> params = Maps.newHashMap();
            if (firstname != null)
                params.put("first_name", firstname);

            if (lastname != null)
                params.put("last_name", lastname);

            params.put("platform", platform);
            params.put("device_uid", getDeviceId());
            params.put("model", Build.MODEL == null ? "Unknown" : Build.MODEL);
            if (!Strings.isNullOrEmpty(password))
                params.put("password", password);

            if (!Strings.isNullOrEmpty(phoneNumber))
                params.put("phone_number", phoneNumber);

            if (!Strings.isNullOrEmpty(pin))
                params.put("pin", pin);

            if (!Strings.isNullOrEmpty(source))
                params.put("source", source);

            params.put("email", email.toLowerCase());

            Map<String, Object> headers = Maps.newHashMap();

            ServiceCall request = new ServiceCall(getAppUrl() + Constants.getUserRegistration(), "POST", params, headers, false);
            Map<String, Object> response = request.executeRequest();
            if (response == null) {
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }
            int code = Integer.valueOf(response.get("code").toString());
            String out = response.get("response").toString();
            if (code != 200) {
                handleError(response.get("code").toString(), out);
            }
            Map<String, Object> result = mapper.readValue(out, new TypeReference<Map<String, Object>>() {});
            Set<String> roles = null;
            if (result.containsKey("roles"))
                roles = Sets.newHashSet((List<String>) result.get("roles"));
            user = new User(this, email, roles);
            if (user != null) loggedinUser = user;
            return user;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR).add("exception", e.getMessage());
        }
    }

    /**
     * Transmit the checkin Map to the server.
     * The checkIn is transmitted as a POST request. A response map is returned if successful.
     * Otherwise an exception is thrown.
     *
     * @param tag       an optional location identifier for the check in
     * @param latitude  an optional geoloaction latitude for the check in
     * @param longitude an optional geolocation longitude for the check in
     * @return Map<String, Object> response body
     * @throws Exception checkin error
     */
    @Override
    public Map<String, Object> checkIn(String tag, String latitude, String longitude)
            throws Exception {
        // Requires an auth token and sends tag, latitude and longitude only when non-empty; a 200
        // body is returned parsed as a map.
        if (getAuthToken() == null) {
            throw new JalvaliaException(EError.INVALID_AUTH_TOKEN);
        }
        Map<String, Object> params = Maps.newHashMap();
        if (!Strings.isNullOrEmpty(tag)) {
            params.put("tag", tag);
        }
        if (!Strings.isNullOrEmpty(latitude)) {
            params.put("latitude", latitude);
        }
        if (!Strings.isNullOrEmpty(longitude)) {
            params.put("longitude", longitude);
        }
        Map<String, Object> header = buildHeaderMap(getAuthToken());
        Map<String, Object> response = new ServiceCall(getAppUrl() + Constants.getCheckInUrl(),
                "POST", params, header, false).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        return mapper.readValue(out, new TypeReference<Map<String, Object>>() {});
    }

    /**
     * Asynchronously transmit the checkin Map to the Server.
     *
     * @param tag       an optional location identifier for the checkin
     * @param latitude  an optional geolocation latitude for the checkin
     * @param longitude an optional geolocation longitude for the checkin
     * @param onCheckIn check in result callback
     */
    @Override
    public void asyncCheckin(String tag, String latitude, String longitude, OnCheckIn onCheckIn) {
        // Runs AsyncCheckIn on the thread pool executor, so it can run alongside other AsyncTasks
        // instead of queueing on the serial default executor.
        AsyncCheckIn asyncCheckIn = new AsyncCheckIn(onCheckIn, tag, latitude, longitude);
        asyncCheckIn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Logs out the currently logged in user.
     *
     * @throws JalvaliaException on Error or when no auth token is available
     */
    @Override
    public void logout() throws Exception {
        // Posts the current token to the logout endpoint. Only a 200 clears local state: the
        // verify flag, so the next getInstance verifies again, the refresh alarm, the stored token
        // and the in-memory token. loggedinUser and saved credentials are left unchanged.
        if (getAuthToken() == null) {
            throw new JalvaliaException(EError.INVALID_AUTH_TOKEN);
        }
        Map<String, Object> params = Maps.newHashMap();
        params.put("token", getAuthToken());
        Map<String, Object> headers = buildHeaderMap(getAuthToken());
        Map<String, Object> response = new ServiceCall(getAppUrl() + Constants.getLogoutUrl(), "POST",
                params, headers, false).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        } else {
            Context context = instance.getApplicationContext();
            isVerificationDone = false;
            Utils.disableTokenAlarm(context);
            mSharedPreferences.edit().putString("auth_token", null).apply();
            authToken = null;
        }

    }

    /**
     * Logs in a user with email and password.
     *
     * @throws JalvaliaException on Error during login
     */
    @Override
    public IUser login(String email, String password) throws Exception {
        // Delegates with no pin and no SAML values; every login overload ends in _login.
        return login(email, password, null, null, null);
    }

    /**
     * @see com.jalvalia.android.api.ISession#login(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public IUser login(String email, String password, String pin) throws Exception {
        return login(email, password, pin, null, null);
    }

    /**
     * Login to a SAML authentication provider.
     * This method is exclusive of the others. Dont use it if you dont know what it does.
     *
     * @param samlAssertion raw saml string
     * @throws JalvaliaException
     * @see com.jalvalia.android.api.ISession#login(String, String, String, String)
     */
    @Override
    public IUser login(String email, String password, String pin, String samlAssertion) throws Exception {
        return _login(email, password, pin, samlAssertion, null);
    }

    /**
     * @param samlProviderName
     * @see com.jalvalia.android.api.ISession#login(String, String, String, String, String)
     */
    @Override
    public IUser login(String email, String password, String pin, String samlAssertion, String samlProviderName) throws Exception {
        return _login(email, password, pin, samlAssertion, samlProviderName);
    }

    /**
     * Performs the token request shared by all login paths: needs a Policy from verification,
     * builds grant parameters from the registration mode, adds device and app details and posts
     * without headers. On success it stores tokens, schedules a refresh, records identity data,
     * builds the user, saves credentials if allowed and loads client object types.
     */
    private static IUser _login(String username, String password, String passcode,
                                String samlAssertion, String samlProviderName) throws Exception {
        if (policy == null) {
            throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
        }
        // In REGISTRATION_WITH_PIN mode an empty password is reported as a missing "pin" field;
        // this comparison ignores case while the switch below does not.
        if (policy.getRegistrationMode().equalsIgnoreCase("REGISTRATION_WITH_PIN") &&
                Strings.isNullOrEmpty(password)) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("pin");
        }

        Map<String, Object> params = Maps.newHashMap();
        String authenticationType = policy.getRegistrationMode();
        // ANONYMOUS needs no password; PROVISIONED_USERS_ONLY sends a SAML assertion with the SAML
        // provider, or username and password otherwise; every other mode requires both username
        // and password.
        switch (authenticationType) {
            // No need for email/ password
            case "ANONYMOUS":
                // without a username, a device-based username is used
                if(Strings.isNullOrEmpty(username)) {
                    // With no username the device id plus a fixed domain suffix is used as the
                    // account name.
                    params.put("username", getDeviceId()+"@device.example");
                }else{
                    params.put("username", username);
                }
                params.put("grant_type", "password");
                break;

            case "PROVISIONED_USERS_ONLY":
                if ("SAML_PROVIDER".equalsIgnoreCase(mAuthenticationProvider)) {
                    if (Strings.isNullOrEmpty(samlAssertion)) {
                        throw new JalvaliaException(EError.MISSING_FIELD).add("saml_assertion");
                    } else {
                        params.put("client_assertion", samlAssertion);
                        params.put("grant_type", "authorization_code");
                    }
                    break;
                } else {
                    // This branch has no emptiness check, so username must be non-null here.
                    params.put("username", username.toLowerCase());
                    params.put("password", password);
                    params.put("grant_type", "password");
                    break;
                }
            default:
                if (Strings.isNullOrEmpty(username)) {
                    throw new JalvaliaException(EError.MISSING_FIELD).add("email");
                }
                if (Strings.isNullOrEmpty(password)) {
                    throw new JalvaliaException(EError.MISSING_FIELD).add("password");
                }
                params.put("username", username.toLowerCase());
                params.put("password", password);
                params.put("grant_type", "password");
                break;

        }
        if (instance.getApplicationContext() != null) {
            Utils.populateAppHash(instance.getApplicationContext(), params);
        }
        // client_id is the device id in every mode; the pin and the SAML provider name are added
        // only when non-empty.
        params.put("client_id", getDeviceId());
        params.put("model", Build.MODEL);
        params.put("platform", platform);
        if (!Strings.isNullOrEmpty(passcode))
            params.put("pin", passcode);
        if (!Strings.isNullOrEmpty(samlProviderName))
            params.put("saml_provider_name", samlProviderName);
        // The token request is sent with no headers, only form parameters.
        Map<String, Object> response = new ServiceCall(appUrl + Constants.getTokenUrl(),
                "POST", params, null, false).executeRequest();

        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }

        // log_level is read from the outer result map, not the body; a name unknown to ELogLevel
        // makes valueOf throw IllegalArgumentException out of the login.
        if (response.get("log_level") != null)
            application.setLogLevel(ELogLevel.valueOf(response.get("log_level").toString()));

        int code = Integer.valueOf(response.get("code").toString());
        if (response.get("response") == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        String out = response.get("response").toString();
        // On 403 the app is verified again; if that succeeds the login is retried through
        // tryLogin, whose result, possibly null, is returned, and the retry carries no
        // samlProviderName. If verification does not complete, the 403 body falls through to the
        // parsing below.
        if (code == 403) { //Forbidden: verify the application again and retry the login
            doVerify();
            if (isVerificationDone) {
                return tryLogin(username, password, passcode, samlAssertion);
            }
        } else if (code != 200) {
            handleError(response.get("code").toString(), out);
        }

        try {
            // Any failure in this block, including a missing refresh_token or expires_in or an
            // error loading client object types, is logged and rethrown as PARSE_ERROR.
            Map<String, Object> loginResponse = mapper.readValue(out, typeMapStringObject);
            if (loginResponse.get("access_token") == null) {
                throw new JalvaliaException(EError.buildError(EError.INVALID_AUTH_TOKEN, "null"));
            }
            authToken = loginResponse.get("access_token").toString();
            // Tokens are stored with expires_in in seconds; when credential saving is allowed,
            // persistCredentials then overwrites token_expiration in milliseconds, 3600 becoming
            // 3,600,000.
            if (instance.getApplicationContext() != null) {
                ObscureSharedPreferences prefs = ObscureSharedPreferences.getPrefs(mContext,
                        mContext.getPackageName(), Context.MODE_PRIVATE);
                ObscureSharedPreferences.Editor encryptEditor = prefs.edit();
                encryptEditor.putString("auth_token", loginResponse.get("access_token").toString());
                encryptEditor.putString("refresh_token", loginResponse.get("refresh_token").toString());
                encryptEditor.putLong("token_expiration", Long.parseLong(loginResponse.get("expires_in").toString()));
                encryptEditor.putLong("current_time", System.currentTimeMillis());
                encryptEditor.apply();
            }
            if (useRefreshToken) {
                Log.d("Token Expiry time", "Time:" +
                        Long.parseLong(loginResponse.get("expires_in").toString()));
                setAlarmForToken(loginResponse.get("access_token").toString(), loginResponse.get("refresh_token").toString(),
                        Long.parseLong(loginResponse.get("expires_in").toString()));
            }

            // The identity object is cast to a map, so a non-object value fails the login with
            // PARSE_ERROR.
            if (loginResponse.get("identity_object") != null) {
                identityMap = (Map<String, Object>) loginResponse.get("identity_object");
            }
            if (loginResponse.get("identity_client_object") != null && !Strings.isNullOrEmpty(loginResponse.get("identity_client_object").toString())) {
                identityObjectName = loginResponse.get("identity_client_object").toString();
            }

            // Pass a callback here when successful
            if(onLoginComplete != null){
                onLoginComplete.onLoginComplete();
            }

            Set<String> roles = null;
            if (loginResponse.containsKey("roles"))
                roles = Sets.newHashSet((List<String>) loginResponse.get("roles"));
            // The user starts with the username argument, empty for an anonymous device login, and
            // is then updated from any names, email, username and phone number in the response.
            user = new User(Session.instance, username, roles);
            if (loginResponse.containsKey("first_name") && loginResponse.get("first_name") != null)
                user.setFirstName(loginResponse.get("first_name").toString());
            if (loginResponse.containsKey("last_name") && loginResponse.get("last_name") != null)
                user.setLastName(loginResponse.get("last_name").toString());
            if (loginResponse.containsKey("email") && loginResponse.get("email") != null)
                user.setEmail(loginResponse.get("email").toString());
            if (loginResponse.containsKey("username") && loginResponse.get("username") != null)
                user.setUserName(loginResponse.get("username").toString());
            if (loginResponse.containsKey("phone_number") && loginResponse.get("phone_number") != null)
                user.setTelephoneNumber(loginResponse.get("phone_number").toString());

            // persist credentials if allowed
            if (policy.isAllowSaveCredential()) {
                persistCredentials(loginResponse, password);
            }

             /* populate client objects only when user gets authenticated */
            _getClientObjectTypes(false);
            if (user != null) loggedinUser = user;
            return user;

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            throw new JalvaliaException(EError.buildError(EError.PARSE_ERROR));
        } finally {
            // Runs after the parse block on success or failure, so offline sync starts whenever a
            // token response reached parsing and a context exists.
            if (instance.getApplicationContext() != null) {
                getManifestProperty(instance.getApplicationContext(), "com.halosys.notification");
                OfflineSyncService.startOfflineSync(instance.getApplicationContext());
            }
        }
    }

    /**
     * Stores tokens and credentials: expires_in seconds become milliseconds, 3600 giving
     * 3,600,000, and the email saved is user.getUsername(), which the response "username" may have
     * replaced. Any failure is rethrown as UNKNOWN_ERROR, possibly after the in-memory authToken
     * was already set.
     */
    private static void persistCredentials(@NonNull Map<String, Object> response, @NonNull String password) throws Exception {
        try {
            authToken = response.get("access_token").toString();
            long tokenExpiration = Long.valueOf(response.get("expires_in").toString()) * 1000;
            String refreshToken = response.get("refresh_token").toString();

            Context context = instance.getApplicationContext();
            if (context != null) {
                ObscureSharedPreferences prefs = ObscureSharedPreferences.getPrefs(context,
                        context.getPackageName(), Context.MODE_PRIVATE);

                ObscureSharedPreferences.Editor encryptEditor = prefs.edit();
                encryptEditor.putString("auth_token", authToken);
                encryptEditor.putString("refresh_token", refreshToken);
                encryptEditor.putLong("token_expiration", tokenExpiration);
                encryptEditor.putLong("current_time", System.currentTimeMillis());
                encryptEditor.putString("email", user.getUsername());
                encryptEditor.putString("password", password);
                encryptEditor.apply();
            }
        } catch (Exception e) {
            Log.e(Session.class.getSimpleName(), e.getMessage());
            throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code", response.get("code").toString()).add("exception", e.getMessage());
        }
    }

    /**
     * @param refreshToken refresh token
     * @param accessToken access token
     * @param expiresInTime tokenexpiry time
     */
    private static void setAlarmForToken(String accessToken, String refreshToken, long expiresInTime) {
        // Schedules a wake-up broadcast to TokenRefreshReceiver two minutes before expiry:
        // expires_in 3600 gives now + 3,600,000 - 120,000 ms, 58 minutes ahead. An expires_in
        // under 120 seconds yields a time already past, which AlarmManager delivers at once.
        Context context = instance.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent tokenrefreshIntent = new Intent(context, TokenRefreshReceiver.class);
        tokenrefreshIntent.putExtra("auth_token", accessToken);
        tokenrefreshIntent.putExtra("refresh_token", refreshToken);
        tokenrefreshIntent.putExtra("token_url", Session.appUrl + Constants.getTokenUrl());
        tokenrefreshIntent.setAction("com.jalvalia.action.tokenrefresh");
        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending refresh, so only
        // the newest tokens are scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, tokenrefreshIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        long currentTime = System.currentTimeMillis();
        long alarmTime = currentTime + (expiresInTime * 1000) - (2 * 60 * 1000);
        Log.d(TAG, "Alarm Set:" + alarmTime);
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
    }

    /**
     * Method that fetches the clientobjecttype from the Jalvalia server if present
     *
     * @param name The name of the client object that needs to be fetched from the jalvalia.
     * @return IClientObjectType An Object of type IClientObjectType ,If successful returns an object, else throws an exception.
     * @throws JalvaliaException When there is an error communicating with the jalvalia Server.
     */
    @Override
    public IClientObjectType getClientObjectType(String name) throws JalvaliaException {
        // Loads the type list on first use, then matches names exactly; an unknown or null name,
        // or a 204 that leaves no cached list, ends in INVALID_OBJECT_TYPE.
        if (Session.clientObjectTypes == null) {
            getClientObjectTypes();
        }
        if (Session.clientObjectTypes != null) {
            for (IClientObjectType type : Session.clientObjectTypes) {
                if (type.getName().equals(name)) {
                    return type;
                }
            }
        }
        throw new JalvaliaException(EError.INVALID_OBJECT_TYPE);
    }

    /**
     * @return Set<IClientObjectType>
     * @throws JalvaliaException When there is an error communicating with the jalvalia Server.
     */
    @Override
    public Set<IClientObjectType> getClientObjectTypes() throws JalvaliaException {
        return _getClientObjectTypes(false);
    }

    /**
     * When nothing is cached, fetches the types with the current auth token and builds one
     * ClientObjectType per named entry, copying its identity, optimistic locking and offline write
     * flags.
     */
    private static Set<IClientObjectType> _getClientObjectTypes(boolean bypassCache) throws JalvaliaException {
        if (policy == null) {
            throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
        }
        if (clientObjectTypes == null) {
            Set<IClientObjectType> fetchedTypes = Sets.newHashSet();
            Map<String, Object> headers = buildHeaderMap(_getAuthToken());
            Map<String, Object> response = new ServiceCall(appUrl + Constants.getClientObjects(), "GET",
                    null, headers, bypassCache).executeRequest();

            if (response == null) {
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }
            int code = Integer.valueOf(response.get("code").toString());
            String out = response.get("response").toString();

            // A 204 returns an empty set without caching it, so the next call requests again.
            if (code == 204) return Collections.emptySet();
            if (code != 200) {
                handleError(response.get("code").toString(), out);
            }

            try {
                List<Map<String, Object>> resultset = mapper.readValue(out, typeListMap);
                if (resultset == null) {
                    throw new JalvaliaException(EError.UNKNOWN_ERROR);
                }
                for (Map<String, Object> current : resultset) {
                    // Entries without a name are skipped.
                    if (current.containsKey("name")) {
                        // The listed schema holds raw field maps, not FieldMetadata: the type reads
                        // its schema from the metadata call when it needs it.
                        IClientObjectType iClientObjectType = new ClientObjectType(current.get("name").toString());
                        if (current.get("is_identity_object") != null && Boolean.parseBoolean(current.get("is_identity_object").toString())) {
                            ((ClientObjectType) iClientObjectType).setIdentityObject(true);
                            hasIdentityObject = true;
                        }

                        if (current.get("enable_optimistic_locking") != null && Boolean.parseBoolean(current.get("enable_optimistic_locking").toString())) {
                            ((ClientObjectType) iClientObjectType).setEnableOptimisticLocking(true);
                        }

                        if (current.get("enable_offline_write") != null && Boolean.parseBoolean(current.get("enable_offline_write").toString())) {
                            ((ClientObjectType) iClientObjectType).setEnableOfflineSync(true);
                        }

                        fetchedTypes.add(iClientObjectType);
                    }
                }
                // The cache is assigned only after every entry is built, so a parse failure leaves
                // it null and the next call fetches again.
                clientObjectTypes = fetchedTypes;
            } catch (Exception e) {
                Log.e(Session.class.getSimpleName(), e.getMessage(), e);
                throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code", response.get("code").toString()).add("exception", e.getMessage());
            }
        }
        return clientObjectTypes;
    }

    /**
     * @throws JalvaliaException
     */
    @Override
    public Set<IClientObjectType> getClientObjectTypes(boolean bypassCache) throws Exception {
        return _getClientObjectTypes(bypassCache);
    }

    private static String getAppKey() {
        return appKey;
    }

    private static String getAppSecret() {
        return appSecret;
    }

    /**
     * The method returns the URL of application.
     *
     * @return appUrl
     */
    @Override
    public String getAppUrl() {
        return appUrl;
    }

    /**
     * The method returns the policy object which consists of device policy.
     *
     * @return the policy
     * @throws Exception
     */
    public Policy getPolicy() throws Exception {
        if (policy == null) {
            throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
        }
        return policy;
    }

    /**
     * Prefers the token in preferences and falls back to the in-memory authToken when the stored
     * one is missing or empty, or when no preferences exist.
     */
    private static String _getAuthToken() {
        String spAuthToken = null;
        if (mSharedPreferences != null) {
            spAuthToken = mSharedPreferences.getString("auth_token", null);
        }
        return Strings.isNullOrEmpty(spAuthToken) ? authToken : spAuthToken;
    }

    @Override
    public String getAuthToken() {
        return _getAuthToken();
    }

    /**
     * @return Set<String>
     * @throws Exception
     */
    @Override
    public Set<String> getCategories() throws Exception {
        return getCategories(false);
    }


    /**
     * @return Set<String>
     * @throws Exception
     */
    @Override
    public Set<String> getCategories(boolean bypassCache) throws Exception {
        // Collects the "name" of each category object into a set, so duplicates collapse and
        // nameless entries are skipped; 204 and 404 give an empty set.
        if (policy == null) {
            throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED);
        }
        Set<String> objects = Sets.newHashSet();
        Map<String, Object> headers = buildHeaderMap(getAuthToken());
        Map<String, Object> response = new ServiceCall(getAppUrl() + Constants.getCategories(), "GET",
                null, headers, bypassCache).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code == 204 || code == 404) return Collections.emptySet();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        try {
            List<Map<String, Object>> resultset = mapper.readValue(out, typeListMap);
            if (resultset == null) {
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }
            for (Map<String, Object> current : resultset) {
                if (current.containsKey("name")) {
                    objects.add(current.get("name").toString());
                }

            }
            return objects;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code", response.get("code").toString()).add("exception", e.getMessage());
        }

    }

    /**
     * This method returns list of jalvalia polls if any available
     *
     * @param pageNumber
     * @param pageSize
     * @return polls
     * @throws Exception
     */
    @Override
    public List<IPoll> getPolls(int pageNumber, int pageSize, boolean bypassCache) throws Exception {
        // pageNumber is sent unchanged as "start", and an Authorization header must result from
        // the current token before any request is made.
        Map<String, Object> params = Maps.newHashMap();
        params.put("start", pageNumber);
        params.put("size", pageSize);
        Map<String, Object> headers = buildHeaderMap(getAuthToken());
        if (headers.isEmpty() || !headers.containsKey("Authorization") || headers.get("Authorization") == null) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("Authorization Token");
        }
        Map<String, Object> response = new ServiceCall(Utils.appendQueryParams(
                getAppUrl() + Constants.getPollUrl() + "?", params), "GET",
                null, headers, bypassCache).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code == 204 || code == 404) return Collections.emptyList();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        try {
            List<Map<String, Object>> pollList = mapper.readValue(out, typeListMap);
            if (pollList == null) {
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }
            List<IPoll> polls = Lists.newArrayListWithExpectedSize(pollList.size());
            for (Map<String, Object> poll : pollList) {
                polls.add(new Poll(poll));
            }
            return polls;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR).add("code", response.get("code").toString()).add("exception", e.getMessage());
        }

    }

    /**
     * This method returns list of jalvalia announcements if any available
     *
     * @param object
     * @param id
     * @return announcements
     * @throws Exception
     */

    @Override
    public List<IAnnouncement> getAnnouncements(String object, String id, boolean bypassCache) throws Exception {
        // The object and id filters are added only when non-empty, an Authorization header is
        // required, and each returned map becomes an Announcement.
        Map<String, Object> headers = buildHeaderMap(getAuthToken());
        Map<String, Object> params = Maps.newHashMap();
        if (!Strings.isNullOrEmpty(object)) {
            params.put("object", object);
        }
        if (!Strings.isNullOrEmpty(id)) {
            params.put("id", id);
        }
        if (headers.isEmpty() || !headers.containsKey("Authorization") || headers.get("Authorization") == null) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("Authorization Token");
        }
        Map<String, Object> response = new ServiceCall(Utils.appendQueryParams(
                getAppUrl() + Constants.getAnnouncementsUrl(), params), "GET",
                null, headers, bypassCache).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();

		/* Handling for error response from the server */

        if (code == 204 || code == 404) return Collections.emptyList();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }

		/* Populating Response to List<IAnnouncement> and returning it */
        try {
            List<Map<String, Object>> psaList = mapper.readValue(out, typeListMap);
            if (psaList == null) {
                throw new JalvaliaException(EError.UNKNOWN_ERROR);
            }
            List<IAnnouncement> announcements = Lists.newArrayListWithExpectedSize(psaList.size());
            for (Map<String, Object> announcement : psaList) {
                announcements.add(new Announcement(announcement));
            }
            return announcements;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR).add("code", response.get("code").toString()).add("exception", e.getMessage());
        }
    }


    /**
     * Clears the local auth token and cancels the token refresh alarm.
     *
     */
    @Override
    public boolean invalidateSession() throws IllegalStateException {
        // Clears the session only on the device, with no server call: the in-memory token, the
        // refresh alarm and the stored auth_token. Returns false if any step throws, by which
        // point the in-memory token is already null; loggedinUser is kept.
        if (instance == null) {
            throw new IllegalStateException("Session not initialized. Have you called Session.initialize()");
        }
        boolean result;
        try {
            authToken = null;
            Utils.disableTokenAlarm(this.getApplicationContext());
            ObscureSharedPreferences.getPrefs(mContext, mContext.getPackageName(),
                    Context.MODE_PRIVATE).edit().remove("auth_token").apply();
            result = true;
        } catch (Exception e) {
            result = false;
            Log.e(TAG, "Failed to disable token alarm token request", e);
        }
        return result;
    }


    /**
     * Method that fetches the identity client object for current user
     *
     * @return IClientObject identity client object or null
     * @throws Exception
     */
    @Override
    public IClientObject getIdentityObject() throws Exception {
        // Needs identityObjectName and identityMap from a login response. A new ClientObjectType
        // supplies its schema and key field; the identity map's value for that key is turned into
        // a string and used to fetch the object. An empty schema or a missing or null key value
        // logs and returns null.
        if (Strings.isNullOrEmpty(identityObjectName)) {
            Log.e(TAG, "Identity object undefined for current session");
            return null;
        }
        //Have the name of the identity object and its field metadata.
        IClientObjectType iClientObjectType = new ClientObjectType(identityObjectName);
        List<FieldMetadata> schema = iClientObjectType.getSchema();
        if (schema == null || schema.isEmpty()) {
            Log.e(TAG, "Schema for client object type null or empty");
            return null;
        }

        if (!identityMap.containsKey(iClientObjectType.getKeyField())) {
            Log.e(TAG, "Client object does not contain a key field");
            return null;
        }
        if (identityMap.get(iClientObjectType.getKeyField()) == null) {
            Log.e(TAG, "Key field for client object is null");
            return null;
        }
        return iClientObjectType.get(String.valueOf(identityMap.get(iClientObjectType.getKeyField())));
    }

    /**
     * SyncService method for Invocation of code service
     *
     * @param serviceName name of service
     * @param parameters  parameters to codeService
     * @param bypassCache bypass cache
     * @return Object
     * @throws JalvaliaException the JalvaliaException
     */
    @Override
    public Object executeService(@NonNull String serviceName, @Nullable Map<String, Object> parameters, boolean bypassCache) throws JalvaliaException {
        // default headers mask
        return executeService(serviceName, parameters, bypassCache, HeaderContent.NO_MASK);
    }

    /**
     * SyncService method for Invocation of server code
     *
     * @param serviceName name of service
     * @param parameters  parameters to codeService
     * @param bypassCache bypass cache
     * @return Object
     * @throws JalvaliaException the JalvaliaException
     */
    @Override
    public Object executeService(@NonNull String serviceName, @Nullable Map<String, Object> parameters, boolean bypassCache, int headersMask) throws JalvaliaException {

        // The parameters decide the method: null gives GET, anything else POST, even an empty map.
        String methodType = parameters == null ? EMethodType.GET.name() : EMethodType.POST.name();

        // the authorization header bit is always added
        Map<String, Object> headers = HeaderContent.getHeadersMap(
                headersMask | HeaderContent.AUTHORISATION_TOKEN, getAuthToken());
        if (headers.isEmpty() || !headers.containsKey("Authorization") || headers.get("Authorization") == null) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("Authorization Token");
        }
        // Headers for the mask alone are merged over the authorized set, so they replace any entry
        // with the same name.
        Map<String, Object> headersMap = HeaderContent.getHeadersMap(headersMask);
        if (headersMap != null && !headersMap.isEmpty()) {
            headers.putAll(headersMap);
        }
        // The service name is formatted into the code service path, and the raw "response" value
        // is returned unparsed.
        Map<String, Object> resultMap = new ServiceCall(String.format(getAppUrl()
                + Constants.getCodeServiceUrl(), serviceName), methodType, parameters,
                headers, bypassCache).executeRequest();
        if (resultMap == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(resultMap.get("code").toString());
        String out = resultMap.get("response").toString();
        if (code != 200) {

            handleError(resultMap.get("code").toString(), out);
        }
        return resultMap.get("response");
    }

    /**
     * Synchronous method for invocation of a code function.
     *
     * @param functionName The name of function.
     * @param parameters   The parameters to codeFunction
     * @return String response from function.
     * @throws JalvaliaException the JalvaliaException
     */
    @Override
    public Object executeFunction(@NonNull String functionName, @Nullable Map<String,
            Object> parameters, boolean bypassCache) throws Exception {

        // Same rules as executeService, but headers come from buildHeaderMap and the JSON content
        // type is added only for POST.
        String methodType;
        if (parameters == null) {
            methodType = EMethodType.GET.name();
        } else {
            methodType = EMethodType.POST.name();
        }
        Map<String, Object> headers = buildHeaderMap(getAuthToken());
        if (headers.isEmpty() || !headers.containsKey("Authorization") || headers.get("Authorization") == null) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("Authorization Token");
        }
        if (methodType.equals(EMethodType.POST.name())) {

            // Add only in case of post method to keep compatible with the codeservice
            headers.put("Content-Type", "application/json");
        }
        Map<String, Object> resultMap = new ServiceCall(String.format(getAppUrl()
                + Constants.getFunctionUrl(), functionName), methodType, parameters,
                headers, bypassCache).executeRequest();
        if (resultMap == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(resultMap.get("code").toString());
        String out = resultMap.get("response").toString();
        if (code != 200) {
            handleError(resultMap.get("code").toString(), out);
        }
        return resultMap.get("response");
    }

    /**
     * Helper method to register an offline listener for client objects
     *
     * @param offlineListener listener
     */
    @Override
    public void registerOfflineListener(@NonNull OfflineListener offlineListener) {
        // Listeners are compared with equals, so registering the same listener twice keeps one
        // entry.
        if (offlineListeners == null) {
            offlineListeners = Lists.newArrayList();
        }
        if (offlineListeners.contains(offlineListener)) {
            Log.d(TAG, "Listener already included in the list");
            return;
        }
        offlineListeners.add(offlineListener);
    }

    /**
     * Helper method that allows an offline listener registered for results to be unregistered
     *
     * @param offlineListener listener
     */
    @Override
    public void unregisterOfflineListener(@NonNull OfflineListener offlineListener) {
        if (offlineListeners == null || offlineListeners.isEmpty()) {
            return;
        }
        // Removes the first equal listener and returns at once, so the loop never continues over
        // the changed list; no match is logged as an error.
        for (OfflineListener listener : offlineListeners) {
            if (listener.equals(offlineListener)) {
                Log.d(TAG, "Un-registering offline listener");
                offlineListeners.remove(offlineListener);
                return;
            }
        }
        Log.e(TAG, "Failed to find/un-register offline listener");
    }

    /**
     * Get Configuration Data From Jalvalia backend.
     *
     * @param clientObjectName
     * @return Map<String, Object>
     * @throws Exception
     */
    @Override
    public Map<String, Object> getConfigurationData(@NonNull final String clientObjectName) throws JalvaliaException {
        return getConfigurationData(clientObjectName, null);
    }

    /**
     * Get Configuration Data From Jalvalia backend.
     *
     * @param clientObjectName
     * @return Map<String, Object>
     * @throws Exception
     */
    @Override
    public Map<String, Object> getConfigurationData(@NonNull final String clientObjectName, @Nullable final Map<String, Object> parameters) throws JalvaliaException {
        // Rejects an empty name, then authenticates with appKey + "|" + appSecret instead of a
        // user token, so it works before login. getInstance() may trigger verification. parameters
        // go into the query string and also as the request body. The full result map, code
        // included, is returned; 204 and 404 give an empty map.
        if (TextUtils.isEmpty(clientObjectName)) {
            throw new JalvaliaException(EError.INVALID_INPUT).add("Missing client object name");
        }
        Map<String, Object> headers = buildHeaderMap(appKey + "|" + appSecret);
        Map<String, Object> response = new ServiceCall(Utils.appendQueryParams(
                String.format(getInstance().getAppUrl() + Constants.getSearchClientObject(), clientObjectName), parameters
        ), "GET",
                parameters, headers, true).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code == 204 || code == 404) return Collections.emptyMap();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        return response;
    }

    /**
     * Requests a password reset for the given user.
     *
     * @param email The email of user
     * @return boolean status
     * @throws JalvaliaException the JalvaliaException
     */
    @Override
    public boolean recoverPassword(String email) throws JalvaliaException {
        // Sends the address unchanged as "username" with a form content type and no auth header;
        // true is returned once the response has passed the code check.
        if (Strings.isNullOrEmpty(email)) {
            throw new JalvaliaException(EError.MISSING_FIELD).add("username");
        }
        Map<String, Object> params = Maps.newHashMap();
        params.put("username", email);
        Map<String, Object> headers = Maps.newHashMap();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        Map<String, Object> response = new ServiceCall(getAppUrl() + Constants.getPasswordReset(),
                EMethodType.POST.name(), params, headers, false).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        return true;
    }

    /**
     * The service that fetches the application users.
     *
     * @return Map<String, Object> containing list of application users.
     * @throws JalvaliaException
     */
    @Override
    public Map<String, Object> getAppUsers() throws JalvaliaException {
        // Uses the user's token, bypasses the cache and returns the whole result map rather than a
        // parsed list; 204 and 404 give an empty map.
        Map<String, Object> headers = buildHeaderMap(_getAuthToken());
        Map<String, Object> response = new ServiceCall(Utils.appendQueryParams(
                String.format(getInstance().getAppUrl() + Constants.getAppUsersURL(), null), null
        ), "GET",
                null, headers, true).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code == 204 || code == 404) return Collections.emptyMap();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        return response;
    }

    /**
     * The service that fetches the application roles.
     *
     * @return Map<String, Object> containing list of application roles.
     * @throws JalvaliaException
     */
    @Override
    public Map<String, Object> getAppRoles() throws JalvaliaException {
        // Same request shape as getAppUsers, against the roles endpoint.
        Map<String, Object> headers = buildHeaderMap(_getAuthToken());
        Map<String, Object> response = new ServiceCall(Utils.appendQueryParams(
                String.format(getInstance().getAppUrl() + Constants.getAppRolesURL(), null), null
        ), "GET",
                null, headers, true).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code == 204 || code == 404) return Collections.emptyMap();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        return response;
    }

    /**
     * The service that adds the application roles to user.
     *
     * @param roleName
     * @param users
     * @return always null
     * @throws JalvaliaException
     */
    @Override
    public Object addUserRole(String roleName, List<String> users) throws JalvaliaException {
        return null;
    }

    /**
     * The service that deletes the application roles of user.
     *
     * @param roleName
     * @param userName
     * @return Map<String, Object>
     * @throws JalvaliaException
     */
    @Override
    public Object deleteUserRole(String roleName, String userName) throws JalvaliaException {
        // Both names must be non-empty; the request is a DELETE on the role path followed by "/"
        // and the user name, such as the role path plus "/user1", and results are handled as in
        // getAppUsers.
        if (Strings.isNullOrEmpty(roleName)) {
            throw new JalvaliaException(EError.INVALID_INPUT).add("Missing role name", roleName);
        }

        if (Strings.isNullOrEmpty(userName)) {
            throw new JalvaliaException(EError.INVALID_INPUT).add("Missing user name", userName);
        }

        Map<String, Object> headers = buildHeaderMap(_getAuthToken());
        Map<String, Object> response = new ServiceCall(Utils.appendQueryParams(
                String.format(getInstance().getAppUrl() + Constants.getUserRoleUrl(roleName) + "/" + userName, null), null
        ), "DELETE",
                null, headers, true).executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        int code = Integer.valueOf(response.get("code").toString());
        String out = response.get("response").toString();
        if (code == 204 || code == 404) return Collections.emptyMap();
        if (code != 200) {
            handleError(response.get("code").toString(), out);
        }
        return response;
    }


    /**
     * Runs _login on a new thread and joins it, so the caller blocks while the network call
     * happens off its own thread. Every exception is swallowed and yields null, an interrupted
     * wait returns whatever loggedinUser holds, and samlProviderName is always null on this path.
     */
    public static IUser tryLogin(final String username, final String pwd, final String passcode, final String assertion) {
        Thread tryLogin = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v(TAG, "Going for Login:" + !useRefreshToken);
                    loggedinUser = _login(username, pwd, passcode, assertion, null);
                } catch (Exception e1) {
                    Log.e(TAG, "Login failed");
                    loggedinUser = null;
                }

            }
        });
        tryLogin.start();
        try {
            tryLogin.join();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        return loggedinUser;
    }

}
