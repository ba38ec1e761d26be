package com.jalvalia.android.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalvalia.android.api.listeners.OfflineListener;
import com.jalvalia.android.api.listeners.OnCheckIn;
import com.jalvalia.android.api.listeners.OnImageDownload;
import com.jalvalia.android.config.AppConfig;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contract for a client session covering login and registration, application and object-type
 * lookup, roles, check-in, service calls and offline listeners. Methods that declare only
 * JalvaliaException report failures as that type; most others declare Exception.
 */
public interface ISession {
	/**
	 * Returns a Map of the Configuration Data for the application
	 *
     * @return A Map of the client configuration data
	 */
	Map<String, Object> getConfigurationData(@NonNull String key) throws JalvaliaException;

	/**
	 * Returns a Map of the Configuration Data for the application
	 *
	 * @param key
	 * @param params
	 * @return
	 * @throws JalvaliaException
	 */
	Map<String, Object> getConfigurationData(@NonNull String key, @Nullable Map<String, Object> params) throws JalvaliaException;

	/**
	 * Invalidate a Session that is currently defined for the ISession object
	 *
	 * @return
	 * @throws IllegalStateException
	 */
	boolean invalidateSession() throws IllegalStateException;

	/**
	 * Login to the server as a User with a username and password Authentication
	 * will be against the default domain.
	 *
	 * @param username
	 * @param password
	 * @return IUser object containing information about the user.
     * @throws Exception
	 */
	IUser login(String username, String password) throws Exception;

    /**
     *  Login to the server as a User with a username and password and provide a domain for the authentication.
     *
     * @param username
     * @param password
     * @param domain
     * @return IUser
     * @throws Exception
     */
	IUser login(String username, String password, String domain) throws Exception;

	/**
	 * Allows an application to be passed in to the IUser implementation class
	 * once the login to the server has been successful
	 *
	 * @param username
	 * @param password
	 * @param domain
	 * @param applicationKey
	 * @return
	 */
	IUser login(String username, String password, String domain,
                String applicationKey) throws Exception;

	/**
	 * Allows an application to be passed in to the IUser implementation class
	 * once the login to the server has been successful
	 *
	 * @param username
	 * @param password
	 * @param deviceId
	 * @param domain
	 * @param applicationKey
	 * @return
	 */
	IUser login(String username, String password, String deviceId, String domain,
                String applicationKey) throws Exception;

	/**
	 * A login on the users email to be used to register the user in the
	 * application
	 * 
	 * @param email
	 */
	IUser loginWithEmail(String email) throws Exception;

	/**
	 * Logs out the current user: revokes the token on the server and clears it locally.
	 */
	void logout() throws Exception;

	/**
	 * Register a user with a specific username an email address - typically
	 * users username is their email address
	 *
	 * @param username
	 * @param email
	 * @param name
	 * @param passcode
	 * @param language
	 * @param applicationName
	 * @return
     * @throws Exception
	 */
	IUser registerUser(String username, String email, String name, String passcode, String language,
                       String applicationName, String accessCode) throws Exception;

	/**
	 * Takes the same user details as registerUser except accessCode, and returns a String rather
	 * than an IUser.
	 */
	String registerForPin(String username, String email, String name, String passcode,
                          String language, String applicationName) throws Exception;

	/**
	 * Returns the key of the current session
	 */
	String getSessionKey() throws Exception;

	/**
	 * Get a list of the Applications for the session Userid on the current
	 * mobile device
	 * 
	 * @return List<IApplication>
	 * @throws Exception
     */
	List<IApplication> getDeviceApplications(boolean appInstalled) throws Exception;

	/**
	 * Get a list of the applications for the session
	 * 
	 * @return List<IApplication>
	 * @throws Exception
	 */
	List<IApplication> getAppList() throws Exception;

	/**
	 * Get a list of the applications for the session
	 * 
	 * @return List<IApplication>
	 * @throws Exception
	 */
	List<IApplication> getAppList(int offset, int limit, String orderBy, String orderDirection,
                                  boolean appInstalled, boolean minDetails) throws Exception;

	/**
	 * Get a list of IPoll questions for the application
	 * 
	 * @param offset
	 * @param limit
	 * @param unansweredPollsOnly
	 * @return List<IPoll> a collection of List<IPoll> objects
     * @throws Exception
	 */
	List<IPoll> getPolls(int offset, int limit, boolean unansweredPollsOnly) throws Exception;

	/**
	 * Return a Set of IClientObjectTypes representing the client objects types
	 * 
	 * @param ignoreCache
	 * @return Set<IClientObjectType> of client object definitions.
     */
	Set<IClientObjectType> getClientObjectTypes(boolean ignoreCache) throws Exception;

	/**
	 * Return a Set of IClientObjectTypes representing the client objects types
	 * 
	 * @return Set<IClientObjectType> of client object definitions.
	 */
	Set<IClientObjectType> getClientObjectTypes() throws Exception;

	/**
	 * get a client Object typed based on the name
	 * 
	 * @param name
	 * @return IClientObjectType
     * @throws Exception
	 */
	IClientObjectType getClientObjectType(String name) throws Exception;

	/**
	 * Return a list of category fields that have been defined in the repository
	 * 
	 * @param ignoreCache
	 * @return Set<String>
     * @throws Exception
	 */
	Set<String> getCategories(boolean ignoreCache) throws Exception;

	/**
	 * Overload of getCategories(boolean) without the cache flag.
	 */
	Set<String> getCategories() throws Exception;

    /**
     * Return the details of the Identity Object of the app
     * @return a IClientObject
     * @throws Exception
     */
	@Nullable
	IClientObject getIdentityObject() throws Exception;

