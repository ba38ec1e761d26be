package com.jalvalia.android.api;

import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * One record of a client object type: its data map, key, ETag and type, with update and remove
 * sent to the backend.
 */
public interface IClientObject extends Parcelable {

    boolean remove() throws Exception;

    List<IPoll> getPolls() throws Exception;

    boolean update(Map<String, Object> params) throws Exception;

    Object getId();

    String getETag();

    void setETag(String eTag);

    Map<String, Object> getData();

    IClientObjectType getType();
}
