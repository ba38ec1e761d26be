/*
 * Wraps a single HTTP request built on HttpURLConnection. The constructor checks the URL and
 * stores the method, parameters and headers. It marks a POST as multipart when any parameter value
 * is a byte array or InputStream. executeRequest opens the connection, applies cache and timeout
 * settings and headers, and lets doPost or doMultipartPost write the body. It then reads the
 * status and body into a map under "code" and "response", and turns failures into that same map
 * shape. executeRequestForStream instead issues a GET and hands back the raw body stream, expanded
 * from gzip when needed.
 */
package com.jalvalia.android.api.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.google.common.io.ByteStreams;
import com.jalvalia.android.utils.EError;
import com.jalvalia.android.utils.EMethodType;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Handles the API call to the Platform APIs
 */
class ServiceCall extends Common {
    
    /**
     * Keys of the map that executeRequest returns; TokenRefreshReceiver and User read them as the
     * literal strings "code" and "response".
     */
    private static final String CODE = "code";
    private static final String RESPONSE = "response";
    /**
     * Read timeout in milliseconds (120000 ms, two minutes), used by both request paths.
     */
    private static final int SOCKET_TIMEOUT = 120000;
    /**
     * Character buffer size for the BufferedWriter that wraps the POST body streams.
     */
    private static final int BUFFER_LENGTH = 8192;
    /**
     * Each multipart part starts with TWO_HYPHEN plus this boundary, and the body ends with
     * TWO_HYPHEN, boundary, TWO_HYPHEN.
     */
    private static final String MULTI_PART_BOUNDARY = "-----------------------";
    private static final String LINE_FEED = "\r\n";
    private static final String TWO_HYPHEN = "--";
    /**
     * Set in the constructor only for POSTs whose params hold a byte[] or InputStream value;
     * doPost uses it to pick between the form/JSON branches and the multipart/gzip branches.
     */
    private boolean isMultipartPost = false;

    private static final String TAG = ServiceCall.class.getSimpleName();
    /**
     * Compile-time switch that gates every Log call in this class.
     */
    private static final boolean appLog = true;
    
    private String method;
    private Map<String, Object> params;
    private Map<String, Object> headers;
    private boolean isOverrideCache;
    private URL mUrl;
    /**
     * Holds the ETag header of the last executeRequest that got past the HEAD branch; it stays
     * null until then.
     */
    private String ETag;
    /**
     * Maps a parameter name to an upload file name, taken from the "filename" entry of POST
     * params; doMultipartPost writes it as the filename attribute of that part.
     */
    private Map<String, String> fileNameMap;

    /**
     * Used only to check network availability before a GET. setContext sets it, but executeRequest
     * overwrites it with the Session's application context once verification is done.
     */
    private Context context;
    /**
     * When true, a JSON POST serialises jsonListType instead of params.
     */
    private boolean postListType = false;

	private List jsonListType;

