/*
 * Builds HTTP header maps from a bit mask: each flag is a distinct power of two, so flags combine
 * by addition or OR, and MASK_DEFAULT (12) asks for a bearer token plus a JSON content type.
 * NO_MASK matches none of the tested bits and yields an empty map.
 */
package com.jalvalia.android;

import com.google.common.collect.Maps;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.utils.EError;

import java.util.Map;

public class HeaderContent {
    public final static int NO_MASK = 1;
    public final static int MULTIPART_FORM_DATA = 2;
    public final static int AUTHORISATION_TOKEN = 4;
    public final static int APPLICATION_JSON = 8;
    public final static int MASK_DEFAULT=AUTHORISATION_TOKEN + APPLICATION_JSON;

    public static Map<String, Object> getHeadersMap(int mask, String... parms) throws JalvaliaException {
        Map<String, Object> headers = Maps.newHashMap();
        // Both content-type flags write the same key and the JSON check runs later, so with mask
        // 10 Content-Type ends as application/json.
        if ((mask & MULTIPART_FORM_DATA) == MULTIPART_FORM_DATA) {
            headers.put("Content-Type", "multipart/form-data");
        }
        // parms[0] must be the token. A null token throws JalvaliaException with
        // INVALID_AUTH_TOKEN, and a call with no parms fails first with
        // ArrayIndexOutOfBoundsException.
        if ((mask & AUTHORISATION_TOKEN) ==AUTHORISATION_TOKEN) {
            if (parms[0] == null) {
                throw new JalvaliaException(EError.INVALID_AUTH_TOKEN);
            }
            // E.g. mask 12 with token abc gives Authorization "Bearer abc" and Content-Type
            // application/json.
            headers.put("Authorization", "Bearer " + parms[0]);
        }
        if ((mask & APPLICATION_JSON) == APPLICATION_JSON) {
            headers.put("Content-Type", "application/json");
        }
        return headers;
    }
    /**
     * Token-free overload: the AUTHORISATION_TOKEN bit is ignored, so mask 12 yields only the JSON
     * Content-Type header.
     */
    public static Map<String, Object> getHeadersMap(int mask) throws JalvaliaException {
        Map<String, Object> headers = Maps.newHashMap();
        if ((mask & MULTIPART_FORM_DATA) == MULTIPART_FORM_DATA) {
            headers.put("Content-Type", "multipart/form-data");
        }
        if ((mask & APPLICATION_JSON) == APPLICATION_JSON) {
            headers.put("Content-Type", "application/json");
        }

        return headers;
    }
}
