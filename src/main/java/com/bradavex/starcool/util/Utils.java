/*
 * Static helpers shared across screens, with no state of their own. They forward titles and error
 * views to DashboardActivity and map errors and language codes to enums and drawables. They also
 * track the device language against the value stored through MciBaseInfoTable. Other helpers check
 * connectivity, hide the keyboard, show toasts and snackbars, copy the database to external
 * storage and read asset files. They also pass a token to the session user's update on a new
 * thread and parse emails, URLs and store links. getDeviceLanguage is the shared normaliser behind
 * getAppLocal and checkLocalChanged.
 */
package com.bradavex.starcool.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IUser;
import com.jalvalia.android.api.impl.Session;
import com.jalvalia.android.utils.EError;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.database.dbcontent.MciBaseInfoTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common utility functions
 */
public class Utils {


    /**
     * removes quotes..
     *
     * @param str
     * @return
     */
    public static String removeStringQuote(String str) {
        // Strips one pair of enclosing single quotes: "'abc'" becomes "abc" and "'a'b'" becomes
        // "a'b". Null and empty input come back unchanged. Without the next branch, "''" would
        // become an empty string.
        if (TextUtils.isEmpty(str)) {
            return str;
        } else if (str.equals("''")) {
            return str;
        } else if (str.startsWith("'") && str.endsWith("'")) {
            return str.substring(1, str.length() - 1);
        } else {
            return str;
        }
    }

