/*
 * Carries an EError, optionally the server response map it came with, and extra key-value pairs
 * and field names attached by chained add calls; getMessage joins all of these into one text.
 */
package com.jalvalia.android.api;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.jalvalia.android.utils.EError;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JalvaliaException extends Exception {

    private static final long serialVersionUID = 1L;

    private EError error;

    /**
     * Details attached with add; getMessage prints them after the main message.
     */
    private Map<String, String> keyValues;
    private Set<String> fields;
    private Map<String, Object> response;
    private int requestId;
    private String message;

    public JalvaliaException(EError error) {
        super();
        this.error = error;
        keyValues = Maps.newHashMapWithExpectedSize(5);
        fields = Sets.newHashSetWithExpectedSize(5);
    }

    public JalvaliaException(EError error, Map<String, Object> response) {
        this(error);
        this.response = response;
        // request_id must hold an integer as text or parseInt throws NumberFormatException; a null
        // response throws NullPointerException at containsKey.
        if (response.containsKey("request_id"))
            this.requestId = Integer.parseInt(response.get("request_id").toString());

        if (response.containsKey("message"))
            this.message = response.get("message").toString();
    }

    /**
     * Returns this so calls chain, e.g. new JalvaliaException(e).add("id", "3").add("name"); a
     * repeated key replaces its earlier value.
     */
    public JalvaliaException add(String key, String value) {
        keyValues.put(key, value);
        return this;
    }

    public JalvaliaException add(String field) {
        fields.add(field);
        return this;
    }

    public EError getError() {
        return error;
    }

    public Map<String, Object> getResponse() {
        return response;
    }

    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        // A server message takes priority over the error's own text, and the request id is shown
        // only when positive, so an absent request_id (0) is left out. With request_id 7, message
        // bad and key id=3 the result is "request_id: 7,message: bad, key-vals:id=3".
        if (!Strings.isNullOrEmpty(message)) {
            if (requestId > 0) {
                sb.append("request_id: ");
                sb.append(requestId);
                sb.append(",");
            }
            sb.append("message: ");
            sb.append(message);
        } else {
            sb.append(error.getMessage());
        }
        if (!keyValues.isEmpty()) {
            sb.append(", key-vals:");
            // Keys come out in HashMap order, which is not fixed, with a comma between entries but
            // none after the last.
            for (Iterator<String> itr = keyValues.keySet().iterator(); itr.hasNext(); ) {
                String field = itr.next();
                sb.append(field);
                // A null value prints the key alone, without an equals sign.
                if (keyValues.get(field) != null) {
                    sb.append("=");
                    sb.append(keyValues.get(field));
                }
                if (itr.hasNext()) {
                    sb.append(",");
                }
            }
        }
        if (!fields.isEmpty()) {
            sb.append(", fields=");
            // Every field, including the last, is followed by a comma, and their order follows the
            // HashSet.
            for (String field : fields) {
                sb.append(field);
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public String getValue(String key) {
        return keyValues.get(key);
    }

    public Set<String> getFields() {
        return fields;
    }
}
