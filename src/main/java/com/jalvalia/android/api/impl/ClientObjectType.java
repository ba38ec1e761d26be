/*
 * Gives one named object type on the cloud its remote create, read, search, update, delete,
 * relation, bulk-upload, count and binary-download calls, and manages the rows this type has
 * queued in a local offline-sync content provider. Most remote methods build auth headers from the
 * Session and format a URL from the app URL and a Constants path pattern. They then run a
 * ServiceCall, treat 204 or 404 as an empty result where a read allows it, pass other non-200
 * codes to handleError, and parse the JSON body with the shared mapper. The schema is fetched
 * lazily by getSchema and cached in schema and schemaMap. Parsing, validation and input
 * transformation all read that cache, so each of them may trigger a network fetch first. The type
 * is also Parcelable, writing and reading its fields in one fixed order.
 */
package com.jalvalia.android.api.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.io.ByteStreams;
import com.jalvalia.android.EValueType;
import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.listeners.OnImageDownload;
import com.jalvalia.android.impl.FieldMetadata;
import com.jalvalia.android.provider.OfflineSyncProvider;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.DateUtils;
import com.jalvalia.android.utils.EError;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * ClientObjectType
 * 
 * Base class for enabling CRUD operations on ClientObject
 * 
 * @method {@link #getName()} Get the object type name on the cloud
 * @method {@link #getSchema()} Get the schema of the ClientObject
 * @method {@link #create(Map)} Create a new ClientObject
 * @method {@link #filterUpdate(Map, Map)} Update ClientObject(s) that match the filter criteria
 * @method {@link #remove(Map)} Delete ClientObject(s) that match the filter criteria
 * @method {@link #getRelatedObjects(String, String)} Get a list of ClientObject that 
 * are in a relation to the current ClientObject for the given Id
 * @method {@link #addRelated(String, String, Map)} Create a new ClientObject and then add a 
 * relation to the current ClientObject
 * @method {@link #getKeyField()} Get the key field for the object type
 * @method {@link #getFieldMetadata(String)} Get the metadata for a particular field
 * @method {@link #searchByLocation(double, double, int)}
 * @method {@link #get(Object)} Get the ClientObject corresponding to the given Id
 * @method {@link #search(int, int, Map, List)} Search ClientObject(s) based on search criteria
 */
public class ClientObjectType extends Common implements IClientObjectType, Parcelable {

	/**
	 * Log tag used by the count, addRelated and offline-record paths; most other methods log under
	 * getClass().getSimpleName() instead.
	 */
	private static final String TAG = ClientObjectType.class.getSimpleName();
	/**
	 * Name of the schema field flagged as key; it stays null until getSchema parses a field whose
	 * key value is a true Boolean, and when several fields carry that flag the last one parsed
	 * wins.
	 */
	private String keyField;
	private String name;
	/**
	 * Cached field list: once non-null, getSchema returns it without a request, so a schema passed
	 * to the constructor or read from a Parcel is never refreshed from the server.
	 */
	private List<FieldMetadata> schema;
	/**
	 * Name-to-metadata lookup over the same FieldMetadata objects as schema; parseClientObject,
	 * getCount, getFieldMetadata, validateInputs and getTransformedInput read it, so it must be
	 * filled whenever schema is.
	 */
	private Map<String, FieldMetadata> schemaMap;
	/**
	 * Flags set through the setters or restored from a Parcel; isEnableOfflineSync decides whether
	 * create and filterUpdate write to local storage when the network is down.
	 */
	private boolean isIdentityObject;
	private boolean isEnableOptimisticLocking;
	private boolean isEnableOfflineSync;

	/**
	 * Sets only the name; schema and schemaMap stay null until getSchema, or a method that calls
	 * it, fetches them.
	 */
	public ClientObjectType(String clientObjectName) {
		this.name = clientObjectName;
	}

	/**
	 * Initialize ClientObjectType using the type name and schema fields
	 * 
	 * @param clientObjectName
	 *            Object type name on the cloud
	 * @param schema
	 *            Schema of the ClientObjectType
	 */
	public ClientObjectType(String clientObjectName, List<FieldMetadata> schema) {
		name = clientObjectName;
		this.schema = schema;
		try {
			// When the supplied schema is null or empty, this falls back to getSchema, which makes
			// a blocking network request; any failure is only printed, so the object is still
			// built, possibly without a schemaMap.
			buildSchemaMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves every field unset; with a null name, getSchema and getCount reject the call with
	 * MISSING_INPUT.
	 */
	public ClientObjectType() {
	}

	@Override
	public Operation[] getOperations() {
		// Reports every Operation constant as supported by this type.
		return Operation.values();
	}

	/**
	 * Get the name of the ClientObjectType
	 * 
	 * @return Type name on the cloud
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Get the schema of the ClientObject type
	 * 
	 * @return The list of defined FieldMetadata for the object type
	 */
	@Override
	public List<FieldMetadata> getSchema() throws Exception {

		// Without a name the metadata URL cannot be formed, so this check comes before the cache
		// lookup.
		if (Strings.isNullOrEmpty(name)) {
			throw new JalvaliaException(EError.MISSING_INPUT).add("objectName");
		}

		// A schema set earlier is returned without another request, even when it is an empty list.
		if (schema != null) {
			return schema;
		}

		// The auth token from the Session singleton goes into the request headers built by
		// buildHeaderMap.
		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());

		// The metadata path from Constants is a format pattern filled with this type's name; the
		// final false keeps the cache in use, matching the bypassCache position in the other
		// calls.
		final ServiceCall request = new ServiceCall(String.format(Session
				.getInstance().getAppUrl()
				+ Constants.getClientObjectMetadata(), name), "GET", null,
				headers, false);

		// Final so the worker thread can fill it; it stays empty if the request fails inside that
		// thread, and the isEmpty check below turns that into UNKNOWN_ERROR.
		final Map<String, Object> response = Maps.newHashMap();

		try {
			// The request runs on a separate thread, but join makes the caller wait for it, so the
			// method still blocks while the network access itself happens off the calling thread;
			// Android rejects network calls made on the main thread.
			Thread schemaThread = new Thread(new Runnable() {

				@Override
				public void run() {
					response.putAll(request.executeRequest());
				}
			});
			schemaThread.start();
			schemaThread.join();

			if (response.isEmpty()) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			}

			// The response map carries the HTTP status under code and the body text under
			// response; every remote method here reads the same two keys.
			int code = Integer.valueOf(response.get("code")
					.toString());
			String out = response.get("response").toString();

			// No content or not found means the type has no fields; the empty list is returned
			// without being cached, so the next call asks the server again.
			if (code == HttpURLConnection.HTTP_NO_CONTENT
					|| code == HttpURLConnection.HTTP_NOT_FOUND) {
				return Collections.emptyList();
			}

			// Other non-200 codes go to handleError; the parsing below expects the body of a 200.
			if (code != HttpURLConnection.HTTP_OK) {
				handleError(response.get("code").toString(),
						out);
			}

			// The body is a JSON array with one object per field, each of which must hold name,
			// data_type, updateable and required.
			List<Map<String, Object>> fields = mapper
					.readValue(out, typeListMap);
			if (fields == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			}

			// Sized to the field count; schema keeps the server's order, while schemaMap indexes
			// the same FieldMetadata objects by name.
			schema = Lists.newArrayListWithCapacity(fields.size());
			schemaMap = Maps.newHashMapWithExpectedSize(fields.size());

			// Inside this loop name is the local field name, which hides the type-name field of
			// the same name.
			boolean isKey, isParent;
			String name;
			EValueType type;
			boolean updateable;
			boolean required;
			for (Map<String, Object> field : fields) {

				isKey = false;
				isParent = false;

				if (!field.containsKey("name")) {
					throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
							.add("name");
				}

				name = field.get("name").toString();

				if (!field.containsKey("data_type")) {
					throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
							.add("data_type");
				}

				// data_type must match an EValueType constant name exactly; any other value makes
				// valueOf throw, and the catch below reports that as UNKNOWN_ERROR.
				type = EValueType.valueOf(EValueType.class, field.get(
						"data_type").toString());

				if (!field.containsKey("updateable")) {
					throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
							.add("updateable");
				}

				// Boolean.parseBoolean yields true only for the text true, in any case, so a value
				// such as 1 or yes reads as false.
				updateable = Boolean.parseBoolean(field.get("updateable")
						.toString());

				if (!field.containsKey("required")) {
					throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
							.add("required");
				}

				required = Boolean.parseBoolean(field.get("required")
						.toString());

				// has_parent is optional and counts only when the parsed JSON value is an actual
				// Boolean true; a string "true" is ignored.
				if (field.containsKey("has_parent")
						&& field.get("has_parent") instanceof Boolean
						&& Boolean.parseBoolean(field.get("has_parent")
								.toString())) {
					isParent = true;
				}

				// The same Boolean-only rule applies to key, and a match also records this field's
				// name as keyField.
				if (field.containsKey("key")
						&& field.get("key") instanceof Boolean
						&& Boolean.parseBoolean(field.get("key").toString())) {
					keyField = field.get("name").toString();
					isKey = true;
				}

				FieldMetadata fieldMetadata = new FieldMetadata(name, type,
						required, updateable, isKey, isParent);
				schemaMap.put(fieldMetadata.getName(), fieldMetadata);
				schema.add(fieldMetadata);
			}

			return schema;
		} catch (Exception e) {
			// Every failure in the try is rewrapped as UNKNOWN_ERROR, including the
			// JalvaliaExceptions thrown above; String.valueOf records "null" when the thread never
			// stored a code.
			Log.e(getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code",
							String.valueOf(response.get("code")))
					.add("exception", e.getMessage());
		}
	}

	/**
	 * Get items from the ClientObject store on the cloud
	 * 
	 * @param startIndex
	 * @param size
	 * @param fields
	 *            List of fields to be fetched
	 * @return List of ClientObjects
	 * @throws Exception 
	 */
	@Override
	public List<IClientObject> list(int startIndex, int size, List<String> fields) throws Exception {
		// Delegates with the cache in use.
		return list(startIndex, size, fields, false);
	}

	@Override
	public List<IClientObject> list(int startIndex, int size, List<String> fields, boolean bypassCache) throws Exception {

		Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());

		Map<String, Object> params = Maps.newHashMap();
		// Fields are sent only when the list is non-empty, but start and size are always sent as
		// given, without the clamping that buildCommonCriteria applies to searches.
		if (fields != null && !fields.isEmpty()) {
				params.put("fields", fields);
		}
		
		params.put("start", startIndex);
		params.put("size",  size);
		// The list path is a format pattern filled with the type name, and the params become its
		// query string.
		String url = String.format(Session.getInstance().getAppUrl()+Constants.listClientObjectField(), name);
		url = Utils.appendQueryParams(url, params);
		ServiceCall request = new ServiceCall(url, "GET", null, headers, bypassCache);
		Map<String, Object> response = request.executeRequest();

		// A null response map is treated as an unknown failure rather than as an empty result.
		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int code = Integer.valueOf(response.get("code")
				.toString());
		String out = response.get("response").toString();

		// No content or not found is an empty page, not an error.
		if (code == HttpURLConnection.HTTP_NO_CONTENT
				|| code == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyList();
		}

		if (code != HttpURLConnection.HTTP_OK) {
			handleError(response.get("code").toString(), out);
		}

		// A 200 with an empty body also counts as no results, and returning here stops JSON
		// parsing from failing on it.
		if (Strings.isNullOrEmpty(out)) {
			return Collections.emptyList();
		}
		// parseClientObjects expects a JSON array and converts DATE fields using this type's
		// schema, which may be fetched on first use.
		return parseClientObjects(response.get("code")
				.toString(), out);
	}

	/**
	 * Get a ClientObject corresponding to the given key
	 * 
	 * @param keyValue
	 *            Value associated with the object's key field on the cloud
	 * @return ClientObject instance, or an empty ClientObject if not found
	 * @throws Exception
	 */
	@Override
	public IClientObject get(Object keyValue) throws Exception {
		// Delegates with the cache in use.
		return get(keyValue, false);
	}

	@SuppressWarnings("unchecked")
	@Override
	public IClientObject get(Object keyValue,boolean bypassCache) throws Exception {
		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());
		// The key is turned into text with String.valueOf, so a null key puts the word null into
		// the path.
		ServiceCall request = new ServiceCall(String.format(Session.getInstance().getAppUrl()
				+ Constants.getClientObject(), name, String.valueOf(keyValue)),
				"GET", null, headers, bypassCache);

		Map<String, Object> response = request.executeRequest();

		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int code = Integer.valueOf(response.get("code")
				.toString());
		String out = response.get("response").toString();

		// Not found returns an empty ClientObject bound to this type rather than null, so callers
		// must check its data, not the reference.
		if (code == HttpURLConnection.HTTP_NO_CONTENT
				|| code == HttpURLConnection.HTTP_NOT_FOUND) {
			Log.w(this.getClass().getCanonicalName(),
					"Client object not found");
			IClientObject clientObject = new ClientObject(this,
					ImmutableMap.<String, Object> builder().build());
			return clientObject;
		}

		if (code != HttpURLConnection.HTTP_OK) {
			handleError(response.get("code").toString(), out);
		}

		try {
			// A 200 body is one JSON object; parseClientObject converts its date fields.
			Map<String, Object> resultSet = mapper.readValue(out,
					typeMapStringObject);
			IClientObject clientObject = parseClientObject(
					response.get("code").toString(),
					resultSet);
			// The ETag that the ServiceCall kept from this response is copied onto the object;
			// parseClientObject returns null only when the parsed map is null.
			if (clientObject != null)
				clientObject.setETag(request.getETag());
			return clientObject;
		} catch (Exception e) {
			// Parsing and conversion failures are rewrapped as UNKNOWN_ERROR carrying the status
			// code.
			Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code",
							response.get("code").toString())
					.add("exception", e.getMessage());
		}
	}

	@Override
	public InputStream getInputStreamForBinaryField(Object keyValue) throws Exception {
		// Fetches the binary content with no extra query parameters and with the cache in use.
		return getInputStreamForBinaryField(keyValue, null, false);
	}

	@Override
	public InputStream getInputStreamForBinaryField(Object keyValue, Map<String, Object> binaryFieldMap, boolean bypassCache) throws Exception {

		Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
		// The object URL that get uses is requested here with an octet-stream Accept header,
		// asking for raw bytes instead of JSON, and with Connection: close.
		headers.put("Connection", "close");
		headers.put("Accept", "application/octet-stream");
		// binaryFieldMap, when given, is appended to the object path as query parameters.
		String path = Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl() + Constants.getClientObject(), name, String.valueOf(keyValue)), binaryFieldMap);

		ServiceCall request = new ServiceCall(path, "GET", null, headers, bypassCache);

		// The stream is returned unread and is not closed here, so the caller owns it and must
		// close it.
		return request.executeRequestForStream();
	}

	@Override
	public void downloadBinaryField(Object keyValue, OnImageDownload onImageDownload) throws Exception {
		// Delegates with no query parameters and with the cache in use.
		downloadBinaryField(keyValue, null, onImageDownload, false);
	}

	@Override
	public void downloadBinaryField(Object keyValue, Map<String, Object> binaryFieldMap,
									OnImageDownload onImageDownload, boolean bypassCache) throws Exception {

		// The listener is the only way the result is delivered, so a null one is rejected before
		// any request is built.
		if (onImageDownload == null) {
			throw new IllegalArgumentException("Listener for file download cannot be null");
		}

		Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
		headers.put("Connection", "close");
		headers.put("Accept", "application/octet-stream");
		String path = Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl() + Constants.getClientObject(), name, String.valueOf(keyValue)), binaryFieldMap);

		ServiceCall serviceCall = new ServiceCall(path, "GET", null, headers, bypassCache);
		// The prepared call and listener are handed to AsyncGetImage, and this method returns
		// without waiting for the download.
		new AsyncGetImage(serviceCall, onImageDownload).execute();
	}

	/**
	 * Downloads on the calling thread: the whole body is buffered in memory, then the listener is
	 * called once with the bytes or with null.
	 */
	@Override
	public void downloadBinaryFieldOnMain(Object keyValue, Map<String, Object> binaryFieldMap,
										  OnImageDownload onImageDownload, boolean bypassCache)
		throws Exception {

		if (onImageDownload == null) {
			throw new IllegalArgumentException("Listener for file download cannot be null");
		}

		Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
		headers.put("Connection", "close");
		headers.put("Accept", "application/octet-stream");
		String path = Utils.appendQueryParams(String.format(Session.getInstance().getAppUrl() + Constants.getClientObject(), name, String.valueOf(keyValue)), binaryFieldMap);
		ServiceCall serviceCall = new ServiceCall(path, "GET", null, headers, bypassCache);
		// Stays null when the stream is null or any read step fails, and the listener then
		// receives null instead of an exception.
		byte[] imageData = null;
		InputStream inputStream = null;
		try {
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			inputStream = serviceCall.executeRequestForStream();
			if (inputStream != null) {
				ByteStreams.copy(inputStream, bao);
				imageData = bao.toByteArray();
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
		} finally {
			// Closing happens in finally so the stream is released even after a failed copy; a
			// failure to close is only logged.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
				}
			}
		}

		if (onImageDownload != null) {
			onImageDownload.onDownloadResult(imageData);
		}

		// HttpResponseCache exists only from API 13, so the ICS version check keeps older devices
		// from touching it, and failed downloads skip the flush.
		if (imageData != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Image is fully in memory, so commit cache
			HttpResponseCache.getInstalled().flush();
		}
	}

	/**
	 * Get a list of ClientObjects that are in a relationship with the current
	 * client object for a particular id
	 * 
	 * @param keyValue
	 *            Value associated with the object's key field on the cloud
	 * @param relatedObjectName
	 *            Related object name on the cloud
	 * @return List of ClientObject types (the related object type)
	 */
	@Override
	public List<IClientObject> getRelatedObjects(String keyValue,
			String relatedObjectName) throws Exception {
		// Delegates with start 0 and size 0, which the full overload treats as no paging, and with
		// no fields, query parameters or filters.
		return getRelatedObjects(keyValue, relatedObjectName, 0, 0, false,
				null, null, null);
	}

	@Override
	public List<IClientObject> getRelatedObjects(String keyValue,
			String relatedObjectName, List<String> fields, int start, int size)
			throws Exception {
		// Delegates with the cache in use and with no extra query parameters or filters.
		return getRelatedObjects(keyValue, relatedObjectName, start, size,
				false, fields, null, null);
	}

	@Override
	public List<IClientObject> getRelatedObjects(String keyValue,
			String relatedObjectName, int start, int size,
			boolean bypassCache, List<String> fields, 
			Map<String, Object> queryParams, List<FilterStatement> filterStatements)
			throws Exception {

		// An empty key cannot form the relation path; the error names the value and this type's
		// keyField, which stays null until the schema is fetched.
		if (Strings.isNullOrEmpty(keyValue)) {
			throw new JalvaliaException(EError.buildError(EError.INVALID_INPUT,
					keyValue, getKeyField()));
		}

		// The related type's schema is fetched before the request so that its DATE fields can be
		// converted when the results are parsed; a failure here aborts the call.
		ClientObjectType relatedClientObjectType = new ClientObjectType(
				relatedObjectName);
		relatedClientObjectType.getSchema();

		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());

		Map<String, Object> criteria = Maps.newHashMap();

		// Paging is sent only for a non-negative start and a positive size; e.g. start 0 and size
		// 10 send both, while the default 0 and 0 send neither.
		if (start >= 0 && size > 0) {
			criteria.put("start", start);
			criteria.put("size", size);
		}
		
		if(fields != null && !fields.isEmpty()) {
			criteria.put("fields", fields);
		}
		
		if(filterStatements != null && !filterStatements.isEmpty()) {
			// Filter statements become the same %20-joined strings that searchWithFilterStatement
			// sends under the filter key.
			criteria.put("filter", getTransformedFilter(filterStatements));
		}
		
		// Added last, so a caller's query parameter with the same key replaces start, size, fields
		// or filter.
		if (queryParams != null && !queryParams.isEmpty()) {
			criteria.putAll(queryParams);
		}
		
		// The path pattern takes this type's name, the key value and the related type's name, in
		// that order.
		ServiceCall request = new ServiceCall(Utils.appendQueryParams(
				String.format(Session.getInstance().getAppUrl()
						+ Constants.getRelatedClientObjects(), getName(),
						keyValue, relatedObjectName), criteria), "GET", null,
				headers, bypassCache);

		Map<String, Object> response = request.executeRequest();

		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int code = Integer.valueOf(response.get("code")
				.toString());
		String out = response.get("response").toString();

		// No content or not found gives an empty list, logged as a warning.
		if (code == HttpURLConnection.HTTP_NO_CONTENT
				|| code == HttpURLConnection.HTTP_NOT_FOUND) {
			Log.w(this.getClass().getCanonicalName(),
					"Client object not found");
			return Collections.emptyList();
		}

		if (code != HttpURLConnection.HTTP_OK) {
			handleError(response.get("code").toString(), out);
		}

		try {
			// Parsed with the related type, so the objects carry its schema rather than this one.
			return relatedClientObjectType.parseClientObjects(
					String.valueOf(code), out);
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code",
							response.get("code").toString())
					.add("exception", e.getMessage());
		}
	}

	/**
	 * Add a new ClientObject for a relation with the current ClientObjectType
	 * 
	 * @param keyValue
	 *            Value associated with the object's key field on the cloud
	 * @param relatedObjectName
	 *            Related object name on the cloud
	 * @param objValue
	 *            Data for the new ClientObject relation
	 * @return new related ClientObject instance
	 * @throws JalvaliaException 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IClientObject addRelated(String keyValue,
			String relatedObjectName, Map<String, Object> objValue) throws JalvaliaException {
		// Any failure in this block, including JalvaliaException, is rethrown as UNEXPECTED_ERROR.
		try{
			// The related type's schema is loaded up front to parse the reply; the request body
			// itself is built by this type's getTransformedInput.
			ClientObjectType relatedType = new ClientObjectType(relatedObjectName);
			relatedType.getSchema();
			Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
			// The POST passes true as its last argument, so the cache is always bypassed.
			ServiceCall request = new ServiceCall(String.format(Session.getInstance().getAppUrl()
					+ Constants.addRelatedClientObject(), getName(), keyValue,
					relatedObjectName), "POST", getTransformedInput(objValue), headers, true);
				Map<String, Object> response = request.executeRequest();
				if (response == null) {
					throw new JalvaliaException(EError.UNKNOWN_ERROR);
				}
				int code = Integer.valueOf(response.get("code").toString());
				String out = response.get("response").toString();
				// Both 200 and 204 count as success here; any other code goes to handleError.
				if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_NO_CONTENT) {
					handleError(response.get("code").toString(), out);
				}
				// No content: return an empty ClientObject of the related type
				if (code == HttpURLConnection.HTTP_NO_CONTENT) {
					return new ClientObject(relatedType);
				}
				// A 200 body is one JSON object of the related type, with its dates converted by
				// that type's parseClientObject.
				return relatedType.parseClientObject(String.valueOf(code),
						(Map<String, Object>) mapper.readValue(out, typeMapStringObject));
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
			throw new JalvaliaException(EError.UNEXPECTED_ERROR).add("exception", e.getMessage());
		}

	}

	@Override
	public boolean isIdentityObject() {
		return isIdentityObject;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean remove(Map<String, Object> deleteFilter) throws Exception {

		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());

		// The filter is sent twice: encoded after ? by Utils.appendParams, and again as the data
		// of the DELETE.
		ServiceCall request = new ServiceCall(String.format(Session
				.getInstance().getAppUrl()
				+ Constants.getFilterDeleteClientObject(), getName()) + "?"
				+ Utils.appendParams(deleteFilter), "DELETE", deleteFilter,
				headers, false);

		Map<String, Object> response = request.executeRequest();

		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int code = Integer.valueOf(response.get("code")
				.toString());
		String out = response.get("response").toString();

		// Unlike the reads, 204 and 404 are not treated as success here, so they go to
		// handleError.
		if (code != HttpURLConnection.HTTP_OK) {
			handleError(response.get("code").toString(), out);
		}

		// Reached only after a 200, or after handleError returns; the number of deleted objects is
		// not reported.
		return true;
	}

	@Override
	public boolean isEnableOptimisticLocking() {
		return isEnableOptimisticLocking;
	}

	/**
	 * Plain setter; the flag survives Parcel round trips.
	 */
	public void setEnableOptimisticLocking(boolean isEnableOptimisticLocking) {
		this.isEnableOptimisticLocking = isEnableOptimisticLocking;
	}

	@Override
	public boolean isEnableOfflineSync() {
		return isEnableOfflineSync;
	}


	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> bulkUpload(@NonNull FileInputStream inputStream, @NonNull String fileFormat, IClientObjectType.Operation operation) throws Exception {
		// The body is sent as multipart/form-data with the stream under the file key; the stream
		// is not closed here.
		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());
		headers.put("Content-Type", "multipart/form-data");

		// The name is checked before the operation and the format, since the URL pattern needs it.
		if(Strings.isNullOrEmpty(name)) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("objectName");
		}

		final String LITERAL_FILE = "file";

		String servicePath = null;

		// CREATE, UPDATE and UPSERT each select their own bulk path and DELETE selects another;
		// any other Operation value is refused.
		if(Operation.CREATE == operation || Operation.UPDATE == operation
				|| Operation.UPSERT == operation) {
			if(Operation.CREATE == operation) {
				servicePath = Constants.getBulkCreateURL();
			} else if(Operation.UPDATE == operation) {
				servicePath = Constants.getBulkUpdateURL();
			} else if(Operation.UPSERT == operation) {
				servicePath = Constants.getBulkUpsertURL();
			}
		} else if(Operation.DELETE == operation) {
			servicePath = Constants.getBulkDeleteURL();
		} else {
			throw new UnsupportedOperationException("Only create, update, upsert & delete operations are supported for this API.");
		}

		// The format is checked in two steps: an empty string gets its own message, then the value
		// must appear in acceptableFileFormats exactly as given.
		if(fileFormat.isEmpty()) {
			throw new JalvaliaException(EError.buildError(EError.GENERIC_ERROR_STRING,
					"File format cannot be empty, expecting one of " + acceptableFileFormats)
			);
		}

		if(!acceptableFileFormats.contains(fileFormat)) {
			throw new JalvaliaException(EError.buildError(EError.GENERIC_ERROR_STRING,
					"File format " + fileFormat + " is not acceptable, only " + acceptableFileFormats + " are supported")
			);
		}

		ImmutableMap.Builder<String, Object> postDataBuilder = ImmutableMap.builder();
		postDataBuilder.put(LITERAL_FILE, inputStream);

		// The path pattern is filled with this type's name, and the format is appended in lower
		// case; e.g. CSV becomes ?format=csv.
		ServiceCall request = new ServiceCall(String.format(Session
				.getInstance().getAppUrl()
				+ servicePath, this.name) + "?format=" + fileFormat.toLowerCase(), "POST", postDataBuilder.build(),
				headers, false);

		Map<String, Object> response = request.executeRequest();

		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int code = Integer.valueOf(response.get("code")
				.toString());
		String out = response.get("response").toString();

		// Only a 200 counts as a successful upload.
		if (code != HttpURLConnection.HTTP_OK) {
			handleError(response.get("code").toString(), out);
		}

		try {
			// The 200 body is returned as the parsed map, with no schema conversion.
			Map<String, Object> resultSet = mapper.readValue(out,
					typeMapStringObject);

			if (resultSet == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			}

			return resultSet;
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code",
							response.get("code").toString())
					.add("exception", e.getMessage());
		}
	}

	/**
	 * This method is used to get the count of ClientObject instances that satisfy the filter
	 * criteria provided as input
	 *
	 * @param criteria Filter for ClientObjects to compute the count
	 * @return integer Number of ClientObject instances satisfying the filter criteria
	 * @throws Exception
	 */
	@Override
	public Integer getCount(Map<String, Object> criteria) throws Exception {

		// A name is needed both for the schema fetch and for the URL.
		if(Strings.isNullOrEmpty(name)) {
			throw new JalvaliaException(EError.MISSING_INPUT).add("objectName");
		}

		// Makes sure schemaMap is filled: it is rebuilt from a cached non-empty schema, otherwise
		// the schema is fetched.
		buildSchemaMap();

		// Every criteria key must be a schema field, and file fields cannot be filtered on; the
		// first bad key aborts the call before any request.
		for(String fieldId : criteria.keySet()) {
			if(!schemaMap.containsKey(fieldId)) {
				Log.e(TAG, fieldId + " was not found in the schema, expect field to be on of " + schemaMap.keySet());
				throw new JalvaliaException(
						EError.buildError(EError.GENERIC_ERROR_STRING,
								fieldId + " was not found in the schema, expect field to be on of " + schemaMap.keySet())
				);
			}
			EValueType fieldType = schemaMap.get(fieldId).getType();
			if(fieldType == EValueType.FILE) {
				Log.e(TAG, "Binary filters are not supported,[" + fieldId + "]");
				throw new JalvaliaException(
						EError.buildError(EError.GENERIC_ERROR_STRING,
								"Binary filters are not supported,[" + fieldId + "]")
				);
			}
		}

		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());

		// The count comes from a HEAD request on the filtered path, with the criteria in the query
		// string and also passed as the call's data.
		String url = String.format(Session.
				getInstance().getAppUrl()+Constants.getFilteredClientObjectHead(), this.name);

		url = Utils.appendQueryParams(url, criteria);

		ServiceCall request = new ServiceCall(url, "HEAD",
				criteria, headers, false);

		Map<String, Object> response = request.executeRequest();

		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int code = Integer.valueOf(response.get("code")
				.toString());
		String out = response.get("response").toString();
		if (code != HttpURLConnection.HTTP_OK) {
			handleError(response.get("code").toString(), out);
		}

		// The body must hold the count as plain text; e.g. a body of 42 returns 42, while a
		// non-numeric body raises a generic error that quotes the text.
		if (!NumberUtils.isNumber(out)) {
			Log.e(TAG, "Result from HEAD call expected to be an Integer, but found " + out);
			throw new JalvaliaException(
					EError.buildError(EError.GENERIC_ERROR_STRING,
							"Result from HEAD call expected to be an Integer, but found " + out)
			);
		}

		return Integer.parseInt(out);
	}

	/**
	 * Create a new ClientObject
	 * 
	 * @param objValue
	 *            Data for the new ClientObject
	 * @return new ClientObject instance
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ClientObject create(Map<String, Object> objValue) throws Exception {
		// When a context exists, the network is down and offline sync is on, the input is queued
		// in local storage and returned as a local ClientObject without server-assigned fields;
		// this happens before validation, so queued input is not checked against the schema.
		Context context = ((Session)Session.getInstance()).getApplicationContext();
		if(context != null && !Utils.isNetworkAvailable(context) && isEnableOfflineSync()) {
			Utils.writeObjectToStorage(objValue, this, Operation.CREATE, null);
			Log.e(TAG,"No connectivity could be established. Record will be written to local storage and synced when connectivity is available");
			return new ClientObject(this, objValue);
		}
		// Fetches the schema if needed, then checks required, date and file fields for CREATE.
		validateInputs(objValue, Operation.CREATE);
		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());
		// The create endpoint takes a JSON body.
		headers.put("Content-Type", "application/json");
		if (objValue == null) {
			throw new JalvaliaException(EError.MISSING_FIELD)
					.add("ClientObject");
		}
		if (Strings.isNullOrEmpty(name)) {
			throw new JalvaliaException(EError.MISSING_FIELD)
					.add("objectName");
		}

		// getTransformedInput turns DATE values into formatted strings before the request is sent.
		ServiceCall request = new ServiceCall(String.format(Session
				.getInstance().getAppUrl()
				+ Constants.getCreateClientObject(), name), "POST",
				getTransformedInput(objValue), headers, false);

		Map<String, Object> response = request.executeRequest();

		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int code = Integer.valueOf(response.get("code")
				.toString());
		String out = response.get("response").toString();

		if (code != HttpURLConnection.HTTP_OK) {
			handleError(response.get("code").toString(), out);
		}

		try {
			// The 200 body is the created object as a JSON map, including fields the server added;
			// it is wrapped without parseClientObject, so DATE values stay as the server sent
			// them.
			Map<String, Object> resultSet = mapper.readValue(out,
					typeMapStringObject);

			if (resultSet == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			}
			ClientObject cliObj = new ClientObject(this,
					resultSet);
			return cliObj;
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code",
							response.get("code").toString())
					.add("exception", e.getMessage());
		}
	}

	/**
	 * Update ClientObject(s) for the given criteria (these criteria are
	 * different from data filters)
	 * 
	 * @param updates
	 *            Update values for the ClientObject
	 * @param criteria
	 *            Criteria for the update
	 * @return the result reported by the server, or false if the update was
	 *         written to local storage
	 * @throws Exception 
	 */
	@Override
	public boolean filterUpdate(Map<String, Object> updates,
			Map<String, Object> criteria) throws Exception {

		// Empty updates are rejected before the offline check, so an empty update is never queued.
		if (updates == null || updates.isEmpty()) {
			throw new JalvaliaException(EError.MISSING_FIELD).add("ClientObjectType");
		}

		Context context = ((Session)Session.getInstance()).getApplicationContext();
		// Offline path: the updates are queued together with the type name, and false is returned
		// because no server result exists yet.
		if(context != null && !Utils.isNetworkAvailable(context) && isEnableOfflineSync()) {
			Utils.writeObjectToStorage(updates, this, Operation.UPDATE, name.toString());
			Log.e(TAG,"No connectivity could be established. Record will be written to local storage and synced when connectivity is available");
			return false;
		}
		// UPDATE validation rejects any field that the schema marks as not updateable.
		validateInputs(updates, Operation.UPDATE);
		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());
		// The update body is form-encoded, and the criteria select the target objects through the
		// query string.
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		ServiceCall request = new ServiceCall(Utils.appendQueryParams(String.format(
				Session.getInstance().getAppUrl() + Constants.getUpdateFilter(),
				name), criteria), "POST",
				getTransformedInput(updates), headers, false);

		Map<String, Object> response = request.executeRequest();

		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int code = Integer.valueOf(response.get("code")
				.toString());
		String out = response.get("response").toString();

		if (code != HttpURLConnection.HTTP_OK) {
			handleError(response.get("code").toString(), out);
		}

		// Boolean.valueOf gives true only for a body of true, in any case; any other 200 body
		// returns false.
		return Boolean.valueOf(out);
	}

	@Override
	public Map<Integer, String> updateFailedOfflineRecords(@NonNull Map<Integer, IClientObject> resolvedData) throws Exception {

		// Rewrites queued offline rows with corrected data and marks them PENDING again; mContext
		// must be set, and the returned map holds an error message per failed row id.
		if (mContext == null) {throw new NullPointerException("Null context");}
		String[] projection = {"_id", "client_object_type_name", "client_object_type",
				"client_object_data", "request_id", "request_time", "http_request_status"};

		// Builds an IN clause with one placeholder per key of resolvedData; e.g. keys 3 and 7 give
		// _id IN (?,?) with arguments 3 and 7.
		StringBuilder selection = new StringBuilder("_id").append(" IN (");
		String[] selectionArgs = new String[resolvedData.size()];

		int index = 0;
		Map<Integer, String> failedOperations = Maps.newHashMap();
		Cursor cursor = null;
		try{
			for (Integer id : resolvedData.keySet()) {
				if(index > 0) {selection.append(",");}
				selection.append("?");
				selectionArgs[index] = String.valueOf(id);
				index++;
			}
			selection.append(")");
			// Only rows whose ids were passed come back; an id with no matching row is neither
			// updated nor reported.
			cursor = mContext.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI,
					projection, selection.toString(), selectionArgs, null);

			if(cursor != null) {
				// No matching rows returns an empty failure map, which looks the same as full
				// success.
				if(cursor.getCount() <= 0) {
					Log.e(TAG, "No records found to be updated");
					return failedOperations;
				}

				int recordId;
				Integer rowsUpdated;
				IClientObject resolvedClientObject;
				String payload;
				// The ContentValues and argument array are reused for every row, cleared or
				// overwritten before each use.
				ContentValues contentValues = new ContentValues();
				String[] updateArgs = new String[1];
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					// Reset on each pass, so a failure before the id is read is reported under -1.
					recordId = -1;
					try{
						recordId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
						if((resolvedClientObject = resolvedData.get(recordId)) == null) {
							Log.e(TAG, "Null client object for record with id " + recordId);
							failedOperations.put(recordId, "Null client object");
							continue;
						}
						// The resolved object's data is stored as JSON, the status returns to
						// PENDING and request_time takes the current time in milliseconds, so the
						// row reads as a fresh pending request.
						payload = Constants.getSafeMapper().writeValueAsString(resolvedClientObject.getData());
						contentValues.clear();
						contentValues.put("client_object_data", payload);
						contentValues.put("http_request_status", "PENDING");
						contentValues.put("request_time", String.valueOf(new Date().getTime()));
						updateArgs[0] = String.valueOf(recordId);
						rowsUpdated = mContext.getContentResolver().update(OfflineSyncProvider.OFFLINE_SYNC_URI, contentValues,
								"_id=?", updateArgs);
						// Exactly one updated row counts as success; zero or several are reported
						// as a failure for that id.
						if(rowsUpdated == 1) {
							Log.i(TAG, "Write to storage successful for UPDATE operation. Update on record with id " +
									recordId + " succeeded");
						} else {
							Log.e(TAG, "Update on record with id " + recordId + " failed");
							failedOperations.put(recordId, "Update failed with an unknown reason");
						}
					} catch(Exception e) {
						// A failure on one row is recorded, and the loop moves on to the next row.
						Log.e(TAG, "Failed to update record with id "  + recordId, e);
						failedOperations.put(recordId, e.getMessage());
					}
				}
			} else {
				Log.e(TAG, "Content provider query resulted in a null cursor. Aborting operation");
				// A null cursor means the provider could not run the query, and that aborts the
				// whole call instead of being reported per row.
				throw new NullPointerException("Null cursor from database query operation");
			}
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}

		return failedOperations;
	}

	@Override
	public Map<Integer, String> removeOfflineRecords(@NonNull Set<Integer> requestIds) throws Exception {

		// mContext is needed for the content resolver; unlike updateFailedOfflineRecords, a
		// missing one raises a plain Exception.
		if(mContext == null) {
			throw new Exception("Null context");
		}

		// The two arguments restrict each delete to the given row id and this type's name, so rows
		// of other types are never removed.
		String[] selectionArgs = new String[2];
		String defaultErrorMessage;
		Map<Integer, String> failedTransactions = Maps.newHashMap();
		for(Integer requestId : requestIds) {
			selectionArgs[0] = String.valueOf(requestId);
			selectionArgs[1] = getName();
			defaultErrorMessage = "An exception occurred while deleting record " + requestId;
			try{
				Integer rowsDeleted = mContext.getContentResolver().delete(OfflineSyncProvider.OFFLINE_SYNC_URI,
						"_id=? AND client_object_type_name=?", selectionArgs);
				// Anything other than exactly one deleted row, such as an id that is absent or
				// belongs to another type, is reported with a generic message.
				if(rowsDeleted != 1) {
					failedTransactions.put(requestId, defaultErrorMessage);
				}
			} catch(Exception e) {
				Log.e(TAG, "Delete for " + requestId + " failed with message " + e.getMessage(), e);
				failedTransactions.put(requestId, e.getMessage());
			}
		}

		// An empty map means every given id was deleted.
		return failedTransactions;
	}

	@Override
	public Map<Integer, IClientObject> getFailedOfflineRecords() throws Exception {

		// Collects this type's queued requests that failed, keyed by row _id, so they can be
		// corrected and passed to updateFailedOfflineRecords or removeOfflineRecords.
		if(mContext == null) {throw new Exception("Null context");}

		Map<Integer, IClientObject> failedClientObjects = Maps.newHashMap();

		String[] projection = new String[] {"_id", "request_id", "client_object_operation",
				"client_object_type", "client_object_data", "http_request_status"};
		// Failed rows are those whose status text is 400, the value of HTTP_BAD_REQUEST, for this
		// type's name.
		String selection = "http_request_status=? AND client_object_type_name=?";
		String[] selectionArgs = {String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST), getName()};
		Cursor failedOfflineRequestCursor = null;
		try{
			failedOfflineRequestCursor = mContext.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI,
					projection, selection, selectionArgs, null);

			// A null, closed or empty cursor leaves the result map empty.
			if(failedOfflineRequestCursor != null && !failedOfflineRequestCursor.isClosed()
					&& failedOfflineRequestCursor.getCount() > 0) {
				String clientObjdataJSON, clientObjTypeJSON;
				int recordId, requestId;
				Map<String, Object> data;
				ClientObjectType failedClientObjectType;
				ClientObject failedCliObj;
				Field recordIdField;
				ObjectMapper oMapper = Constants.getSafeMapper();
				for(failedOfflineRequestCursor.moveToFirst(); !failedOfflineRequestCursor.isAfterLast();
					failedOfflineRequestCursor.moveToNext()) {
					data = null;
					failedClientObjectType = null;
					clientObjdataJSON = failedOfflineRequestCursor.getString(failedOfflineRequestCursor.
							getColumnIndexOrThrow("client_object_data"));
					clientObjTypeJSON = failedOfflineRequestCursor.getString(failedOfflineRequestCursor.
							getColumnIndexOrThrow("client_object_type"));
					recordId = failedOfflineRequestCursor.getInt(failedOfflineRequestCursor.getColumnIndexOrThrow("_id"));
					requestId = failedOfflineRequestCursor.getInt(failedOfflineRequestCursor.getColumnIndexOrThrow("request_id"));
					// Empty data or type JSON leaves data or the type null, and the ClientObject
					// is then built with that null.
					if(!Strings.isNullOrEmpty(clientObjdataJSON)) {
						data = oMapper.readValue(clientObjdataJSON, Map.class);
					}
					if(!Strings.isNullOrEmpty(clientObjTypeJSON)) {
						// The stored type is read back from its JSON with the safe mapper as a new
						// instance, separate from this one.
						failedClientObjectType = oMapper.readValue(clientObjTypeJSON, ClientObjectType.class);
					}
					failedCliObj = new ClientObject(failedClientObjectType, data);
					// ClientObject's id field is set through reflection with access forced, and it
					// receives the queue's request_id rather than the row _id used as the map key.
					recordIdField = FieldUtils.getDeclaredField(failedCliObj.getClass(), "id", true);
					// If ClientObject declares no id field, the row is skipped and left out of the
					// result.
					if(recordIdField == null) {
						Log.e(TAG, "id field unavailable/null from ClientObject");
						continue;
					}
					recordIdField.set(failedCliObj, requestId);
					failedClientObjects.put(recordId, failedCliObj);
				}
			}
		} finally {
			if(failedOfflineRequestCursor != null) {
				failedOfflineRequestCursor.close();
			}
		}
		return failedClientObjects;
	}

	/**
	 * Search ClientObject based on location mainly longitude and latitude based
	 * filtering
	 * 
	 * @param latitude
	 * @param longitude
	 * @param numObjects
	 *            Number of ClientObjects to be fetched
	 * @return list of ClientObject instances
	 * @throws Exception
	 */
	@Override
	public List<IClientObject> searchByLocation(double latitude,
			double longitude, int numObjects) throws Exception {
		// Delegates with the cache in use.
		return searchByLocation(latitude, longitude, numObjects, false);
	}

	@Override
	public List<IClientObject> searchByLocation(double latitude,
			double longitude, int numObjects, boolean bypassCache)
			throws Exception {

		// Location search sends size, latitude and longitude as plain criteria to the common
		// search endpoint; no start is sent, and numObjects is not clamped.
		Map<String, Object> criteria = Maps.newHashMap();
		criteria.put("size", numObjects);
		criteria.put("latitude", latitude);
		criteria.put("longitude", longitude);

		return search(criteria, bypassCache);
	}

	/**
	 * Search ClientObject based on the filter criteria
	 * 
	 * @param start
	 * @param pageSize
	 * @param criteria
	 *            Filter criteria for the ClientObjects
	 * @param fields
	 *            List of fields to be fetched
	 * @return list of ClientObject instances
	 */
	@Override
	public List<IClientObject> search(int start, int pageSize,
									  Map<String, Object> criteria, List<String> fields) throws Exception {
		// Delegates with the cache in use.
		return search(start, pageSize, criteria, fields, false);
	}

	@Override
	public List<IClientObject> search(int start, int pageSize,
									  Map<String, Object> criteria, List<String> fields, boolean bypassCache) throws Exception {
		// Passes null ordering, direction and grouping on to the full overload.
		return search(start, pageSize, criteria, fields, null, null, null, bypassCache);
	}

	@Override
	public List<IClientObject> search(int start, int pageSize,
			Map<String, Object> criteria, List<String> fields,
			List<String> orderBy, String order) throws Exception {
		// Delegates with the cache in use and no grouping.
		return search(start, pageSize, criteria, fields, orderBy, order, false);
	}

	@Override
	public List<IClientObject> search(int start, int pageSize,
			Map<String, Object> criteria, List<String> fields,
			List<String> orderBy, String order, boolean bypassCache)
			throws Exception {
		return search(start, pageSize, criteria, fields, orderBy, order, null, bypassCache);
	}

	@Override
	public List<IClientObject> search(int start, int pageSize,
			Map<String, Object> criteria, List<String> fields,
			List<String> orderBy, String order, List<String> groupBy) throws Exception {
		// Delegates with the cache in use.
		return search(start, pageSize, criteria, fields, orderBy, order, groupBy, false);
	}

	@Override
	public List<IClientObject> search(int start, int pageSize,
			Map<String, Object> criteria, List<String> fields,
			List<String> orderBy, String order, List<String> groupBy,
			boolean bypassCache) throws Exception {
		// Paging, fields, ordering and grouping go in first, then the caller's criteria, so a
		// criteria key such as size overrides the computed page size.
		Map<String, Object> searchCriteria = buildCommonCriteria(start, pageSize, fields, orderBy, order, groupBy);
		if (criteria != null && !criteria.isEmpty()) {
			searchCriteria.putAll(criteria);
		}

		return search(searchCriteria, bypassCache);
	}
	

	/**
	 * Clamps paging and adds only the optional lists that are non-empty; e.g. start -5 with
	 * pageSize 0 gives start 0 and size 20, and a null order adds no order_directive.
	 */
	private Map<String, Object> buildCommonCriteria(int start, int pageSize,
			List<String> fields, List<String> orderBy, String order,
			List<String> groupBy) {
		Map<String, Object> resultCriteria = Maps.newHashMap();
		resultCriteria.put("start", start >= 0 ? start : 0);
		resultCriteria.put("size", pageSize > 0 ? pageSize : 20);
		if (orderBy != null && !orderBy.isEmpty()) {
			resultCriteria.put("order_field", orderBy);
		}
		if (!Strings.isNullOrEmpty(order)) {
			resultCriteria.put("order_directive", order);
		}
		if(groupBy != null && !groupBy.isEmpty()) {
			resultCriteria.put("group_field", groupBy);
		}
		if (fields != null && !fields.isEmpty()) {
			resultCriteria.put("fields", fields);
		}
		
		return resultCriteria;
	}

	@Override
	public List<IClientObject> searchWithFilterStatement(int start,
			int pageSize, List<FilterStatement> filterStatements,
			List<String> fields, List<String> orderBy, String order,
			List<String> groupBy) throws Exception {
		// Delegates with the cache in use.
		return searchWithFilterStatement(start, pageSize, filterStatements,
				fields, orderBy, order, groupBy, false);
	}

	@Override
	public List<IClientObject> searchWithFilterStatement(int start,
			int pageSize, List<FilterStatement> filterStatements,
			List<String> fields, List<String> orderBy, String order,
			List<String> groupBy, boolean bypassCache) throws Exception {
		Map<String, Object> criteria = buildCommonCriteria(start, pageSize, fields, orderBy, order, groupBy);
		
		// The filter key is always set, to an empty list when no statements are given.
		criteria.put("filter", getTransformedFilter(filterStatements));

		return search(criteria, bypassCache);
	}
	
	/**
	 * Every search ends here; the criteria go into the query string and are also passed as the
	 * GET's data.
	 */
	@SuppressWarnings("unchecked")
	private List<IClientObject> search(Map<String, Object> criteria, boolean bypassCache) throws Exception {

		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());

		ServiceCall request = new ServiceCall(Utils.appendQueryParams(String.format(
				Session.getInstance().getAppUrl()
						+ Constants.getSearchClientObject(), name), criteria),
				"GET", criteria, headers, bypassCache);

		Map<String, Object> response = request.executeRequest();

		if (response == null) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		int code = Integer.valueOf(response.get("code")
				.toString());
		String out = response.get("response").toString();
		// No content or not found means no matches.
		if (code == HttpURLConnection.HTTP_NO_CONTENT
				|| code == HttpURLConnection.HTTP_NOT_FOUND) {
			return Collections.emptyList();
		}

		if (code != HttpURLConnection.HTTP_OK) {
			handleError(response.get("code").toString(), out);

		}

		return parseClientObjects(
				response.get("code").toString(), out);
	}

	/**
	 * Copies a raw JSON map into a ClientObject of this type, converting DATE-field values with
	 * DateUtils.checkAndConvert; keys outside the schema are copied unchanged.
	 */
	private IClientObject parseClientObject(String code,
			Map<String, Object> rawObject) throws JalvaliaException {

		Set<String> keyset;
		Map<String, Object> value = Maps.newHashMap();
		if (rawObject != null) {
			try {
				keyset = rawObject.keySet();
				for (String key : keyset) {
					// The schema is fetched lazily on the first key, so a map with no keys never
					// triggers a fetch.
					if (schema == null)
						getSchema();
					if (schemaMap.containsKey(key)) {
						if (EValueType.DATE == schemaMap.get(key).getType()) {
							// A null value in a DATE field is dropped, so the key is missing from
							// the result instead of mapping to null.
							if (rawObject.get(key) != null) {
								value.put(key, DateUtils.checkAndConvert(rawObject
										.get(key)));
							}
							continue;
						}
					}
					value.put(key, rawObject.get(key));
				}
				return new ClientObject(this, value);
			} catch (Exception e) {
				Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
				throw new JalvaliaException(EError.UNKNOWN_ERROR).add(
						"http_code", code).add("exception", e.getMessage());
			}
		}

		// A null raw map gives null, which parseClientObjects adds to its list as it is.
		return null;
	}

	private List<IClientObject> parseClientObjects(String code, String out)
			throws JalvaliaException {
		List<IClientObject> resultSet = Lists.newArrayList();
		try {
			// The body must be a JSON array of objects; a JSON null gives an empty list, and any
			// parse failure becomes UNKNOWN_ERROR with the code.
			List<Map<String, Object>> listcliobj = mapper.readValue(out,
					typeListMap);
			if (listcliobj != null) {
				for (Map<String, Object> rawObject : listcliobj) {
					resultSet.add(parseClientObject(code, rawObject));
				}
			}

			return resultSet;
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR)
					.add("http_code", code).add("exception", e.getMessage());
		}

	}

	/**
	 * Get the key field
	 * 
	 * @return key field name of the ClientObject
	 */
	@Override
	public String getKeyField() {
		// Null until getSchema has parsed a field whose key flag is a true Boolean.
		return keyField;
	}

	/**
	 * Get the metadata definition for the given field name
	 * 
	 * @param fieldName
	 *            name of the field on the cloud
	 * @return FieldMetadata instance
	 */
	@Override
	public FieldMetadata getFieldMetadata(String fieldName) throws Exception {
		// Fetches the schema on first use; an unknown name raises DATA_FORMAT_ERROR carrying that
		// name.
		if (schema == null) {
			getSchema();
		}
		if (!schemaMap.containsKey(fieldName)) {
			throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
					.add(fieldName);
		}

		return schemaMap.get(fieldName);
	}


	/**
	 * Encodes each statement as field, operator alias and optional value joined by %20, the
	 * URL-encoded space; e.g. field age with alias eq and value 30 gives age%20eq%2030, and a null
	 * value gives age%20eq. Dates go through DateUtils.format, other values use toString.
	 */
	private List<String> getTransformedFilter(
			List<FilterStatement> filterStatements) throws JalvaliaException {

		List<String> filter;
		if (filterStatements == null || filterStatements.isEmpty()) {
			// Null or empty input gives an immutable empty list.
			return Collections.emptyList();
		}
		filter = Lists.newArrayListWithExpectedSize(filterStatements.size());

		FilterStatement fs;
		String transformedValue;
		for (Iterator<FilterStatement> i = filterStatements.iterator(); i
				.hasNext();) {
			fs = i.next();
			transformedValue = null;
			if (fs.getValue() != null) {
				if (fs.getValue() instanceof Date) {
					transformedValue = DateUtils.format((Date) fs.getValue());
				} else {
					transformedValue = fs.getValue().toString();
				}
			}
			filter.add(fs.getField() + "%20" + fs.getOperator().getAlias() + (transformedValue == null?"":"%20"+transformedValue));
		}

		return filter;
	}

	/**
	 * Fills schemaMap from a non-empty schema; otherwise getSchema runs, which fills both caches
	 * from the server, or returns at once for an empty non-null schema, leaving schemaMap as it
	 * was.
	 */
	private void buildSchemaMap() throws Exception {
		if (schema == null || schema.isEmpty()) {
			getSchema();
		} else {
			schemaMap = Maps.newHashMapWithExpectedSize(schema.size());
			for (FieldMetadata metadata : schema) {
				schemaMap.put(metadata.getName(), metadata);
			}
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor: name, keyField, schema, schemaMap,
		// then the three flags as bytes 1 or 0.
		dest.writeString(name);
		dest.writeString(keyField);
		dest.writeList(schema);
		dest.writeMap(schemaMap);
		dest.writeByte((byte) (isIdentityObject ? 1 : 0));
		dest.writeByte((byte) (isEnableOptimisticLocking ? 1 : 0));
		dest.writeByte((byte) (isEnableOfflineSync ? 1 : 0));
	}

	/**
	 * Rebuilds instances from a Parcel through the Parcel constructor.
	 */
	public static final Creator<ClientObjectType> CREATOR = new Creator<ClientObjectType>() {

		@Override
		public ClientObjectType createFromParcel(Parcel pc) {
			return new ClientObjectType(pc);
		}

		@Override
		public ClientObjectType[] newArray(int size) {
			return new ClientObjectType[size];
		}
	};

	/**
	 * Turns on the offline path in create and filterUpdate, which is taken only when a context
	 * exists and no network is available.
	 */
	public void setEnableOfflineSync(boolean enableOfflineSync) {
		this.isEnableOfflineSync = enableOfflineSync;
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them, into fresh containers using this
	 * class's class loader; any nonzero byte reads as true.
	 */
	public ClientObjectType(Parcel pc) {
		name = pc.readString();
		keyField = pc.readString();
		schema = Lists.newArrayList();
		pc.readList(schema, ClientObjectType.class.getClassLoader());
		schemaMap = Maps.newHashMap();
		pc.readMap(schemaMap, ClientObjectType.class.getClassLoader());
		isIdentityObject = pc.readByte() != 0;
		isEnableOptimisticLocking = pc.readByte() != 0;
		isEnableOfflineSync = pc.readByte() != 0;
	}

	public void setIdentityObject(boolean isIdentityObject) {
		this.isIdentityObject = isIdentityObject;
	}

	public void validateInputs(Map<String,Object> cliobj,Operation operation) throws Exception {

		// Both caches are made ready first: the schema is fetched if missing, and schemaMap is
		// built if it is null or empty.
		if (schema == null)
			getSchema();
		if(schemaMap == null||schemaMap.isEmpty())
			buildSchemaMap();
		// For CREATE, every required field that is not the key must be present with a non-null
		// value; e.g. a required title missing from cliobj raises MISSING_REQUIRED_FIELD naming
		// title and this type. For UPDATE the set stays empty.
		Set<String> requiredFlds = Sets.newHashSet();
		for (FieldMetadata fieldMetadata : schema) {
			if (fieldMetadata.isRequired() && operation==Operation.CREATE && !fieldMetadata.isKey()) {
				requiredFlds.add(fieldMetadata.getName());
			}
		}
		for (String required : requiredFlds) {
			if (!cliobj.containsKey(required) || cliobj.get(required) == null) {
				throw new JalvaliaException(EError.buildError(
						EError.MISSING_REQUIRED_FIELD, required, getName()));
			}
		}

		FieldMetadata fieldMetadata;
		// Each supplied key is then checked against its metadata, and keys the schema does not
		// know pass unchecked; inside the loop name is the input key, so the type name is read
		// through getName().
		for (String name : cliobj.keySet()) {

			// get the field meta data
			fieldMetadata = schemaMap.get(name);
			if (fieldMetadata != null) {

				// validate using the field metadata

				switch (operation) {
				case UPDATE:
					// An update may only touch fields that the schema marks updateable.
					if (!fieldMetadata.isUpdateable()) {
						throw new JalvaliaException(EError.buildError(
								EError.INVALID_INPUT, name, getName()));
					}
					break;
				case CREATE:
					if (fieldMetadata.isRequired() && (!cliobj.containsKey(name) || cliobj.get(name) == null)) {
						throw new JalvaliaException(
								EError.MISSING_REQUIRED_FIELD).add(name).add(
								getName());
					}
					if (!fieldMetadata.isKey() && !cliobj.containsKey(name) && cliobj.get(name) != null) {
						throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
								.add(name);
					}
					// Numeric fields with a parent must hold a number of at least 1; e.g. 0 or abc
					// is rejected as INVALID_INPUT, while 5 passes.
					if(fieldMetadata.hasParent()){
						if(cliobj.containsKey(name)&&
								fieldMetadata.getType().equals(EValueType.NUMERIC)){
							if(!NumberUtils.isNumber(cliobj.get(name).toString())){
								throw new JalvaliaException(EError.buildError(
										EError.INVALID_INPUT, cliobj.get(name), name));
							}
							if(Integer.parseInt(cliobj.get(name).toString())<1){
								throw new JalvaliaException(EError.buildError(
										EError.INVALID_INPUT, cliobj.get(name), name));
							}
						}
					}

					break;
				default:
					break;
				}

				// Is datatype compatible (especially for Date fields)
				if (fieldMetadata.getType() == EValueType.DATE) {
					if (!(cliobj.get(name) instanceof Date)
							&& !(cliobj.get(name) instanceof Long)) {
						throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
								.add(name);
					}
				}
				// A FILE field must hold an InputStream or a byte array, and a null value is
				// rejected too.
				if (fieldMetadata.getType() == EValueType.FILE) {
					if (!(cliobj.get(name) instanceof InputStream)
							&& !(cliobj.get(name) instanceof byte[])) {
						throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
								.add(name);
					}
				}
			}
		}
	}

	public Map<String, Object> getTransformedInput(
			Map<String, Object> inputValue) throws Exception {

		// Works on a copy, so the caller's map keeps its Date and Long values.
		Map<String, Object> transformedValue = Maps.newHashMap(inputValue);
		FieldMetadata fieldMetadata;
		// Fetches the schema on first use; keys the schema does not know are copied unchanged.
		if (schema == null)
			getSchema();
		// Replacing the value of an existing key does not change the map's structure, so the puts
		// made during this keySet iteration are allowed.
		for (String name : transformedValue.keySet()) {
			fieldMetadata = schemaMap.get(name);
			if (fieldMetadata != null) {
				// Is datatype compatible (especially for Date fields)
				if (fieldMetadata.getType() == EValueType.DATE) {
					if (!(transformedValue.get(name) instanceof Date)
							&& !(transformedValue.get(name) instanceof Long)) {
						throw new JalvaliaException(EError.DATA_FORMAT_ERROR)
								.add(name);
					}
				}
				// Date values and Long epoch milliseconds both leave as DateUtils.format text; a
				// Long is first wrapped in new Date, then formatted the same way as a Date.
				if (fieldMetadata.getType() == EValueType.DATE
						&& transformedValue.get(name) instanceof Date) {
					transformedValue.put(name, DateUtils
							.format((Date) transformedValue.get(name)));
				} else if (fieldMetadata.getType() == EValueType.DATE
						&& transformedValue.get(name) instanceof Long) {
					transformedValue.put(name, DateUtils.format(new Date(Long
							.parseLong(transformedValue.get(name).toString()))));
				}

			}
		}

		return transformedValue;
	}
}