    /**
     * The params and headers maps are stored, not copied. For a GET, Accept-Encoding is added to
     * the caller's headers map, and for a POST the "filename" entry is removed from the caller's
     * params map. Throws IllegalArgumentException for an empty or malformed URL, or for a filename
     * entry that is not a String-to-String map.
     */
    ServiceCall(final String url, final String method,
	    final Map<String, Object> params,
	    final Map<String, Object> headers, final boolean isOverrideCache) {
	this.method = method;

	if (null != params)
	    this.params = params;

	if (null != headers) {
	    // GET responses may come back compressed; getResponseAsString and executeRequestForStream
	    // expand a gzip Content-Encoding.
	    if (method.equalsIgnoreCase("GET")) {
		headers.put("Accept-Encoding", "gzip,deflate");
	    }
	    this.headers = headers;
	}
	this.isOverrideCache = isOverrideCache;

	if (method.equalsIgnoreCase("POST") && null != params) {
	    
	    // If file name has been found, to be associated with a particular attachment, then validate it
	    // and remove it from the input parameters map.
	    if(params.get("filename") != null) {
	    	// Assert expected type for the filename parameter
	    	if(!(params.get("filename") instanceof Map)){
	    		throw new IllegalArgumentException("Expected filename parameter to be an instance of Map");
	    	}
	    	
	    	// Every key and value must be a String: {"photo" -> "me.jpg"} passes, while any
	    	// non-String key fails with the offending types in the message.
	    	Map filenameMap = (Map)params.get("filename");
	    	Iterator keyIter = filenameMap.keySet().iterator();
	    	while(keyIter.hasNext()) {
	    		Object key = keyIter.next();
	    		if(!(key instanceof String && filenameMap.get(key) instanceof String)) {
	    			throw new IllegalArgumentException("filenamemap expected to be of the type String->String, but found type = "+key.getClass() + " and value type ="+filenameMap.get(key).getClass());
	    		}
	    	}
	    	
	    	this.fileNameMap =(Map<String, String>) params.get("filename");
	    	// Remove the filename (Map<File, File_name>) parameter from the input parameters map
	    	this.params.remove("filename");
	    }

	    // if any one of the parameters is an
	    // instance of byte[] or InputStream,
	    // then it's a multipart post
	    for (final Object obj : params.values()) {
		if (obj instanceof byte[] || obj instanceof InputStream) {
		    this.isMultipartPost = true;
		    break;
		}
	    }
	}

	// Checked after the POST handling, so a bad filename map is reported before an empty URL.
	if (Strings.isNullOrEmpty(url)) {
	    throw new IllegalArgumentException("URL is expected to be non-null");
	}

	try {
	    // URI.create rejects bad syntax with an IllegalArgumentException, which reaches the
	    // general branch below. A MalformedURLException from new URL, such as for an unknown
	    // scheme, gets its own message.
	    this.mUrl = new URL(URI.create(url).toString());
	} catch (final Exception e) {
		if(e instanceof MalformedURLException){
			throw new IllegalArgumentException("Found a malformed URL -- " +  url);
		}
	    if(appLog) {
		Log.e(TAG, e.getLocalizedMessage());
	    }
	    throw new IllegalArgumentException("Unable to build the URL ", e);
	}
    }

    @Override
    public int hashCode() {
	// Combines URL, params and method, so two calls to the same endpoint with equal parameters and
	// method hash alike; headers, the cache flag and the ETag take no part.
	final HashCodeBuilder builder = new HashCodeBuilder(17, 31);
	return builder.append(this.mUrl).append(this.params)
		.append(this.method).build();
    }

    public String getETag() {
	return this.ETag;
    }
    
    public void setContext(Context context) {
        this.context = context;
    }

	public void setPostListType(boolean postListType) {
	 this.postListType = postListType;

    }

    private boolean isPostListType() {
	return postListType;
    }

    /**
     * Body for a JSON POST after setPostListType(true); otherwise unused.
     */
    public void setJsonListType(List jsonListType) {
	 this.jsonListType = jsonListType;

	}

