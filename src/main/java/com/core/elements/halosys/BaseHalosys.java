package com.core.elements.halosys;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvalia.android.api.impl.Session;

import java.util.concurrent.Callable;

/**
 * App-side wrapper over the Halosys (jalvalia) session: each call runs off the main thread and
 * reports to an IHalosysResponseHandler on the main thread, tagged with this object's request id
 * and carrying the caller's callback objects.
 */
public class BaseHalosys {
    protected final int uniqueId;
    protected final String name;
    protected final Object[] callBack;

    public BaseHalosys(int uniqueId, String name) {
        this(uniqueId, name, (Object[]) null);
    }

    public BaseHalosys(int uniqueId, String name, Object... callBack) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.callBack = callBack;
    }

    /**
     * Starts the session from the manifest meta-data (com.jalvalia.appName, appUrl, appKey,
     * appSecret); this verifies the app with the server.
     */
    public static void initialize(Context context) throws Exception {
        Session.intialize(context.getApplicationContext());
    }

    public void login(IHalosysResponseHandler responseHandler, final String email, final String password) {
        execute(responseHandler, uniqueId, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return Session.getInstance().login(email, password);
            }
        });
    }

    protected void execute(final IHalosysResponseHandler responseHandler, final int id, final Callable<Object> call) {
        new AsyncTask<Void, Void, Object>() {
            private Exception error;

            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return call.call();
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (error == null) {
                    responseHandler.onSuccess(new HalosysResponse(result, "", id, callBack));
                } else {
                    responseHandler.onFailure(new HalosysResponse(error, String.valueOf(error.getMessage()), id, callBack));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
