/*
 * Subclass of the core HalosysClientObject that adds getHalosysData. This method forwards to
 * getData and always passes LOGIN_HALOSYS_ID as the id, so every request made through it carries
 * the login identifier.
 */
package com.bradavex.starcool.util;

import com.core.elements.halosys.IHalosysResponseHandler;

import java.util.Map;

public class HalosysClientObject extends com.core.elements.halosys.HalosysClientObject {
    public HalosysClientObject(int iUniqueId, String sClientObjectName, Object... callBack) {
        super(iUniqueId, sClientObjectName, callBack);
    }

    public HalosysClientObject(String sClientObjectName) {
        super(sClientObjectName);
    }

    public void getHalosysData(IHalosysResponseHandler responseHandler, Map<String, Object> requestParms, boolean isQueueOnFail) throws Exception {
        // The request and response handling take place in the inherited getData, and any exception
        // it throws passes on to the caller.
        this.getData(HalosysReAuth.LOGIN_HALOSYS_ID, responseHandler, requestParms, isQueueOnFail);
    }
}
