/*
 * Represents one record of a server-side object type: its key value, field map, type and entity
 * tag. remove and update send DELETE and POST requests to a URL built from the type name and key,
 * and getPolls fetches the polls attached to the record. When the device is offline and the type
 * allows offline sync, remove and update queue the change in local storage and report success at
 * once. Any non-200 reply goes to handleError, which always throws. writeToParcel and the Parcel
 * constructor must use the same field order.
 */
package com.jalvalia.android.api.impl;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.IPoll;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.EError;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ClientObject extends Common implements IClientObject {
	private static final String TAG = ClientObject.class.getSimpleName();
	private Object id;
	private Map<String, Object> data;
	private ClientObjectType type;
	private String ETag;

	/**
	 * The given map is kept by reference, not copied. The key is set only if the map has an entry
	 * under the type's key field; otherwise id stays null and remove and update will throw.
	 */
	public ClientObject(ClientObjectType type, Map<String, Object> data) {
		this(type);
		this.data = data;
		if (data.containsKey(type.getKeyField())) {
			this.id = data.get(type.getKeyField());
		}
	}

	public ClientObject(ClientObjectType type) {
		this.type = type;
		this.data = Maps.newHashMap();
	}

	@Override
	public boolean remove() throws Exception {
		// Headers are built before the id check, so a missing auth token is reported ahead of a
		// missing id.
		final Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());

		if (id == null) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("id");
		}
		Context context = ((Session) Session.getInstance()).getApplicationContext();
		// Offline path: the full data map is stored as a queued DELETE for this id, and true is
		// returned without any server confirmation.
		if (context != null && !Utils.isNetworkAvailable(context)
				&& this.getType().isEnableOfflineSync()) {
			Utils.writeObjectToStorage(data, (ClientObjectType) this.getType(),
					IClientObjectType.Operation.DELETE, id.toString());
			Log.e(TAG, OFFLINE_ERROR_MESSAGE);
			return true;
		}
		// The URL template is filled with the type name and then the id, in that order.
		final Map<String, Object> response = new ServiceCall(
				String.format(Session.getInstance().getAppUrl()
						+ Constants.getDeleteClientObject(), type.getName(),
						String.valueOf(id)), "DELETE", null,
				headers, false).executeRequest();

		if (null != response) {
			int code = Integer.valueOf(response.get("code").toString());
			String out = response.get("response").toString();

			// handleError never returns normally, so reaching the final return means the server
			// answered 200.
			if (code != 200) {
				handleError(response.get("code").toString(), out);
			}
		} else {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		return true;
	}

	@Override
	public List<IPoll> getPolls() throws Exception {
		final Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());

		// The request is refused unless the header map has a non-null Authorization entry.
		if (headers.isEmpty() || !headers.containsKey("Authorization")
				|| null == headers.get("Authorization"))
			throw new JalvaliaException(EError.MISSING_FIELD).add("Authorization Token");

		final Map<String, Object> params = Maps.newHashMap();
		params.put("object", getType().getName());
		// object_id is sent only for a record that has a non-empty key; otherwise the query covers
		// every poll for the type.
		if (getId() != null && !Strings.isNullOrEmpty(getId().toString())) {
			params.put("object_id", getId());
		}
		params.put("user", true);

		final Map<String, Object> response = new ServiceCall(
				Utils.appendQueryParams(Session.getInstance().getAppUrl() + Constants.getPollUrl(), params),
				"GET", null,
				headers, true).executeRequest();
		if (response == null)
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		int code = Integer.valueOf(response.get("code").toString());
		String out = response.get("response").toString();
		// No content and not found both mean there are no polls, so they skip error handling and
		// return an empty list.
		if (code == 204 || code == 404) {
			return Collections.emptyList();
		}
		if (code != 200) {
			handleError(response.get("code").toString(), out);
		}

		try {
			// The body is read as a map of lists, for example {"open":[...],"responded":[...]}.
			// Open polls are added first with the flag false, then responded polls with the flag
			// true; a missing key adds nothing.
			Map<String, List<Map<String, Object>>> pollMap = mapper.readValue(
					out, typeMapListStringObject);
			if (pollMap == null)
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			List<Map<String, Object>> openPolls = pollMap.get("open");
			List<Map<String, Object>> respondedPolls = pollMap.get("responded");
			List<IPoll> polls = Lists.newArrayList();
			if (openPolls != null && !openPolls.isEmpty()) {
				for (Map<String, Object> poll : openPolls) {
					polls.add(new Poll(poll, false));
				}
			}
			if (respondedPolls != null && !respondedPolls.isEmpty()) {
				for (Map<String, Object> poll : respondedPolls) {
					polls.add(new Poll(poll, true));
				}
			}
			return polls;
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR).add("code",
					response.get("code").toString()).add("exception",
					e.getMessage());
		}
	}

	@Override
	public boolean update(Map<String, Object> params) throws Exception {

		if (null == params || params.isEmpty()) {
			throw new JalvaliaException(EError.MISSING_FIELD)
					.add("ClientObject");
		}

		// Updates need the record's key, because it selects the server record in the URL.
		if (null == id) {
			throw new JalvaliaException(EError.buildError(
					EError.MISSING_REQUIRED_FIELD, "KEY", type.getName()));
		}

		Context context = ((Session) Session.getInstance()).getApplicationContext();
		// Offline path: only the changed fields are queued, under the UPDATE operation. Input
		// validation below runs only on the online path.
		if (context != null && !Utils.isNetworkAvailable(context)
				&& this.getType().isEnableOfflineSync()) {
			Utils.writeObjectToStorage(params, type,
					IClientObjectType.Operation.UPDATE, id.toString());
			Log.e(TAG, OFFLINE_ERROR_MESSAGE);
			return true;
		}

		type.validateInputs(params,
				IClientObjectType.Operation.UPDATE);

		Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());

		headers.put("Content-Type", "application/json");
		// If-Match is sent only when the type enables optimistic locking and an entity tag is
		// known. This lets the server reject a write made against a stale copy.
		if (this.getType().isEnableOptimisticLocking()
				&& !Strings.isNullOrEmpty(this.getETag())) {
			headers.put("If-Match", this.getETag());
		}
		final ServiceCall request = new ServiceCall(
				String.format(Session.getInstance().getAppUrl()
						+ Constants.getUpdateClientObject(), type.getName(),
						String.valueOf(id)),
				"POST",
				type.getTransformedInput(params),
				headers,
				false);
		final Map<String, Object> response = request.executeRequest();

		if (null != response) {
			int code = Integer.valueOf(response.get("code").toString());
			String out = response.get("response").toString();

			if (code != 200) {
				handleError(response.get("code").toString(), out);
			}
		} else {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		return true;
	}

	@Override
	public Object getId() {
		return id;
	}

	@Override
	public String getETag() {
		return ETag;
	}

	@Override
	public void setETag(String eTag) {
		ETag = eTag;
	}

	@Override
	public Map<String, Object> getData() {
		return data;
	}

	@Override
	public IClientObjectType getType() {
		return type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order id, data, type, ETag must match the reads in the Parcel constructor exactly.
		dest.writeValue(id);
		dest.writeMap(data);
		dest.writeParcelable(type, 0);
		dest.writeString(ETag);
	}

	public static final Parcelable.Creator<ClientObject> CREATOR
	= new Parcelable.Creator<ClientObject>() {

	    @Override
	    public ClientObject createFromParcel(Parcel p) {
	        return new ClientObject(p);
	    }
	    @Override
	    public ClientObject[] newArray(int size) {
	        return new ClientObject[size];
	    }
	};

	/**
	 * Fields are read back in the order writeToParcel wrote them. This class's class loader is
	 * used to rebuild the nested values.
	 */
	public ClientObject(Parcel p) {
		this.id = p.readValue(ClientObject.class.getClassLoader());
		this.data = Maps.newHashMap();
		p.readMap(this.data, ClientObject.class.getClassLoader());
		this.type = p.readParcelable(ClientObject.class.getClassLoader());
		this.ETag = p.readString();
	}

}
