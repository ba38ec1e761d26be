/*
 * Fetches inbox records from a Halosys collection and syncs them into the local InboxTable, and
 * separately pushes a device token onto the current session's user. callInboxServer claims the
 * static IS_CALL_INBOX_RUNNING flag, re-authenticates, loads the collection, then in an AsyncTask
 * deletes local rows whose remote status is DELETED or SAVED and queries PUBLISHED and
 * RE_PUBLISHED records newer than the local maximum saved and published dates. Those records are
 * sorted, reduced to one per masterinboxid by language preference, and inserted, after which an
 * InboxSyncEvent is posted on the Otto bus and the flag is cleared. updateUser runs its work on a
 * new thread and reports to an optional listener on the main thread.
 */
package com.bradavex.starcool.interactor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.core.foundation.bus.OttoEvent;
import com.jalvalia.android.EOperator;
import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.api.IUser;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.bradavex.starcool.commevent.InboxSyncEvent;
import com.bradavex.starcool.database.dbcontent.InboxTable;
import com.bradavex.starcool.enums.InboxTypes;
import com.bradavex.starcool.listeners.RxCallBackListener;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.HalosysClientObject;
import com.bradavex.starcool.util.HalosysReAuth;
import com.bradavex.starcool.util.InboxItemComparator;
import com.bradavex.starcool.util.StatusEnum;
import com.bradavex.starcool.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * We call the halosys for getting the inbox items and sync them into the local inbox table.
 */
public class InboxInteractor {

    private static final String TAG = InboxInteractor.class.getSimpleName();

    private static final int INBOX_ID = 1003;

    /**
     * Read inside the synchronized callInboxServer but reset from callbacks and a background catch
     * outside that lock, so volatile is what makes those resets visible to the next caller's
     * check.
     */
    public static volatile boolean IS_CALL_INBOX_RUNNING = false;

    /**
     * The network work runs on a fresh thread and every callback is delivered on the main thread;
     * a null listener is allowed and simply receives nothing.
     */
    public static void updateUser(final Context context, final String fcmToken, final RxCallBackListener rxCallBackListener) {
        updateUserInternal(context, fcmToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IUser>() {
                    // Forwarded after onNext, because the deferred source emits exactly one value
                    // and then completes.
                    @Override
                    public void onCompleted() {
                        if (rxCallBackListener != null) {
                            rxCallBackListener.onCompleted();
                        }
                    }

                    // getUpdateUserCall catches its own exceptions, so this path is reached only
                    // by failures inside the Rx chain itself.
                    @Override
                    public void onError(Throwable e) {
                        if (rxCallBackListener != null) {
                            rxCallBackListener.onError(e);
                        }
                    }

                    // response can be null when there is no session or the update threw, since
                    // getUpdateUserCall returns null in both cases.
                    @Override
                    public void onNext(IUser response) {
                        if (rxCallBackListener != null) {
                            rxCallBackListener.onNext(response);
                        }
                    }
                });

    }

    /**
     * defer postpones getUpdateUserCall until subscription; without it, just() would evaluate the
     * call immediately on the caller's thread, before subscribeOn could move it to the new thread.
     */
    private static Observable<IUser> updateUserInternal(final Context context, final String fcmToken) {

        return Observable
                .defer(new Func0<Observable<IUser>>() {
                    @Override
                    public Observable<IUser> call() {
                        return Observable.just(getUpdateUserCall(context, fcmToken));
                    }
                });
    }