	/**
	 * Downloads the splash image of the app
	 * @param ignoreCache
	 * @param listener
	 */
	void getSplashImage(boolean ignoreCache, OnImageDownload listener);

    /*
     * Add an IOfflineListener listener for to be used for notifications on
     * offline sync events
     *
     * @param listener
     */
    void registerOfflineListener(@NonNull OfflineListener offlineListener);

    /*
     * Remove an IOfflineListener listener used for notifications on
     * offline sync events
     *
     * @param listener
     */
    void unregisterOfflineListener(@NonNull OfflineListener offlineListener);

    /*
     * Retrieves the list of offline listeners for this session
     */
    List<OfflineListener> getOfflineListeners();

	/**
	 * Returns the user associated with the current session
	 * 
	 * @return
	 */
    IUser getUser();

    /**
     * Returns the currently selected IApplication that the session is using
     *
     * @return
     */
    IApplication getApplication();

	/**
	 * Returns the expiration of the session as Date object
	 *
	 * @return Date object for the time when the session expires
	 */
	Date getSessionExpiration();

	/**
	 * Returns the ApplicationVersion information for the latest iPad and
	 * iPhones versions of the Application. A Map structure, with the client is
	 * the key and map is the value
	 * 
	 * @return A map the list of all information recorded against an application.
	 */
	Map<String, Object> getVersionInfo() throws Exception;

	/**
	 * Unlike getVersionInfo, which returns a raw map and can throw, this returns a typed AppConfig
	 * and declares no checked exception.
	 */
	AppConfig getClientVersionInfo();

	/**
	 * Returns a map of the roles for the app
	 * 
	 * @return
	 */
	Map<String, Object> getAppRoles() throws JalvaliaException;

	/**
	 * Returns a map of the users that have access to the app
	 * 
	 * @return
	 */
	Map<String, Object> getAppUsers() throws JalvaliaException;

	/**
	 * add a user to a particular role
	 * 
	 * @param user
	 * @param roleList
	 * @return
	 */
	Object addUserRole(String user, List<String> roleList) throws JalvaliaException;

	/**
	 * delete a user from a role
	 * 
	 * @param user
	 * @param role
	 * @return
	 */
	Object deleteUserRole(String user, String role) throws JalvaliaException;

	/**
	 * Returns a boolean flag if Debug Logging is enable in the class. This API
	 * allows other objects of the Client API to know when the debugging flag is
	 * on.
	 * 
	 * @return true if debug logging is enabled, false if it isn't
	 */
	boolean isDebugLoggingEnabled();

	/**
	 * Send a checking to the server with the deviceID , appID parameters.
	 *
	 * @param appKey       a String representing the key of the client application
	 * @param deviceUid    the String representing the deviceId of the client device
	 * @param checkInToken a String representing a optional token that is returned from the server to be used when closing a session
     * @return
     * @throws Exception
	 */
	Map<String, Object> checkIn(String appKey, String deviceUid, String checkInToken)
			throws Exception;

	/**
	 * Defines an interface for making asyncronous checkins
	 *
	 * @param appKey
	 * @param deviceUid
	 * @param checkin
	 * @param onCheckIn
	 */
	void asyncCheckin(String appKey, String deviceUid, String checkin, OnCheckIn onCheckIn);

    /**
     *
     * @return true or false indicating if the app has an identity object
     */
	boolean isHasIdentityObject();

	/**
	 * Declares only JalvaliaException, so callers need not catch Exception. IUser has
	 * recoverpassword with the same parameter and exception.
	 */
	boolean recoverPassword(String email) throws JalvaliaException;

	/**
	 * Execute a function exposed by an API service
	 * 
	 * @param functionName
	 *            a String indicating which application function to run
	 * @param params
	 *            A map containing the parameters to be passed with the request
	 * @param runAsync
	 *            a boolean indicating if the call should be run on the main
	 *            thread or in a background thread
	 * @return an Object that is the result of the call
	 */
	Object executeFunction(@NonNull String functionName, @Nullable Map<String, Object> params, boolean runAsync) throws Exception;

	/**
	 * post/execute a function exposed by an API service
	 *
	 * @param name
	 *            a String indicating which application service to run
	 * @param params
	 *            A map containing the parameters to be passed with the request
	 * @param runAsync
	 *            a boolean indicating if the call should be run on the main
	 *            thread or in a background thread
	 * @return object
	 */

	Object executeService(@NonNull String name, @Nullable Map<String, Object> params, boolean runAsync)
			throws Exception;

	/**
	 * post/execute a function exposed by an API service
	 *
	 * @param name
	 *            a String indicating which application service to run
	 * @param params
	 *            A map containing the parameters to be passed with the request
	 * @param runAsync
	 *            a boolean indicating if the call should be run on the main
	 *            thread or in a background thread
	 * @return object
	 */
	Object executeService(@NonNull String name, @Nullable Map<String, Object> params, boolean runAsync,
			int timeout) throws Exception;

	/**
	 * Returns announcements based on locale, time, app, etc
	 *
	 * @param appKey
	 * @param locale
     * @return A List of the announcements
	 * @throws Exception
	 */
	List<IAnnouncement> getAnnouncements(String appKey, String locale, boolean offlineFirst) throws Exception;

	/**
	 * Get authentication provider
	 * 
	 * @return
	 */
	String getAuthenticationProvider();

	/**
	 * Get auth token associated with the session
	 * 
	 * @return
	 */
	String getAuthToken();

	/**
	 * Get application URL associated with the session
	 * 
	 * @return
	 */
	String getAppUrl();

	/**
	 * Get SAML URL associated with the session
	 * 
	 * @return
	 */
	String getSamlUrl();

	/**
	 * Clears all the cached information associated with the current app
	 */
	void clearAppSession();

}
