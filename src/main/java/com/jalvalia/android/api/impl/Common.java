/*
 * Shared base for the API implementation classes. It holds one Jackson mapper and the type
 * descriptors used to parse JSON replies, plus the constants for keys and headers. It also keeps
 * process-wide static state: auth token, contexts, user and log settings. Request methods call
 * buildHeaderMap before a call and handleError on any non-success reply; handleError turns the
 * server's numeric error code into a JalvaliaException and clears the stored token on 401. It also
 * provides device id lookup, log-level filtering, root-check helpers and a routine that deletes
 * the app's local files, preferences and databases.
 */
package com.jalvalia.android.api.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jalvalia.android.api.ELogLevel;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IUser;
import com.jalvalia.android.preferences.ObscureSharedPreferences;
import com.jalvalia.android.utils.EError;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Common {
	private static final String TAG = Common.class.getSimpleName();

	protected static final ObjectMapper mapper = new ObjectMapper();

	protected static final TypeFactory typeFactory = TypeFactory
			.defaultInstance();

	/**
	 * Used by handleError to read error bodies into a plain string-keyed map.
	 */
	static final MapType typeMapStringObject = typeFactory.constructMapType(
			HashMap.class, String.class, Object.class);

	static CollectionType typeListMap = typeFactory.constructCollectionType(
			ArrayList.class, typeFactory.constructType(HashMap.class));

	// To construct the Map<String,List<Map<String,Object>>> type
	static final MapType typeMapListStringObject = typeFactory.constructMapType(
			HashMap.class, String.class, ArrayList.class);

	static final String ENABLE_OFFLINE_WRITE = "enable_offline_write";
	static final String ENABLE_OPTIMISTIC_LOCKING = "enable_optimistic_locking";

	final String KEY = "key";

	/** For store tokens, values and User **/

	static String authToken;

	Context mApplicationContext;

	/**
	 * Static context used by handleError to reach the stored preferences. If it is null, a 401
	 * resets only the in-memory token and flag.
	 */
	public static Context mContext;

	protected static IUser user;

	/** headers **/

	protected static final String APP_VERSION = "app_version";

	protected static final String GZIP = "gzip";

	protected static final String LOCAL_HASH_KEY = "hash_value";
	static final String SERVER_HASH_KEY = "hash";
	final String MEDIA_LINKS = "mediaLinks";

	static final String APPLICATION_JSON = "application/json";
	static final String BULK_UPLOAD_FORMAT = "format";
	static final Set<String> acceptableFileFormats = ImmutableSet.of("json",
			"csv");

	final int DEFAULT_PAGE_SIZE = 20;
	final int DEFAULT_START_INDEX = 0;

	static final String BUNDLE_VERSION = "bundle_version";
	static final String SESSION_LENGTH = "session_length";
	static final String HAS_PARENT = "has_parent";

	static final String CLIENT_OBJECT_SCHEMA = "schema";
	static final String CLIENT_OBJECT_NAME = "name";
	static final String IDENTITY_OBJECT = "identity_object";
	static final String IDENTITY_OBJECT_NAME = "identity_client_object";
	static final String IDENTITY_OBJECT_BOOLEAN = "is_identity_object";
	
	/**
	 * Logged by the offline branches of remove and update when a change is queued instead of sent.
	 */
	static final String OFFLINE_ERROR_MESSAGE = "No connectivity could be established. Record will be written to local storage and synced when connectivity is available";

	private static String DEVICE_ID;

	/**
	 * The value is computed once per process and cached. Build.SERIAL is used when present;
	 * otherwise a random UUID is used, which is not saved and so changes on the next process
	 * start.
	 */
	static String getDeviceId() {
		if (Strings.isNullOrEmpty(DEVICE_ID)) {
			DEVICE_ID = (Build.SERIAL == null ? UUID.randomUUID().toString()
					: Build.SERIAL);
			return DEVICE_ID;
		}
		return DEVICE_ID;
	}

	/**
	 * If the OS release string is null, this fixed fallback version string is reported instead.
	 */
	static final String platform = Build.VERSION.RELEASE == null ? "4.4.1"
			: Build.VERSION.RELEASE;
	
	static final String logFileName = "hLog.json";
	
	/**
	 * Ranks levels from TRACE (1) up to FATAL (5), so a higher number means a more severe level.
	 */
	static final Map<ELogLevel, Integer> logLevelMap = ImmutableMap.<ELogLevel, Integer>builder()
			.put(ELogLevel.TRACE, 1)
			.put(ELogLevel.DEBUG, 2)
			.put(ELogLevel.WARNING, 3)
			.put(ELogLevel.ERROR, 4)
			.put(ELogLevel.FATAL, 5)
			.build();
	
	private static File logFile;
	
	static void setLogFile(File _logFile) {
		logFile = _logFile;
	}
	
	protected static File getLogFile() {
		return logFile;
	}
	
	static Integer logCount;
	
	static void setLogCount(Integer _logCount) {
		logCount = _logCount;
	}
	
	protected static Integer getLogCount() {
		return logCount;
	}
	private static Integer currentLogLevel;
	
	static void setCurrentLogLevel(Integer _currentLogLevel) {
		currentLogLevel = _currentLogLevel;
	}
	
	private static Integer getCurrentLogLevel() {
		return currentLogLevel;
	}
	
	/**
	 * Nothing is logged until a level has been set. With the current level at 3 (WARNING), ERROR
	 * (4) passes and DEBUG (2) is dropped, since the check is greater than or equal.
	 */
	protected static boolean shouldBeLogged(Integer logLevel) {
		if (null == getCurrentLogLevel()) {
			return false;
		} else {
			if (logLevel >= getCurrentLogLevel()) {
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Never returns normally: every path ends in a throw. On 401 the stored token is cleared
	 * first, then the body is still parsed, so the caller gets the server's specific error. On 503
	 * SERVICE_UNAVAILABLE is thrown without reading the body.
	 */
	static void handleError(String code, String out) throws JalvaliaException {
		Map<String, Object> responseMap = null;

		if ("401".equalsIgnoreCase(code)) {
			if (mContext != null) {
				ObscureSharedPreferences prefs = ObscureSharedPreferences
						.getPrefs(mContext, mContext.getPackageName(),
								Context.MODE_PRIVATE);
				// Removes the saved token and stops the token alarm, so the client does not keep
				// reusing the rejected token.
				prefs.edit().putString("auth_token", null).apply();
				Utils.disableTokenAlarm(mContext);
			}
			Session.isVerificationDone = false;
			Common.authToken = null;
		}
		if ("503".equalsIgnoreCase(code)) {
			throw new JalvaliaException(EError.SERVICE_UNAVAILABLE);
		}
		try {
			responseMap = mapper.readValue(out, typeMapStringObject);
			Log.w(Common.class.getSimpleName(), out);
		} catch (Exception e) {
			// A body that is not a JSON object gives UNKNOWN_ERROR, carrying the HTTP status and
			// the raw body text.
			Log.e(Common.class.getSimpleName(), e.getMessage(), e);
			throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code",
					code).add("exception", "Problem parsing response : " + out);
		}

		if (responseMap == null || !responseMap.containsKey("code")) {
			throw new JalvaliaException(EError.UNKNOWN_ERROR).add("http_code",
					code).add("exception", "Unknown Error");
		}

		// The cast assumes Jackson read the JSON number as an Integer, which it does for small
		// whole numbers. For example, HTTP 404 with body {"code":2} throws NO_OBJECT with
		// http_code "404". Codes 0 to 44 each map to their own error, and any other code falls to
		// UNKNOWN_ERROR.
		int responseCode = (Integer) responseMap.get("code");
		switch (responseCode) {

		case 0:
			throw new JalvaliaException(EError.ACCESS_DENIED, responseMap).add(
					"http_code", code);

		case 1:
			throw new JalvaliaException(EError.NO_OBJECTS, responseMap).add(
					"http_code", code);
		case 2:
			throw new JalvaliaException(EError.NO_OBJECT, responseMap).add(
					"http_code", code);
		case 3:
			throw new JalvaliaException(EError.MISSING_INPUT, responseMap).add(
					"http_code", code);
		case 4:
			throw new JalvaliaException(EError.MISSING_REQUIRED_FIELD,
					responseMap).add("http_code", code);
		case 5:
			throw new JalvaliaException(EError.QUERY_ERROR, responseMap).add(
					"http_code", code);
		case 6:
			throw new JalvaliaException(EError.OBJECT_EXISTS, responseMap).add(
					"http_code", code);
		case 7:
			throw new JalvaliaException(EError.SIGNATURE_CHECK_ERROR,
					responseMap).add("http_code", code);
		case 8:
			throw new JalvaliaException(EError.USER_CREATE_ERROR, responseMap)
					.add("http_code", code);
		case 9:
			throw new JalvaliaException(EError.SAVE_ERROR, responseMap).add(
					"http_code", code);
		case 10:
			throw new JalvaliaException(EError.WRONG_FORMAT, responseMap).add(
					"http_code", code);
		case 11:
			throw new JalvaliaException(EError.APP_VERIFICATION_REQUIRED,
					responseMap).add("http_code", code);
		case 12:
			throw new JalvaliaException(EError.INVALID_CLIENT, responseMap).add(
					"http_code", code);
		case 13:
			throw new JalvaliaException(EError.AUTHENTICATION_FAILURE,
					responseMap).add("http_code", code);
		case 14:
			throw new JalvaliaException(EError.ADMIN_REQUIRED, responseMap)
					.add("http_code", code);
		case 15:
			throw new JalvaliaException(EError.INVALID_DEVICE, responseMap).add(
					"http_code", code);
		case 16:
			throw new JalvaliaException(EError.MISSING_SERVER, responseMap).add(
					"http_code", code);
		case 17:
			throw new JalvaliaException(EError.UNEXPECTED_OBJECT_COUNT,
					responseMap).add("http_code", code);
		case 18:
			throw new JalvaliaException(EError.SERVICE_INVOCATION_ERROR,
					responseMap).add("http_code", code);
		case 19:
			throw new JalvaliaException(EError.APP_DOWNLOAD_ERROR, responseMap)
					.add("http_code", code);
		case 20:
			throw new JalvaliaException(EError.MISSING_KEY_FIELD_ON_SERVICE,
					responseMap).add("http_code", code);
		case 21:
			throw new JalvaliaException(EError.UNSUPPORTED_OPERATION,
					responseMap).add("http_code", code);
		case 22:
			throw new JalvaliaException(EError.INVALID_INPUT, responseMap).add(
					"http_code", code);
		case 23:
			throw new JalvaliaException(EError.SERVICE_TEST_ERROR, responseMap)
					.add("http_code", code);
		case 24:
			throw new JalvaliaException(EError.UNEXPECTED_ERROR, responseMap)
					.add("http_code", code);
		case 25:
			throw new JalvaliaException(EError.APP_UNAVAILABLE, responseMap)
					.add("http_code", code);
		case 26:
			throw new JalvaliaException(EError.MISSING_CONFIGURATION,
					responseMap).add("http_code", code);
		case 27:
			throw new JalvaliaException(EError.PIN_FAILURE, responseMap).add(
					"http_code", code);
		case 28:
			throw new JalvaliaException(EError.INVALID_AUTH_TOKEN, responseMap)
					.add("http_code", code);
		case 29:
			throw new JalvaliaException(EError.SEARCH_TERM_ERROR, responseMap)
					.add("http_code", code);
		case 30:
			throw new JalvaliaException(EError.GENERIC_ERROR_STRING, responseMap)
					.add("http_code", code);
		case 31:
			throw new JalvaliaException(EError.CHILD_REFERENCE_ERROR,
					responseMap).add("http_code", code);
		case 32:
			throw new JalvaliaException(EError.USER_LOCKED, responseMap).add(
					"http_code", code);
		case 33:
			throw new JalvaliaException(EError.OBJECT_NOT_DELETEABLE,
					responseMap).add("http_code", code);
		case 34:
			throw new JalvaliaException(EError.USER_DEVICE_REMOTE_WIPE_LOCKED,
					responseMap).add("http_code", code);
		case 35:
			throw new JalvaliaException(EError.INVALID_FIELD_ON_SERVICE,
					responseMap).add("http_code", code);
		case 36:
			throw new JalvaliaException(EError.INVALID_METADATA, responseMap)
					.add("http_code", code);
		case 37:
			throw new JalvaliaException(EError.REGISTERED_USER, responseMap)
					.add("http_code", code);
		case 38:
			throw new JalvaliaException(EError.INVALID_APP, responseMap).add(
					"http_code", code);
		case 39:
			throw new JalvaliaException(EError.INVALID_RELATIONSHIP,
					responseMap).add("http_code", code);
		case 40:
			throw new JalvaliaException(EError.MISSING_MANIFEST_ENTRIES,
					responseMap).add("http_code", code);
		case 41:
			throw new JalvaliaException(EError.REQUEST_ERROR, responseMap).add(
					"http_code", code);

		case 42:
			throw new JalvaliaException(EError.MISSING_FIELD, responseMap).add(
					"http_code", code);
		case 43:
			throw new JalvaliaException(EError.INVALID_OBJECT_TYPE, responseMap)
					.add("http_code", code);
		case 44:
			throw new JalvaliaException(EError.DATA_FORMAT_ERROR, responseMap)
					.add("http_code", code);
		default:
			throw new JalvaliaException(EError.UNKNOWN_ERROR, responseMap).add(
					"http_code", code);
		}
	}

	/**
	 * Returns a new mutable map, so callers can add more headers such as Content-Type. A null
	 * token fails at once with INVALID_AUTH_TOKEN.
	 */
	public static Map<String, Object> buildHeaderMap(String tokenId)
			throws JalvaliaException {
		Map<String, Object> headers = Maps.newHashMap();
		if (null==tokenId) {
			throw new JalvaliaException(EError.INVALID_AUTH_TOKEN);
		}
		headers.put("Authorization", "Bearer " + tokenId);
		return headers;
	}
	
	// Root detection is switched off; the device is always reported as not rooted.
	static boolean isRooted() {
		return false;
	}

	/**
	 * True when the OS build was signed with test keys, as marked in the build tags.
	 */
	private static boolean checkRootMethod1() {
		String buildTags = Build.TAGS;
		return buildTags != null && buildTags.contains("test-keys");
	}

	/**
	 * True when a superuser package file exists at this fixed system path. Any error while
	 * checking counts as false.
	 */
	private static boolean checkRootMethod2() {
		try {
			File file = new File("/system/app/Superuser.apk");
			return file.exists();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Runs a fixed command and collects its standard output line by line.
	 */
	private static class ExecShell {

		private String LOG_TAG = ExecShell.class.getName();

		enum SHELL_CMD {
			check_su_binary(new String[] { "/system/xbin/which", "su" });

			String[] command;

			SHELL_CMD(String[] command) {
				this.command = command;
			}
		}

		/**
		 * Returns null only when the process cannot be started. A read error ends the loop and
		 * returns the lines gathered so far.
		 */
		List<String> executeCommand(SHELL_CMD shellCmd) {
			Process localProcess;
			List<String> fullResponse = Lists.newArrayList();
			try {
				localProcess = Runtime.getRuntime().exec(shellCmd.command);
			} catch (Exception e) {
				Log.e(TAG, "Failed to execute command " + shellCmd.name(), e);
				return null;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(
					localProcess.getInputStream()));
			String line = null;
			try {
				while ((line = in.readLine()) != null) {
					Log.d(LOG_TAG, "--> Line received: " + line);
					fullResponse.add(line);
				}
			} catch (Exception e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
			}
			Log.d(LOG_TAG, "--> Full response was: " + fullResponse);
			return fullResponse;
		}

	}

	/**
	 * True whenever executeCommand returns a list, that is, whenever the command could be
	 * launched, whatever it printed.
	 */
	private static boolean checkRootMethod3() {
		return new ExecShell().executeCommand(ExecShell.SHELL_CMD.check_su_binary) != null;
	}

	/**
	 * The package's own info is used to find its data directory; a lookup failure is thrown to the
	 * caller.
	 */
	private static ApplicationInfo getApplicationInfo(Context context)
			throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(
				context.getPackageName(), 0).applicationInfo;
	}

	/**
	 * Clears the files, cache, shared_prefs and databases directories, in that order. The first
	 * exception stops the remaining steps and is logged, not rethrown.
	 */
	static void wipeLocalStorageAndPreferences(Context context) {
		try {
			File mStorageDirectory = context.getFilesDir();
			if (mStorageDirectory.exists()) {
				deleteAllFiles(mStorageDirectory);
			}
			File cacheDirectory = context.getCacheDir();
			if (cacheDirectory.exists()) {
				deleteAllFiles(cacheDirectory);
			}
			File prefsDir = new File(getApplicationInfo(context).dataDir,
					"shared_prefs");
			if (prefsDir.exists() && prefsDir.isDirectory()) {
				deleteAllFiles(prefsDir);
			}
			File dbDir = new File(getApplicationInfo(context).dataDir,
					"databases");
			if (dbDir.exists() && dbDir.isDirectory()) {
				deleteAllFiles(dbDir);
			}
		} catch (Exception e) {
			Log.wtf(Common.class.getCanonicalName(), e);
		}

	}

	/**
	 * Recurses into subdirectories but deletes only files, so the directory tree itself remains. A
	 * failed delete is logged, and the walk moves on to the next file.
	 */
	private static void deleteAllFiles(File file) {
		File[] fileList = file.listFiles();
		if (fileList != null && fileList.length > 0) {
			for (File mFile : fileList) {
				if (mFile.isDirectory()) {
					deleteAllFiles(mFile);
				} else {
					if (mFile.delete()) {
						Log.i(TAG, "File " + mFile.getName()
								+ " was successfully deleted");
					} else {
						Log.e(TAG, "Failed to delete file " + mFile.getName());
					}
				}
			}
		}
	}
}
