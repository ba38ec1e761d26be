/*
 * Keeps one private SharedPreferences file, named by SHARED_PREF_NAME, behind a lazily created
 * singleton. getInstance must run before saveString or getString, because both use the static
 * pref, which stays null until then. Writes go through commit, so they finish before saveString
 * returns, and a missing key reads back as "".
 */
package com.bradavex.starcool.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPref {


    static SharedPreferences pref;
    static SharedPref sharedPref;
    public static final String SHARED_PREF_NAME = "REZ_SHARED_PREF";
    public static final String LOGIN_EMAIL = "LOGIN_EMAIL";
    public static final String GET_STARTED_SCREEN = "GET_STARTED_SCREEN";
    public static final String BAIDU_CHANNEL_ID = "BAIDU_CHANNEL_ID";

    private static final String TAG = SharedPref.class.getSimpleName();

    /**
     * The first Context opens the file. Later calls ignore their context and return the same
     * instance.
     */
    public static SharedPref getInstance(Context context) {
        if (pref == null) {
            pref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            sharedPref = new SharedPref();
        }
        return sharedPref;
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
        Log.i(TAG, "SAVING to Shared Pref:" + "key:" + key + " ::" + "value:" + value);
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }




}