    /**
     * 
     * @return the response and status code as a map
     */
    @SuppressWarnings("resource")
	public Map<String, Object> executeRequest() {

	// Request failures are not thrown; every exception is caught and turned into the result map.
	// On success "code" is the Integer status and "response" is the body text, or for HEAD the
	// Integer Content-Length. On failure "code" is the status if the connection can still report
	// one, else the String "503". "response" is then the error stream text, or an EError built
	// from the exception message.
	HttpURLConnection mConn = null;
	final Map<String, Object> result = Maps.newHashMap();

	try {

	    mConn = (HttpURLConnection) this.mUrl.openConnection();

	    // Asks for the connection to be closed after this one exchange instead of kept alive.
	    mConn.addRequestProperty("Connection", "close");

	    // With override, a cached copy is refused; otherwise the connection may use the installed
	    // response cache.
	    if (this.isOverrideCache) {
		mConn.addRequestProperty("Cache-Control", "no-cache");
	    } else {
		mConn.setDefaultUseCaches(true);
		mConn.setUseCaches(true);
	    }

	    // The connect timeout comes from Session; the read timeout is this class's two-minute
	    // SOCKET_TIMEOUT.
	    mConn.setConnectTimeout(Session.CONNECTION_TIMEOUT);
	    mConn.setReadTimeout(SOCKET_TIMEOUT);

	    // Headers are applied before doPost, so doPost's own setRequestProperty calls replace
	    // same-named values such as Content-Type or Accept.
	    if (null != this.headers) {
		this.setHeaders(mConn);
	    }

	    // valueOf needs the exact enum name, such as "GET". Any other spelling throws
	    // IllegalArgumentException, which the catch below turns into a result map.
	    final EMethodType methodType = EMethodType.valueOf(this.method);
	    
	    switch (methodType) {
	    case POST:
		// doPost connects and writes the whole body, so the POST is already sent before the status
		// is read below.
		this.doPost(mConn);
		break;
	    case GET:
		mConn.setRequestMethod("GET");
		mConn.setDoInput(true);
		break;
	    case HEAD:
		mConn.setRequestMethod("HEAD");
		mConn.setDoInput(true);
		break;
	    case PUT:
		mConn.setRequestMethod("PUT");
		break;
	    case DELETE:
		mConn.setRequestMethod("DELETE");
		break;
	    default:
		throw new UnsupportedOperationException("Method '" + methodType
			+ "' isn't allowed");
	    }

	    // Once verification is done, the Session's application context replaces any context given
	    // through setContext.
	    if(Session.isIsVerificationDone()){
            context = ((Session) Session.getInstance()).getApplicationContext();
           }

	    // check if there is internet when get is invoked. For POST, this
	    // step does not interfere
	    if (mConn.getRequestMethod().equals("GET") && this.context!=null) {
		
		// When offline, the only-if-cached directive limits the GET to a cached response instead
		// of a network attempt.
		if(!Utils.isNetworkAvailable(this.context)){
		    mConn.addRequestProperty("Cache-Control", "only-if-cached");
		}
	    }
	    // getResponseCode connects if needed, so for GET, HEAD, PUT and DELETE this is where the
	    // request goes out.
	    final int responseCode = mConn.getResponseCode();
	    result.put(CODE, Integer.valueOf(responseCode));

	    // HEAD has no body, so the Content-Length header, or -1 when it is absent, is returned as
	    // the response.
	    if (this.method.equals(String.valueOf(EMethodType.HEAD))) {
		// For HEAD method, the param might be an Int
		final Integer contentLength = Integer.valueOf(mConn.getHeaderFieldInt(
			"Content-Length", -1));
		result.put(RESPONSE, contentLength);
		if (appLog) {
		    protocolLog(mConn, responseCode, String.valueOf(contentLength));
		}
		return result;
	    }

	    // getResponseAsString swallows its own exceptions and may return null, which is then
	    // stored as the response.
	    final String out = this.getResponseAsString(mConn);


	    // The ETag is only captured on this non-HEAD path.
	    this.ETag = mConn.getHeaderField("ETag");
	    result.put(RESPONSE, out);

	    if (appLog) {
		protocolLog(mConn, responseCode, out);
	    }
	    return result;

	} catch (final Exception e) {
	    // Even after a failure the map is filled: the status comes from the connection if it can
	    // still give one, and the body from the error stream if there is one.
	    if (appLog) {
		Log.e(TAG, e.getLocalizedMessage(), e);
	    }
	    if (null != mConn) {
		try {
		    result.put(CODE, Integer.valueOf(mConn
			    .getResponseCode()));
		} catch (Exception ne) {
		    if (appLog) {
			Log.e(TAG, ne.getLocalizedMessage());
		    }
		}

		// getErrorStream is non-null only when the server answered with an error status and a
		// body.
		if (null != mConn.getErrorStream()) {
		    result.put(RESPONSE,
			    this.readInputStream(mConn
				    .getErrorStream()));
		}
	    }
	    if (!result.containsKey(CODE)) {
		// This fallback code is a String, unlike the Integer codes above, so readers parse it from
		// toString() as User and TokenRefreshReceiver do.
		result.put(CODE, "503");
		if (appLog) {
		    Log.d(TAG, "Code is empty");
		}
	    }

	    if (!result.containsKey(RESPONSE)) {
		result.put(RESPONSE, EError.buildError(
			EError.UNEXPECTED_ERROR, e.getLocalizedMessage()));
		if (appLog) {
		    Log.d(TAG, "Response is empty");
		}
	    }
	    return result;
	}
    }

    private void protocolLog(final HttpURLConnection connection,
	    final int responseCode, final String out) {
	// Debug-logs the URL, method, parameter names, status and body length of a finished request.
	// out may be null, as from executeRequestForStream, and then the length line is skipped.
	Log.d(TAG, "Request URL: " + connection.getURL().toString());
	Log.d(TAG, "Request Method: " + connection.getRequestMethod());
	// Parameter values and response bodies may hold credentials or tokens, so only their shape is logged
	Log.d(TAG, "Request Params: " + (this.params != null ? this.params.keySet() : null));
	Log.d(TAG, "Response Code: " + responseCode);
	if (!Strings.isNullOrEmpty(out)) {
	    Log.d(TAG, "Api Response length : " + out.length());
	}
    }