    /**
     * Returns the session's user after asking it to update only the token argument, with the other
     * four arguments passed as null. It returns null when there is no session. Any exception is
     * printed and swallowed, and then it returns whatever user was already read, so a failed
     * update still reaches the caller through onNext, not onError.
     */
    private static IUser getUpdateUserCall(Context context, String fcmToken) {
        IUser user = null;

        try {

            Log.d(TAG, "Updating user with fcm token");
            ISession session = HalosysReAuth.getSession();

            // Fetch current user info
            if (session != null) {
                user = session.getUser();
                user.update(null, null, null, null, fcmToken);
            } else {
                Log.d(TAG, "session:" + session);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }


    /**
     * Exceptions thrown synchronously by reAuth are caught below and clear the flag. Outcomes
     * reported later arrive through the callbacks, which post an InboxSyncEvent and clear the flag
     * themselves.
     */
    public static synchronized void callInboxServer(final Context context) {

        // The flag is set before re-authentication starts, so a second call made before the
        // first sync ends is refused. Every path that ends a sync must reset it to false,
        // or later calls are refused until the process restarts.
        if (IS_CALL_INBOX_RUNNING) {
            Log.i(TAG,"**** BLOCKED **** callInboxServer is Already Running ");
            return;
        }
        IS_CALL_INBOX_RUNNING = true;

        try {

            // Each callback below must end by setting IS_CALL_INBOX_RUNNING to false, either
            // directly or through the AsyncTask's onPostExecute.
            HalosysReAuth.reAuth(context, new HalosysReAuth.OnHalosysReAuth() {

                @Override
                public void success(HalosysResponse halosysResponse) {

                    IS_CALL_INBOX_RUNNING = true;

                    // Binds the fixed INBOX_ID to the "MCI-InboxItemDetail" collection; the
                    // response's client object list is what all the searches below run against.
                    HalosysClientObject hco = new HalosysClientObject(INBOX_ID, "MCI-InboxItemDetail");

                    try {
                        hco.getHalosysData(new IHalosysResponseHandler() {

                            // A failed fetch posts the same message text as a failed
                            // re-authentication, so listeners can tell the two apart only from
                            // context.
                            @Override
                            public void onFailure(final HalosysResponse halosysResponse) {
                                IS_CALL_INBOX_RUNNING = false;
                                OttoEvent.INSTANCE.post(new InboxSyncEvent("Halosys ReAuth Failed", StatusEnum.HALOSYS_ERROR));
                            }

                            @SuppressLint("StaticFieldLeak")
                            @Override
                            public void onSuccess(final HalosysResponse halosysResponse) {

                                // Held as Object and cast to ClientObjectType at each search. If
                                // it is some other type, the cast throws inside doInBackground,
                                // the catch sets syncFailed, and an error event is posted.
                                Object clientObjectList = halosysResponse.getiClientObjectList();

                                new AsyncTask<Void, Map<String, Object>, List<BaseViewModel>>() {

                                    // Written in doInBackground and read in onPostExecute.
                                    // AsyncTask orders those two steps, so the value set on the
                                    // worker thread is seen on the main thread.
                                    private boolean syncFailed = false;

                                    // Always returns null, and any exception is caught here and
                                    // recorded, so onPostExecute posts an error event when this
                                    // work stopped partway.
                                    @Override
                                    protected List<BaseViewModel> doInBackground(Void... voids) {

                                        try{

                                            // Deletions run before any query below reads the local
                                            // max dates, so removed rows no longer count toward
                                            // those bounds.
                                            List<IClientObject> deletedIClientObjects = new ArrayList();

                                            // Get all the previously deleted messages
                                            List<FilterStatement> filterStatementDel = new ArrayList<FilterStatement>();
                                            FilterStatement fsDel = new FilterStatement("inboxitemstatus", EOperator.EQUALS, "%20" + InboxTypes.DELETED.getValue());
                                            filterStatementDel.add(fsDel);

                                            List<IClientObject> deletedClientObjects1 = ((ClientObjectType) clientObjectList).searchWithFilterStatement(0, 100000, filterStatementDel, null, null, null, null);
                                            if(deletedClientObjects1 != null && deletedClientObjects1.size() > 0) {
                                                deletedIClientObjects.addAll(deletedClientObjects1);
                                            }

                                            // Get all the previously Saved messages
                                            List<FilterStatement> filterStatementSavMsgDel = new ArrayList<FilterStatement>();
                                            FilterStatement fsSavedMsgDel = new FilterStatement("inboxitemstatus", EOperator.EQUALS, "%20" + InboxTypes.SAVED.getValue());
                                            filterStatementSavMsgDel.add(fsSavedMsgDel);

                                            List<IClientObject> deletedClientObjects2 = ((ClientObjectType) clientObjectList).searchWithFilterStatement(0, 100000, filterStatementSavMsgDel, null, null, null, null);
                                            if (deletedClientObjects2 != null && deletedClientObjects2.size() > 0) {
                                                deletedIClientObjects.addAll(deletedClientObjects2);
                                            }

                                            // Delete all the deleted and saved items from local DB
                                            for(int i=0; i<deletedIClientObjects.size(); i++) {

                                                IClientObject iClientObject = deletedIClientObjects.get(i);
                                                Map<String, Object> data = iClientObject.getData();

                                                if (data != null) {
                                                    Object masterId = data.get("masterinboxid");
                                                    InboxTable inboxTable = new InboxTable();
                                                    // A record without masterinboxid is passed to
                                                    // deleteRecord as an empty string rather than
                                                    // skipped.
                                                    inboxTable.deleteRecord(context, masterId == null ? "" : masterId.toString());
                                                }

                                            }

                                            List<IClientObject> iClientObjectsList = new ArrayList<IClientObject>();

                                            // Get published messages
                                            List<FilterStatement> filterStatement = new ArrayList<>();

                                            // The lower bound comes from the newest saved date
                                            // already stored locally, so only records saved since
                                            // the last sync are fetched; DateUtilsMci.getSavedDate
                                            // converts the stored value into the form the filter
                                            // expects.
                                            String dbSavedDate = new InboxTable().getMaxSavedDate(context);
                                            String savedDate = DateUtilsMci.getSavedDate(dbSavedDate);
                                            FilterStatement fs = new FilterStatement("inboxitemsaveddate", EOperator.GREATER_THAN, "%20" + savedDate);
                                            filterStatement.add(fs);

                                            FilterStatement fs1 = new FilterStatement("inboxitemstatus", EOperator.EQUALS, "%20" + InboxTypes.PUBLISHED.getValue());
                                            filterStatement.add(fs1);

                                            List<IClientObject> iClientObjectsList1 = ((ClientObjectType) clientObjectList).searchWithFilterStatement(0, 100000, filterStatement, null, null, null, null);
                                            if (iClientObjectsList1 != null && iClientObjectsList1.size() > 0) {
                                                iClientObjectsList.addAll(iClientObjectsList1);
                                            }

                                            // Get Re-published messages

                                            List<FilterStatement> filterStatementRepublish = new ArrayList<>();

                                            // Same saved-date bound as the published query, reread
                                            // from the table, now paired with the RE_PUBLISHED
                                            // status.
                                            String dbSavedDate2 = new InboxTable().getMaxSavedDate(context);
                                            String savedDate2 = DateUtilsMci.getSavedDate(dbSavedDate2);
                                            FilterStatement fs2 = new FilterStatement("inboxitemsaveddate", EOperator.GREATER_THAN, "%20" + savedDate2);
                                            filterStatementRepublish.add(fs2);

                                            FilterStatement fsForRepublished = new FilterStatement("inboxitemstatus", EOperator.EQUALS, "%20" + InboxTypes.RE_PUBLISHED.getValue());
                                            filterStatementRepublish.add(fsForRepublished);

                                            List<IClientObject> iClientObjectsList2 = ((ClientObjectType) clientObjectList).searchWithFilterStatement(0, 100000, filterStatementRepublish, null, null, null, null);
                                            if (iClientObjectsList2 != null && iClientObjectsList2.size() > 0) {
                                                iClientObjectsList.addAll(iClientObjectsList2);
                                            }

                                            List<FilterStatement> filterStatementMaxPublishDate = new ArrayList<>();
                                            // A third query catches PUBLISHED records whose
                                            // publish date is newer than the newest stored one
                                            // even if their saved date is not. A record that
                                            // matches both date filters is added twice; the map
                                            // keyed by masterinboxid below collapses those
                                            // duplicates.
                                            String dbPublishDate = new InboxTable().getMaxPublishedDate(context);
                                            String publishedDate = DateUtilsMci.getSavedDate(dbPublishDate);

                                            Log.d(TAG, "doInBackground $publishedDate :" + publishedDate);

                                            FilterStatement mFilterStatemenGT = new FilterStatement("inboxitempublisheddate", EOperator.GREATER_THAN, "%20" + publishedDate);
                                            filterStatementMaxPublishDate.add(mFilterStatemenGT);

                                            FilterStatement mFilterStatementPub = new FilterStatement("inboxitemstatus", EOperator.EQUALS, "%20" + InboxTypes.PUBLISHED.getValue());
                                            filterStatementMaxPublishDate.add(mFilterStatementPub);

                                            List<IClientObject> iCOListForMaxPubDate = ((ClientObjectType) clientObjectList).searchWithFilterStatement(0, 100000, filterStatementMaxPublishDate, null, null, null, null);
                                            if (iCOListForMaxPubDate != null && iCOListForMaxPubDate.size() > 0) {
                                                iClientObjectsList.addAll(iCOListForMaxPubDate);
                                            }

                                            // The order set here decides which record for a master
                                            // id is seen first, and so which language wins when
                                            // several qualify.
                                            Collections.sort(iClientObjectsList, new InboxItemComparator());

                                            String deviceLanguage = Utils.getDeviceLanguage();

                                            // Maps masterinboxid to the single record chosen for
                                            // insertion, one entry per id.
                                            HashMap<Integer, Map<String, Object>> hm = new HashMap<>();

                                            for (int i = 0; i < iClientObjectsList.size(); i++) {

                                                IClientObject iClientObject = iClientObjectsList.get(i);
                                                Map<String, Object> data = iClientObject.getData();

                                                // Unboxing assumes every record carries an integer
                                                // masterinboxid. A missing or non-integer value
                                                // throws and is handled by the catch as a failed
                                                // sync.
                                                int currentId = (int) data.get("masterinboxid");
                                                Object status = data.get("inboxitemstatus");

                                                Log.d(TAG, "doInBackground , status :" + status);

                                                // Do not insert message types other than PUBLISHED and RE_PUBLISHED to local DB
                                                if(status != null && (InboxTypes.PUBLISHED.getValue() != Integer.valueOf(status.toString())
                                                && (InboxTypes.RE_PUBLISHED.getValue() != Integer.valueOf(status.toString())))) {

                                                    Log.i(TAG,"**** BLOCKED **** Message type is " + status + " So not inserting to the db");
                                                    continue;
                                                }

                                                String languageStr = (String) data.get("inboxitemlanguageisocode");
                                                boolean isEnglishLanguage = Utils.getDefaultLanguage().equalsIgnoreCase(languageStr);
                                                boolean isDefaultLanguage = Utils.getDeviceLanguage().equalsIgnoreCase(languageStr);

                                                // An id enters the map only through a record in the
                                                // default or the device language; records in other
                                                // languages for an id not yet stored are dropped,
                                                // because hmData is null below.
                                                if (!hm.containsKey(currentId) && (isEnglishLanguage || isDefaultLanguage)) {
                                                    hm.put(currentId, data);
                                                } else {

                                                    // Replacement rule when the id is already stored. A
                                                    // stored device-language record is kept. A stored
                                                    // default-language record is replaced only by one in
                                                    // the device language. Any other stored record is
                                                    // replaced. Example: id 7 arrives first in the
                                                    // default language and then in the device language,
                                                    // so the second replaces the first; if the
                                                    // device-language record came first, the
                                                    // default-language one leaves it in place.
                                                    Map<String, Object> hmData = hm.get(currentId);

                                                    if (hmData != null) {
                                                        String language = (String) hmData.get("inboxitemlanguageisocode");
                                                        String toInsertLanguage = (String) data.get("inboxitemlanguageisocode");

                                                        if (deviceLanguage.equalsIgnoreCase(language)) {
                                                            // No Change
                                                            boolean toCompare = Utils.getDefaultLanguage().equalsIgnoreCase(toInsertLanguage);
                                                        } else if (Utils.getDefaultLanguage().equalsIgnoreCase(language)) {

                                                            if (deviceLanguage.equalsIgnoreCase(toInsertLanguage)) {
                                                                hm.put(currentId, data);
                                                            }

                                                        } else {
                                                            hm.put(currentId, data);
                                                        }
                                                    }


                                                }
                                            }

                                            // Map iteration order is unspecified, so rows are
                                            // inserted in no particular order.
                                            Iterator<Map.Entry<Integer, Map<String, Object>>> itr = hm.entrySet().iterator();

                                            InboxTable it = new InboxTable();

                                            Log.d(TAG, "doInBackground , inbox count :" + it.getCount(context));
                                            boolean markAsRead = false;

                                            // When the local table is empty before this insert,
                                            // the first sync passes true to addItems; later syncs
                                            // pass false.
                                            if(it.getCount(context) > 0) {
                                                markAsRead = false;
                                            } else {
                                                markAsRead = true;
                                            }

                                            while (itr.hasNext()) {

                                                Map.Entry<Integer, Map<String, Object>> pair = itr.next();
                                                Map<String, Object> value = pair.getValue();

                                                // Runs after every deletion above, in the same
                                                // background pass, so rows removed this run and rows
                                                // inserted this run come from separate remote
                                                // queries.
                                                it.addItems(context, value, markAsRead);

                                            }
                                        } catch (Exception e )
                                        {
                                            syncFailed = true;
                                            e.printStackTrace();
                                        }

                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(List<BaseViewModel> values) {
                                        // Runs on the main thread once doInBackground has
                                        // returned, whether or not it failed.
                                        super.onPostExecute(values);

                                        Log.d(TAG, "Inbox table values:" + values);
                                        // Listeners receive "Success" only when the background step
                                        // finished without a caught exception.
                                        if (syncFailed) {
                                            OttoEvent.INSTANCE.post(new InboxSyncEvent("Inbox sync failed", StatusEnum.HALOSYS_ERROR));
                                        } else {
                                            OttoEvent.INSTANCE.post(new InboxSyncEvent("Success", StatusEnum.STATUS_SUCCESS));
                                        }


                                        // Cleared only after the event is posted, so a listener
                                        // that starts a new sync from the event is still refused.
                                        IS_CALL_INBOX_RUNNING = false;
                                    }

                                }.execute();

                            }
                        }, null, false);

                    } catch (Exception e) {

                        // Reached when getHalosysData throws synchronously; no InboxSyncEvent is
                        // posted on this path, only the flag is reset.
                        IS_CALL_INBOX_RUNNING = false;
                        e.printStackTrace();
                    }

                }

                @Override
                public void failed(HalosysResponse halosysResponse, StatusEnum errorEnum) {

                    // Reset first, so a listener reacting to the error event below can start a new
                    // sync.
                    IS_CALL_INBOX_RUNNING = false;

                    Log.d(TAG, "failed Error at ReAuth() ,Inbox Interactor");

                    if(halosysResponse != null) {

                        // The event carries the response's error message; with no response it
                        // carries an empty message and only errorEnum distinguishes the failure.
                        String errorMessage = halosysResponse.getErrorMessage();

                        Object responseObject = halosysResponse.getiClientObjectList();
                        if (responseObject != null && responseObject instanceof JalvaliaException) {
                            JalvaliaException jalvaliaException = (JalvaliaException) responseObject;
                            jalvaliaException.getError();
                        }

                        OttoEvent.INSTANCE.post(new InboxSyncEvent(errorMessage, errorEnum));
                    } else {
                        OttoEvent.INSTANCE.post(new InboxSyncEvent("", errorEnum));
                    }

                }

            });

        } catch (JalvaliaException e) {
            // Only JalvaliaException is caught here; any other exception from reAuth propagates to
            // the caller.
            e.printStackTrace();
            IS_CALL_INBOX_RUNNING = false;
        }

    }

    /**
     * Instance method that only wraps the FilterStatement constructor, so it needs an
     * InboxInteractor instance even though the rest of the class is static.
     */
    public FilterStatement getFilterStatement(String field, EOperator eOperator, Object value) {
        return new FilterStatement(field, eOperator, value);
    }
}
