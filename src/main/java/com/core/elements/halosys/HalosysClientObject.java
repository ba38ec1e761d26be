package com.core.elements.halosys;

import com.jalvalia.android.api.impl.ClientObjectType;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A client object type of the server. getData checks the type by reading its schema and hands
 * back the ClientObjectType to search, or, with request parameters, the records that match them.
 */
public class HalosysClientObject extends BaseHalosys {

    public HalosysClientObject(int uniqueId, String clientObjectName, Object... callBack) {
        super(uniqueId, clientObjectName, callBack);
    }

    public HalosysClientObject(String clientObjectName) {
        super(0, clientObjectName);
    }

    public void getData(int id, IHalosysResponseHandler responseHandler, final Map<String, Object> requestParams,
                        boolean isQueueOnFail) {
        execute(responseHandler, id, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ClientObjectType clientObjectType = new ClientObjectType(name);
                clientObjectType.getSchema();
                return requestParams == null ? clientObjectType
                        : clientObjectType.search(0, 100000, requestParams, null);
            }
        });
    }
}