    /**
     * 
     * @return inputstream as the response
     */
    public InputStream executeRequestForStream() throws Exception {
	// Performs a GET and returns the body stream, which the caller reads and closes. A 200 yields
	// the input stream, wrapped in GZIPInputStream when the response is gzip-encoded; any other
	// status disconnects and returns null. An IOException returns the error stream, which may
	// itself be null; other exceptions propagate.
	InputStream responseIs = null;
	HttpURLConnection mConn = null;

	try {

	    mConn = (HttpURLConnection) this.mUrl.openConnection();

	    if (null != this.headers) {
		this.setHeaders(mConn);
	    }
	    if (this.isOverrideCache) {
		mConn.addRequestProperty("Cache-Control", "no-cache");
	    } else {
		mConn.setDefaultUseCaches(true);
		mConn.setUseCaches(true);
	    }
	    mConn.setConnectTimeout(Session.CONNECTION_TIMEOUT);
	    mConn.setReadTimeout(SOCKET_TIMEOUT);
	    mConn.setRequestMethod("GET");
	    
	    mConn.setDoInput(true);
	    
	    final Context context = ((Session) Session.getInstance())
		    .getApplicationContext();
	    
	    if (context != null) {
		
		if(!Utils.isNetworkAvailable(context)){
		    mConn.addRequestProperty("Cache-Control", "only-if-cached");
		}
	    }
	    
	    // Explicit connect; the only-if-cached property above has to be added before this point.
	    mConn.connect();

	    final int responseCode = mConn.getResponseCode();
	    if (appLog) {
		this.protocolLog(mConn, responseCode, null);
	    }

	    if (responseCode == 200) {
		InputStream is = mConn.getInputStream();

		if (this.isGzipEncoding(mConn.getContentEncoding())) {
		    responseIs = new BufferedInputStream(
			    new GZIPInputStream(is));
		} else {
		    responseIs = is;
		}
	    } else {
		// A non-200 reply releases the connection here, and the method returns null.
		mConn.disconnect();
	    }

	} catch (IOException e) {
	    if (appLog) {
		Log.e(TAG, e.getLocalizedMessage(), e);
	    }

	    if (mConn != null) {
		return mConn.getErrorStream();
	    }
	}

	return responseIs;
    }

    /**
     * Uses setRequestProperty, which replaces any earlier value of the same name. Each header
     * value must be non-null because toString is called on it.
     */
    private void setHeaders(final HttpURLConnection mConn) {
	if (null != this.headers) {
	    final Set<String> headerKeys = this.headers.keySet();
	    for (final String headerKey : headerKeys) {
		    mConn.setRequestProperty(headerKey, this.headers
			    .get(headerKey).toString());

	    }
	}
    }

    /**
     * Reads the whole stream as text in the platform default charset and closes it. Line breaks
     * are dropped, so "a\nb" becomes "ab". On a read error, including a null stream that fails
     * when the reader is built, the exception message or the UNEXPECTED_ERROR name is returned in
     * place of the body.
     */
    private String readInputStream(InputStream is) {
	String result;

	try {
	    final InputStreamReader inputStreamReader = new InputStreamReader(
		    is);
	    final BufferedReader bufferedReader = new BufferedReader(
		    inputStreamReader);
	    final StringBuilder builder = new StringBuilder();

	    String line;
	    while ((line = bufferedReader.readLine()) != null) {
		builder.append(line);
	    }
	    bufferedReader.close();
	    result = builder.toString();

	} catch (Exception e) {
	    if (appLog) {
		Log.e(TAG, e.getLocalizedMessage(), e);
	    }

	    if (e.getLocalizedMessage() != null) {
		result = e.getLocalizedMessage();
	    } else {
		result = EError.UNEXPECTED_ERROR.toString() + "";
	    }
	} finally {
	    if (is != null) {
		try {
		    is.close();
		} catch (Exception ignore) {
		    // suppressed
		    if (appLog) {
			Log.e(TAG, ignore.getLocalizedMessage(), ignore);
		    }
		}
	    }
	}
	return result;
    }

