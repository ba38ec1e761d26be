/*
 * Runs one Request on a background thread through ServiceCall and wraps the HTTP code and body in
 * a Response. The result is stored in mResponse twice, in doInBackground and again in
 * onPostExecute, so getmResponse returns null until the background work has finished.
 */
package com.jalvalia.android.api.impl;

import android.os.AsyncTask;

import com.google.common.collect.Maps;
import com.jalvalia.android.Header;
import com.jalvalia.android.IResponse;
import com.jalvalia.android.impl.Request;
import com.jalvalia.android.impl.Response;

import java.util.Map;

public class AsyncExecRequest extends AsyncTask<Request, Void, Response> {

    public IResponse getmResponse() {
        return mResponse;
    }

    public void setmResponse(Response mResponse) {
        this.mResponse = mResponse;
    }

    private Response mResponse;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Response doInBackground(Request... params) {
        // Only the first request is used. Header names become map keys, so a repeated name keeps
        // its last value.
        Request mRequest = params[0];
        Map<String, Object> headerMap = Maps.newHashMap();
        for(Header h : mRequest.getHeaders()) headerMap.put(h.getName(),h.getValue());
        Map<String, Object> response = new ServiceCall(mRequest.getUrl(), mRequest.getMethodType().toString(), null, headerMap, mRequest.isCacheBypassTrue()).executeRequest();
        mResponse = new Response();
        mResponse.setCode(Integer.parseInt(response.get("code").toString()));
        mResponse.setResponse(response.get("response"));
        return mResponse;
    }

    @Override
    protected void onPostExecute(Response result) {
        super.onPostExecute(result);
        setmResponse(result);
    }
}
