/*
 * Drives the inbox fragment. When it loads, it shows the messages cached in the local inbox table
 * and then asks the server for new ones. The reply arrives as an event on the Otto bus: on
 * success, the table is re-read on a background task and shown; on failure, an error view is shown
 * whose click starts a refresh again. Apart from that, updateUser re-authenticates and then
 * registers the device's notification token, finishing in rxCallBackListener.
 */
package com.bradavex.starcool.presenters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.core.elements.halosys.HalosysResponse;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.fcm.PrefsHelper;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.commevent.InboxSyncEvent;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.database.dbcontent.InboxTable;
import com.bradavex.starcool.database.dbcontent.MciBaseInfoTable;
import com.bradavex.starcool.flutils.FlavorUtils;
import com.bradavex.starcool.fragments.inbox.InboxFragment;
import com.bradavex.starcool.interactor.InboxInteractor;
import com.bradavex.starcool.listeners.RxCallBackListener;
import com.bradavex.starcool.util.HalosysReAuth;
import com.bradavex.starcool.util.StatusEnum;
import com.bradavex.starcool.util.Utils;
import com.squareup.otto.Subscribe;

import java.util.List;

public class InboxPresenter extends BasePresenter<InboxFragment> {

    private final String TAG = InboxPresenter.class.getSimpleName();
    private String defaultMaxSavedDate;
    private static final int INBOX_ID = 1003;


    @Override
    public void onLoad(Bundle bundle) {
        super.onLoad(bundle);
        // The adapter is cleared first so that addList in loadMessages does not add the cached
        // rows on top of rows from an earlier load.
        getView().getAdapter().clear();
        InboxTable mInboxTable = new InboxTable();
        // This default is only assigned and logged in this class.
        defaultMaxSavedDate = "1970-01-01%2000:00:00.000";

        // The cached rows are shown straight away, before the server call, so the user sees old
        // messages while the sync runs; its result comes back through answerAvailable.
        List<BaseViewModel> mList = mInboxTable.getValues(getView().getContext());
        loadMessages(mList);
        Log.d(TAG, "maxSavedDate Date: for the first time: " + defaultMaxSavedDate);
        InboxInteractor.callInboxServer(getView().getContext());

    }

    /**
     * Used for both the cached load and the post-sync reload. An empty list shows the error text
     * and a non-empty one hides it; either way progress and the swipe spinner are stopped.
     */
    private void loadMessages(List<BaseViewModel> mList) {
        getView().hideProgress();
        if (mList.size() > 0) {
            getView().showTextError(false);
        } else {
            getView().showTextError(true);
        }
        Log.d(TAG, "loadMessages Total Size:" + mList.size());
        getView().addList(mList);
        getView().updateSwipeView(false);
    }

    public void updateUser() {
        final Context context = getView().getContext();
        try {
            // The token is sent only after re-authentication succeeds. A failed re-auth shows its
            // status message as a toast, and nothing is sent.
            HalosysReAuth.reAuth(context, new HalosysReAuth.OnHalosysReAuth() {
                @Override
                public void success(HalosysResponse resp) {

                    String mToken = FlavorUtils.getToken(context);
                    try {
                        // With no token there is nothing to register, so the bottom view is hidden
                        // and the server is not called.
                        if (!TextUtils.isEmpty(mToken)) {
                            InboxInteractor.updateUser(context, mToken, rxCallBackListener);
                        } else {
                            getView().showHideBottomView(false);
                            Log.e(TAG, " The Notification Token is empty, Unable to send it to the server:" + mToken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(HalosysResponse resp, StatusEnum errorEnum) {
                    getView().showToast(errorEnum.getErrorMessage());
                }
            }, new Object[]{null});
        } catch (JalvaliaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once the token update completes. It records the token as sent, stores false for
     * notification accept in the base info table, and hides the bottom view.
     */
    public RxCallBackListener rxCallBackListener = new RxCallBackListener() {
        @Override
        public void onCompleted() {
            PrefsHelper.sendFCMTokenToServer(getView().getContext(), true);
            MciBaseInfoTable mMciBaseInfoTable = new MciBaseInfoTable();
            mMciBaseInfoTable.addNotificationAccept(getView().getContext(), false);
            getView().showHideBottomView(false);
        }
    };

    /**
     * Otto delivers events here only while this presenter is registered on the bus. Only event
     * INBOX_SYNC_EVENT carrying an InboxSyncEvent is handled; everything else is ignored.
     */
    @Subscribe
    @SuppressLint("StaticFieldLeak")
    public void answerAvailable(MciCommEvent event) {
        Log.i(TAG, "*** Received event: " + event.getEvent());
        switch (event.getEvent()) {
            case MciCommEvent.INBOX_SYNC_EVENT:
                if (event instanceof InboxSyncEvent) {
                    switch (((InboxSyncEvent) event).getStatusEnum()) {
                        case STATUS_SUCCESS:
                            // The notification count is refreshed at once, before the table is
                            // re-read.
                            getView().updateNotificationCount();
                            Thread.currentThread().getName();
                            // The table is read off the main thread, and the rows are handed to
                            // loadMessages on the main thread in onPostExecute.
                            new AsyncTask<Void, Void, List<BaseViewModel>>() {
                                @Override
                                protected List<BaseViewModel> doInBackground(Void... voids) {
                                    InboxTable mInboxTable = new InboxTable();
                                    return mInboxTable.getValues(getView().getContext());
                                }

                                @Override
                                protected void onPostExecute(List<BaseViewModel> mList) {
                                    super.onPostExecute(mList);
                                    Log.d(TAG, "Inbox table values:" + mList);
                                    loadMessages(mList);
                                    Log.d(TAG, "onPostExecute() ,Error or no notification while getting notification:");
                                }
                            }.execute();
                            break;
                        default:
                            getView().updateSwipeView(false);
                            getView().hideProgress();
                            // On any non-success status the spinner is stopped and an error view
                            // with that status's message is shown. Clicking it restarts the
                            // spinner and sends the notification-received action to local
                            // broadcast receivers.
                            Utils.showError(getView().getActivity(), true, ((InboxSyncEvent) event).getStatusEnum().getErrorMessage(), new DashboardActivity.OnErrorClickCallBack() {
                                @Override
                                public void onErrorClicked() {

                                    getView().updateSwipeView(true);
                                    Intent intent = new Intent("com.fcm.action.NOTIFICATION_RECEIVED");
                                    LocalBroadcastManager.getInstance(getView().getContext()).sendBroadcast(intent);

                                }
                            });
                            Log.d(TAG, "Error at ReAuth() ,Inbox Presenter");
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

}