    /**
     * Picks the stream by status: 200 to 399 read the input stream, expanded when gzip-encoded,
     * and other codes read the error stream as is. Returns null if any step throws.
     */
    private String getResponseAsString(final HttpURLConnection conn) {

	String response = null;

	try {
	    InputStream stream = null;

	    if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 400) {
		stream = conn.getInputStream();

		if (this.isGzipEncoding(conn.getContentEncoding())) {
		    stream = new BufferedInputStream(new GZIPInputStream(stream));
		}
	    } else {
		// Error stream; no expansion
		stream = conn.getErrorStream();
	    }
	    response = this.readInputStream(stream);
	} catch (Exception e) {
	    if (appLog) {
		Log.e(TAG, e.getLocalizedMessage(), e);
	    }
	}
	return response;
    }

    /**
     * Writes the POST body in one of four ways. A non-multipart request sends JSON when the
     * Content-Type header is application/json (any case), or else fixed-length URL-encoded text. A
     * multipart request goes to doMultipartPost when the header is multipart/form-data; otherwise
     * params are sent as gzip-compressed chunked JSON. Only a non-empty String header value
     * counts; anything else falls back to form encoding.
     */
    private void doPost(HttpURLConnection mConn) throws IOException {
	mConn.setRequestMethod("POST");
	mConn.setDoOutput(true);
	mConn.setDoInput(true);

	String contentType = "application/x-www-form-urlencoded";

	if (this.headers != null
		&& this.headers.get("Content-Type") != null
		&& this.headers.get("Content-Type") instanceof String
		&& !Strings
			.isNullOrEmpty(this.headers.get("Content-Type")
				.toString())) {

	    contentType = this.headers.get("Content-Type").toString();
	}

	if (!this.isMultipartPost) {
	    if (contentType.equalsIgnoreCase("application/json")) {
		mConn.setRequestProperty("Content-Type", contentType);
		mConn.setRequestProperty("Accept", "application/json");
		mConn.setRequestProperty("Connection", "close");
		// connect comes after every request property is set, since properties can't change once
		// connected.
		mConn.connect();

		PrintWriter out = new PrintWriter(mConn.getOutputStream());
		if (isPostListType()) {
		    mapper.writeValue(out, this.jsonListType);
		}
		else{
		    mapper.writeValue(out, this.params);
		}
		out.close();
	    }
	    else {
		mConn.setRequestProperty("Content-Type", contentType);
		mConn.setRequestProperty("Connection", "close");

		final String param = Utils.appendParams(this.params);
                // Fixed-length mode needs the byte count in the default charset, not the character
                // count: "a=é" is 3 characters but 4 bytes in UTF-8. PrintWriter then writes in
                // that same charset.
                mConn.setFixedLengthStreamingMode(param.getBytes().length);

		mConn.setRequestProperty("Accept", "application/json");
		mConn.connect();

		final PrintWriter out = new PrintWriter(mConn.getOutputStream());
		out.print(param);
		out.close();
	    }
	} else if (contentType.equalsIgnoreCase("multipart/form-data")) {
	    this.doMultipartPost(mConn);
	} else {
	    // Reached when params hold binary values but the Content-Type isn't multipart/form-data;
	    // the Content-Type is forced to application/json here.
	    mConn.setUseCaches(false);
	    mConn.setRequestProperty("Accept", "application/json");
	    mConn.setRequestProperty("Content-Type", "application/json");

	    // allows compression for multipart post
	    mConn.setRequestProperty("Content-Encoding", "gzip");
	    mConn.setRequestProperty("Accept-Encoding", "gzip,deflate");

	    // enables streaming (enhances memory efficiency)
	    // default value (0) selects streaming mode
	    mConn.setChunkedStreamingMode(0);
	    mConn.connect();

	    final GZIPOutputStream outputStream = new GZIPOutputStream(
		    mConn.getOutputStream());
	    final BufferedWriter writer = new BufferedWriter(
		    new OutputStreamWriter(outputStream, "UTF-8"),
		    BUFFER_LENGTH);

	    mapper.writeValue(writer, this.params);
	    // finish writes the remaining compressed data and the gzip trailer without closing the
	    // connection's output stream.
	    outputStream.finish();
	}
    }

    private void doMultipartPost(@NonNull final HttpURLConnection mConn)
	    throws IOException {
	// Writes each param as a form-data part after a boundary line, then the closing boundary, and
	// finally calls getInputStream so the request completes before executeRequest reads the
	// status. Text goes through the buffered writer and binary goes straight to the raw stream.
	// The writer is flushed before each raw write so the bytes stay in order.
	mConn.setUseCaches(false);
	mConn.setRequestProperty("Content-Type",
		"multipart/form-data; boundary=" + MULTI_PART_BOUNDARY);

	mConn.setRequestProperty("Accept", "application/json");
	mConn.setRequestProperty("Connection", "close");
	mConn.connect();

	final OutputStream outputStream = mConn.getOutputStream();
	final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
		outputStream, "UTF-8"), BUFFER_LENGTH);

	for (final String param : this.params.keySet()) {
	    final Object value = this.params.get(param);

	    writer.write(TWO_HYPHEN);
	    writer.write(MULTI_PART_BOUNDARY);
	    writer.write(LINE_FEED);
	    writer.flush();

	    if (value instanceof byte[] || value instanceof InputStream) {
		writer.write("Content-Type: application/octet-stream");
		writer.write(LINE_FEED);
		writer.write("Content-Transfer-Encoding: binary");
		writer.write(LINE_FEED);
		writer.write("Content-Disposition: form-data; name=\"");
		writer.write(param);
		writer.write("\"");
		
		// If the filename was provided, use it, else follow the default flow
		if(this.fileNameMap!=null && !Strings.isNullOrEmpty(this.fileNameMap.get(param))){
			writer.write("; filename=\"");
		    	writer.write(this.fileNameMap.get(param));
		    	writer.write("\"");
		    }
		
		writer.write(LINE_FEED);
		writer.write(LINE_FEED);
		writer.flush();

		if (value instanceof byte[]) {
		    outputStream.write((byte[]) value);
		} else {
		    // Guava copies the stream to its end without closing it; the caller keeps ownership of
		    // that stream.
		    ByteStreams.copy((InputStream) value, outputStream);
		}
	    } else {
		// A List becomes one part per item, all with the same name: tags=[a,b] writes a part for
		// a, then LINE_FEED, the boundary line and a second part for b.
		if (value instanceof List) {
		    final List listValues = (List) value;

		    boolean firstItem = true;
		    for (final Object objVal : listValues) {

			if (!firstItem) {
			    writer.write(LINE_FEED);
			    writer.write(TWO_HYPHEN);
			    writer.write(MULTI_PART_BOUNDARY);
			    writer.write(LINE_FEED);
			}
			firstItem = false;
			this.writeParam(writer, outputStream, param, objVal);

		    }
		} else {

		    this.writeParam(writer, outputStream, param, value);
		}
	    }
	    // The raw bytes are flushed before the CRLF ending this part goes through the writer,
	    // which the next flush sends.
	    outputStream.flush();
	    writer.write(LINE_FEED);
	}

	/** Make sure to call the flush() method before ending the stream */
	writer.write(TWO_HYPHEN);
	writer.write(MULTI_PART_BOUNDARY);
	writer.write(TWO_HYPHEN);
	writer.write(LINE_FEED);
	writer.flush();

	// Reading the response stream makes the request complete; the stream itself is not used here.
	mConn.getInputStream();
    }

    private void writeParam(final Writer writer,
	    OutputStream outputStream, final String param, final Object value)
	    throws IOException {
	// Writes one text/plain part: its headers go through the writer, which is flushed, then
	// value.toString() goes to the raw stream as bytes in the default charset.
	writer.write("Content-Type: text/plain");
	writer.write(LINE_FEED);
	writer.write("Content-Disposition: form-data; name=\"");
	writer.write(param);
	writer.write("\"");
	writer.write(LINE_FEED);
	writer.write(LINE_FEED);
	writer.flush();
	outputStream.write(value.toString().getBytes());
    }

    private boolean isGzipEncoding(final String encoding) {
	// A case-insensitive match of exactly "gzip"; null, empty, or values such as "deflate" give
	// false.
	return (!Strings.isNullOrEmpty(encoding) && encoding.toLowerCase()
		.equals("gzip"));
    }

}