    /**
     * Activities other than DashboardActivity are silently ignored, here and in the three
     * forwarding methods below.
     */
    public static void setTitleSubTitle(Activity activity, int title, int subTitle) {
        if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).setPageTitle(title);
            ((DashboardActivity) activity).setSubTitle(subTitle);
        }
    }

    public static void setTitleSubTitleString(Activity activity, String title, String subTitle) {
        if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).setPageTitleString(title);
            ((DashboardActivity) activity).setSubTitleString(subTitle);
        }
    }


    public static void showError(Activity activity, boolean showError, int message,
                                 DashboardActivity.OnErrorClickCallBack errorClickCallBack) {
        if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).showError(showError, message, errorClickCallBack);
        }
    }

    public static void showError(Activity activity, boolean showError) {
        if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).showError(showError);
        }
    }

    /**
     * Get status enum form the object
     *
     * @param object
     * @return
     */
    public static StatusEnum getStatusEnum(Object object) {
        // null, or any object that is not a JalvaliaException, maps to HALOSYS_ERROR. Only
        // INVALID_APP gets its own value.
        StatusEnum statusEnum = StatusEnum.HALOSYS_ERROR;
        if (object != null && object instanceof JalvaliaException) {
            EError error = ((JalvaliaException) object).getError();
            switch (error) {
                case INVALID_APP:
                    statusEnum = StatusEnum.HALOSYS_INVALID_APP;
                    break;
                default:
                    statusEnum = StatusEnum.HALOSYS_ERROR;
            }
        }
        return statusEnum;
    }

    /**
     * Returns the meta-data string with a given meta-data key.
     *
     * @param context - Context
     * @param KEY     - The meta-data key
     * @return - The meta-data string
     */
    public static String getMetaValue(Context context, String KEY) {
        // value stays null when the package lookup fails (which is logged), when there is no
        // meta-data bundle, or when the key is absent. Null arguments also return null.
        String value = null;
        if (context != null && KEY != null) {
            try {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai != null ? ai.metaData : null;
                if (bundle != null) {
                    value = bundle.getString(KEY);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Utils", "error " + e.getMessage());
            }
            return value;
        }
        return null;
    }

    public static int getLanguageIcon(String language) {
        Log.d("Utils", "getLanguageIcon: " + language);
        // Compares against the raw device language, not the normalised one. So -1 means the
        // requested language already is the device language, e.g. device "fr" with "fr". Otherwise
        // known codes get their own drawable (device "fr" with "de" gives ic_germany), and unknown
        // codes get ic_uk.
        String sysLanguage = Locale.getDefault().getLanguage();
        Log.d("Utils", "getLanguageIcon  sysLanguage : " + sysLanguage);
        if (sysLanguage.equalsIgnoreCase(language)) {
            return -1;
        }

        switch (language.toLowerCase()) {
            case "en":
                return R.drawable.ic_uk;
            case "fr":
                return R.drawable.ic_france;
            case "de":
                return R.drawable.ic_germany;
            case "es":
                return R.drawable.ic_spain;
            case "zh":
                return R.drawable.ic_china;
            case "ja":
                return R.drawable.ic_japan;
            case "ko":
                return R.drawable.ic_korea;
            default:
                if (sysLanguage.equalsIgnoreCase(language)) {
                    return -1;
                }
                return R.drawable.ic_uk;
        }
    }


    public static Locale getAppLocal() {
        // Built from the normalised language, so an unsupported device language such as "it" gives
        // Locale("en").
        return new Locale(getDeviceLanguage());
    }

    /**
     * Does the language of the device is changed by comparison in known and device default?
     *
     * @param context
     * @return true/false
     */
    public static boolean checkLocalChanged(Context context) {
        boolean islanguageChanged = false;
        String language = new MciBaseInfoTable().getDeviceLanguage(context);
        String deviceLanguage = getDeviceLanguage();
        // The stored value is normalised by getDeviceLanguage(), and the comparison uses the same
        // normalised device language, so an unsupported device language compares as "en".
        if (!deviceLanguage.equalsIgnoreCase(language)) {
            islanguageChanged = true;
        }
        // Writing the new value back means a change is reported once: the next call with the same
        // device language returns false.
        if (islanguageChanged) {
            new MciBaseInfoTable().addDeviceLanguage(context, getDeviceLanguage());
        }
        Log.e("DeviceLocal", language + "< DeviceDBLocal:Device Default language:" + deviceLanguage + "\n " + "Utils, Has device Local Changed? " + islanguageChanged);
        return islanguageChanged;
    }

    public static String getDefaultLanguage() {
        return "en";
    }

    public static String getDeviceLanguage() {
        String language = Locale.getDefault().getLanguage();
        Log.d("getDeviceLanguage", " Device Language: " + language);
        // Only the seven listed codes pass through, lower-cased. Any other language, e.g. "it",
        // falls back to getDefaultLanguage(), which is "en".
        switch (language.toLowerCase()) {
            case "en":
            case "fr":
            case "de":
            case "es":
            case "zh":
            case "ja":
            case "ko":
                return language.toLowerCase();
            default:
                return getDefaultLanguage();
        }
    }

    public static int getNotificationIcon(String notificationType) {

        // Matched case-insensitively, so "Tech Bullettin" also gets ic_tool; any other type gets
        // ic_chat_light.
        switch (notificationType.toLowerCase()) {
            case "tech bullettin":
                return R.drawable.ic_tool;
            default:
                return R.drawable.ic_chat_light;
        }
    }

    public static void hideKeyboard(Activity act) {
        try {
            // The window token comes from the focused view, so with no focus nothing is hidden.
            // Any exception is printed and swallowed.
            if (act != null && act.getCurrentFocus()!=null) {
                InputMethodManager inputManager = (InputMethodManager) act
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(act.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the app database to the app's own folder on external storage as backupname.db
     *
     * @param context
     */
    public static void exportDatabse(Context context) {
        try {
            // Copies data/data/<package>/databases/mciDb to backupname.db in the app's folder on
            // external storage, which other apps can't read, overwriting any earlier copy. File
            // collapses the doubled separators. Nothing happens when storage is missing or not
            // writable or the database is absent.
            File sd = context.getExternalFilesDir(null);
            File data = Environment.getDataDirectory();

            if (sd != null && sd.canWrite()) {
                String currentDBPath = "//data//" + context.getPackageName()
                        + "//databases//mciDb";
                String backupDBPath = "backupname.db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);
                if (currentDB.exists()) {
                    FileChannel src = null;
                    FileChannel dst = null;
                    try {
                        src = new FileInputStream(currentDB)
                                .getChannel();
                        dst = new FileOutputStream(backupDB)
                                .getChannel();
                        dst.transferFrom(src, 0, src.size());
                    } finally {
                        try {
                            if (src != null) {
                                src.close();
                            }
                        } finally {
                            if (dst != null) {
                                dst.close();
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * one public static method to display a snack bar
     *
     * @param view                  - View
     * @param msg                   - String, message to be diplayed in snack bar
     * @param duration              - int, duration of time
     * @param actionName            - String, action title button name
     * @param snackBarClickListener - View.OnClickListener
     *                              {@link Snackbar}
     */
    public static void showSnackBar(View view, String msg, int duration, String actionName, View.OnClickListener snackBarClickListener) {
        Snackbar snackbar = Snackbar.make(view, msg, duration);

        // The action button is added only when actionName is non-empty; otherwise
        // snackBarClickListener is not used.
        if (!TextUtils.isEmpty(actionName)) {
            snackbar.setAction(actionName, snackBarClickListener);
        }
        snackbar.show();
    }

    /**
     * Check if network is available or not
     *
     * @param activity
     * @return
     */
    public static boolean isNetworkAvailable(Context activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network this returns false; an active network counts only when
        // isConnected() is true.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Short duration toast
     *
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the call for the REST API backend with FCM token, to allow it to send notification
     * to the device
     */
    public static void sendTokenToBackend(final String token) {
        Log.d("Utils", "sendTokenToBackend");
        // Each call starts a new thread so the update runs off the caller's thread. A null or
        // empty token is only logged. Otherwise four null arguments and the token go to the
        // session user's update, which is skipped when there is no user. Failures are logged, and
        // the "sendRegistrationToServer" line is logged whether or not update succeeded.
        Thread sendToken = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(token)) {
                        try {
                            IUser iUser = ((Session) Session.getInstance()).getUser();
                            if (iUser != null) {
                                iUser.update((String) null, (String) null, (String) null, (String) null, token);
                            }
                        } catch (Exception ex) {
                            Log.e("TAG", "The GCM registration failed with message " + ex.getLocalizedMessage(), ex);
                        }
                        Log.d("Reg ID", "sendRegistrationToServer");
                    } else {
                        Log.d("Reg ID", "No reg id is available");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sendToken.start();

    }


    public static String loadDummyData(Context context, String inFile) {
        String tContents = "";
        try {
            InputStream stream = context.getAssets().open(inFile);
            // Sizes the buffer from available(), fills it with one read() call and decodes it with
            // the platform default charset. On an IOException the stack trace is printed and "" is
            // returned.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tContents;
    }

    /**
     * Common email check function
     *
     * @param email
     * @return
     */
    public static boolean isEmailValid(String email) {

        String
                emailRegex = "^[A-Za-z0-9._%+-]+@(?!brand.example)(?!vendor.example)(?!invalid.mail)[A-Za-z0-9.-]+\\.[A-Za-z]{2,7}$";

        Pattern pat = Pattern.compile(emailRegex);
        if (email == null) {
            return false;
        } else {
            return pat.matcher(email).matches();
        }

    }

    public static String getFileNameFromTheUrl(String url, String extension) {
        String fileNameWithExtension = "";
        if (url == null || TextUtils.isEmpty(url)) {
            return fileNameWithExtension;
        }
        // The last two slashes enclose the final pair of segments. With ".mp4", "a/v/123" gives
        // "v/123.mp4". ".pdf" also drops the final character, so "a/c/" gives "c.pdf". Any other
        // extension returns "".
        int lastIndexOfHttp = url.lastIndexOf("/");
        int preLastIndex = url.lastIndexOf("/", lastIndexOfHttp - 1);

        switch (extension.toLowerCase()) {
            case ".mp4":
                fileNameWithExtension = url.substring(preLastIndex + 1, url.length());
                fileNameWithExtension += ".mp4";
                break;
            case ".pdf":
                fileNameWithExtension = url.substring(preLastIndex + 1, url.length() - 1);
                fileNameWithExtension += ".pdf";
                break;
        }
        return fileNameWithExtension;
    }

    /**
     * Extracts the app id from the "details?id=" parameter of a Play Store link
     *
     * @param link
     * @return
     */
    public static String getIdfromPlayStoreLink(String link){
        String id = "";

        // Needs at least one character before "details?id=" at a word boundary, and captures up to
        // the next "&" or the end. The greedy ".+" means a link with several "details?id=" yields
        // the last one. Example: "store/apps/details?id=com.x.y&hl=en" gives "com.x.y"; with no
        // match the result is "".
        Pattern p = Pattern.compile(".+\\bdetails\\?id=([^&]+)");

        Matcher m = p.matcher(link);
        if (m.find()) {
            id = m.group(1);
        }
        return id;
    }
}
