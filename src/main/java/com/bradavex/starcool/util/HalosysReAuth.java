/*
 * Makes sure the app holds a Halosys session with an auth token, registering the device and
 * logging it in when the token is missing. reAuth first checks the network, then takes the cached
 * session from getSession. If it has no token, it calls halosysInit, runs a registration on a new
 * thread, and then logs in with the callbacks on the main thread, reporting through
 * OnHalosysReAuth. After a successful login the email is saved to SharedPref, and registerMciUser
 * creates or updates the device's MCI-Users record in the background. The static instance and
 * email fields are shared between these steps.
 */
package com.bradavex.starcool.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.core.elements.halosys.BaseHalosys;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.jalvalia.android.api.impl.Session;
import com.jalvalia.android.utils.EError;
import com.bradavex.starcool.database.dbcontent.InboxTable;
import com.bradavex.starcool.flutils.FlavorUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class HalosysReAuth {

    private static final String TAG = HalosysReAuth.class.getSimpleName();
    /**
     * Request id sent with login calls, both here and by HalosysClientObject.getHalosysData.
     */
    public static final int LOGIN_HALOSYS_ID = 1002;
    /**
     * Id put in the error response when the registration observable fails.
     */
    public static final int REGISTER_HALOSYS_ID = 1003;
    /**
     * Id of the response passed to success when the session already has an auth token.
     */
    public static final int NO_LOGIN_NEEDED = 1004;
    private static final int MCI_USER_ID = 2001;

    static ISession instance = null;
    /**
     * Device email built in reAuth and read later by its login callback, so it must be set before
     * the login starts.
     */
    static String email ;
    /**
     * Creates the session from FlavorUtils the first time and returns the same cached object after
     * that. A new one is fetched only while instance is null.
     */
    public static ISession getSession() throws JalvaliaException {
        Log.d(TAG,"**** Get Instance Started ****** ");
        if(instance == null)
            instance = FlavorUtils.getSession();
        return instance;
    }
    public static void halosysInit(Context context){
        FlavorUtils.halosysInit(context);
    }


    /**
     * Only an UNKNOWN_ERROR clears the app session. Other error codes, non-Jalvalia exceptions and
     * null are ignored.
     */
    public void checkHalosysReInit(Exception exception) {
        if (exception != null) {
            if (exception instanceof JalvaliaException) {
                JalvaliaException jalvaliaException = (JalvaliaException) exception;
                EError eError = jalvaliaException.getError();
                switch (eError) {
                    case UNKNOWN_ERROR:
                        try {
                            // If clearing the session fails, the error is only printed and the
                            // caller is not told.
                            Session.getInstance().clearAppSession();
                        } catch (JalvaliaException e1) {
                            e1.printStackTrace();
                        }
                        break;
                }
            }
        }
    }
    /**
     * Returns true when an asynchronous register and login has been started, in which case the
     * result comes later through the callback. It returns false when the network is down, and also
     * when a token already exists, where success is called at once. The offline early exit happens
     * only when a callback was given; with a null callback the method goes on to the session
     * check.
     */
    public static boolean reAuth(final Context context,final OnHalosysReAuth halosysReAuth,final Object... callbackObject) throws JalvaliaException {
        if(!Utils.isNetworkAvailable(context) && halosysReAuth != null){
            halosysReAuth.failed(null, StatusEnum.NETWORK_ERROR);

            return false;
        }else {
            boolean isReauthNeeded = false;
            Log.d(TAG,"HalosysReAuth Checking ReAuth");
            instance = getSession();
            Log.d(TAG,"**** After Get Instance ****** ");

            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The login identity is the device's ANDROID_ID plus a fixed domain suffix, so the
            // same device always produces the same email.
            email = androidId + "@halosys.com";
            if (instance == null || TextUtils.isEmpty(instance.getAuthToken())) {
                isReauthNeeded = true;
                halosysInit(context);
                Log.d(TAG,"**** After HAlosys Init ****** ");

                // Registration runs on a new thread and the results are observed on the main
                // thread, so the callbacks below can touch the UI.
                registerUser(context, halosysReAuth, callbackObject).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Sends NETWORK_ERROR together with a response tagged
                                // REGISTER_HALOSYS_ID, whatever the throwable was.
                                halosysReAuth.failed(new HalosysResponse("Error",REGISTER_HALOSYS_ID), StatusEnum.NETWORK_ERROR);
                            }

                            @Override
                            public void onNext(Object o) {
                                // getRegisterCall catches its own exceptions and returns null, so
                                // onNext runs and the login is tried even when registration
                                // failed.
                                Log.d(TAG,"Register Done: Calling Login  now");
                                BaseHalosys bh = new BaseHalosys(LOGIN_HALOSYS_ID,"",callbackObject);
                                try {
                                    bh.login(new IHalosysResponseHandler() {
                                        @Override
                                        public void onFailure(HalosysResponse halosysResponse) {
                                            Log.e(TAG,"Login Call Failed *** ");

                                            // The client object list in the failure response is
                                            // turned into a StatusEnum by Utils.getStatusEnum
                                            // before the caller is told.
                                            Object o = halosysResponse.getiClientObjectList();
                                            StatusEnum statusEnum = Utils.getStatusEnum(o);
                                            halosysReAuth.failed(halosysResponse, statusEnum);

                                        }

                                        @Override
                                        public void onSuccess(HalosysResponse halosysResponse) {
                                            SharedPref sharedPref = SharedPref.getInstance(context);
                                            // Must be saved before registerMciUser, because
                                            // getRegisterMCIUserCall reads LOGIN_EMAIL from
                                            // SharedPref to find the user record.
                                            sharedPref.saveString("LOGIN_EMAIL",email);
                                            registerMciUser(context);

                                            halosysReAuth.success(halosysResponse);
                                        }
                                    },email, "1234");
                                } catch (Exception e) {
                                    // An exception thrown while starting the login is only
                                    // printed, so neither success nor failed is called in that
                                    // case.
                                    e.printStackTrace();
                                }
                            }
                        });


            }else {
                halosysReAuth.success(new HalosysResponse(null,"",NO_LOGIN_NEEDED,callbackObject));
            }
            return isReauthNeeded;
        }
    }

    private static Observable<Object> registerUser(final Context context, final OnHalosysReAuth halosysReauth, final Object... callbackObject) {
        // defer delays getRegisterCall until subscription, so the blocking call runs on the
        // scheduler chosen by subscribeOn and not on the calling thread.
        return Observable.defer(new Func0<Observable<Object>>() {
            @Override
            public Observable<Object> call() {
                return Observable.just(getRegisterCall(context));
            }
        });
    }

    /**
     * Builds the same device email as reAuth and registers it. On any exception it prints the
     * error and returns null.
     */
    private static Object getRegisterCall(final Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String email = androidId + "@halosys.com";
            return Session.getInstance().registerUser("MCI","Android",email,"","1234",null,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * Runs without waiting for a result: every subscriber callback is empty, so errors and results
     * are dropped. getRegisterMCIUserCall catches its own exceptions in any case.
     */
    public static void registerMciUser(Context context){
       registerMCIUserCall(context).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
    private static Observable<Object> registerMCIUserCall(final Context context) {
        return Observable.defer(new Func0<Observable<Object>>() {
            @Override
            public Observable<Object> call() {
                return Observable.just(getRegisterMCIUserCall(context));
            }
        });
    }

    /**
     * Looks up the MCI-Users record by the saved login email. It updates each record found with
     * the device language, the default language, the Baidu flag and the inbox unread count. If
     * none is found, it creates a record from the search parameters plus those fields, with
     * UnreadCount set to 0. It always returns null.
     */
    private static Object getRegisterMCIUserCall(Context context) {
        try {
            IClientObjectType clientObjectType = new ClientObjectType(HalosysFunctions.MCI_USER_CLIENT);
            Map<String,Object> requestParams = new HashMap<String,Object>();
            String userMail= SharedPref.getInstance(context).getString("LOGIN_EMAIL");
            requestParams.put("userEmail",userMail);
            List<IClientObject> ico= clientObjectType.search(0,1,requestParams,null);
            if(ico  != null && ico.size() >0){
                    for(int i = 0 ; i < ico.size() ; i++) {
                        IClientObject iClientObject = ico.get(i);
                        iClientObject.getData();
                        Map<String,Object> update= new HashMap<String,Object>();
                        update.put("primaryLanguageISOCode",Utils.getDeviceLanguage());
                        update.put("defaultLanguageISOCode",Utils.getDefaultLanguage());
                        update.put("isBaiduEnabled",FlavorUtils.isBaiduEnabled());
                        update.put("UnreadCount",new InboxTable().getUnreadCount(context));
                        iClientObject.update(update);

                    }

            }else {
                requestParams.put("primaryLanguageISOCode", Utils.getDeviceLanguage());
                requestParams.put("defaultLanguageISOCode", Utils.getDefaultLanguage());
                requestParams.put("isBaiduEnabled", FlavorUtils.isBaiduEnabled());
                // A new record starts with an unread count of zero, while the update path takes
                // the count from InboxTable.
                requestParams.put("UnreadCount",0);
                clientObjectType.create(requestParams);
            }
        } catch (Exception e) {
            Log.e(TAG, " Error while MCI USER ");
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Callback for reAuth: success receives the login or no-login-needed response, and failed
     * receives the response, if there is one, and its StatusEnum.
     */
    public interface OnHalosysReAuth{
        public void success(HalosysResponse response);
        public void failed (HalosysResponse response,StatusEnum statusEnum);
    }

}
