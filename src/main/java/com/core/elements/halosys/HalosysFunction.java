package com.core.elements.halosys;

import com.jalvalia.android.api.impl.Session;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A named server function; its response body comes back in getiClientObjectList().
 */
public class HalosysFunction extends BaseHalosys {

    public HalosysFunction(int uniqueId, String functionName) {
        super(uniqueId, functionName);
    }

    /**
     * Calls the function with the parameters (GET when null, else a JSON POST), bypassing the
     * cache. No caller asks for a failed call to be queued (isQueueOnFail is always false).
     */
    public void getHalosysData(IHalosysResponseHandler responseHandler, final Map<String, Object> requestParams,
                               boolean isQueueOnFail) {
        execute(responseHandler, uniqueId, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return Session.getInstance().executeFunction(name, requestParams, true);
            }
        });
    }
}
