package com.jalvalia.android.api;

import com.jalvalia.android.utils.EOperatingSystem;

import java.util.List;
import java.util.Map;

/**
 * Contract for one application entry as seen by the client, covering display data, theme colours,
 * versioning, access flags and rating.
 */
public interface IApplication {

	/**
	 * Returns the display string for the application
	 *
	 * @return a String
	 */
	String getName();

	/**
	 * Returns the App's package name used on Google Play for Android and iTunes
	 * Store for iOS.
	 * 
	 * @return a String
	 */

	String getAppPackageName();

	/**
	 * Returns a list of categories the application is part of eg. Sales,
	 * Accounting etc. Is a property that is defined in the application
	 * definition.
	 * 
	 * @return a list of category strings.
	 */

	List<String> getCategories();

	/**
	 * Returns download url or iTunes URL of a native application
	 * 
	 * @return a String
	 */

	String getDownloadUri();

	/**
	 * Theme colours come back as plain strings. The interface fixes no format, so parse them where
	 * they are applied.
	 */
	String getTitleColor();

	String getTitleTextColor();

	String getBodyHeaderColor();

	String getBodySubheaderColor();

	String getBodyTextColor();

	String getBodyColor();


	String getMenuTextColor();

	String getMenuColor();

	String getIconUrl();

	/**
	 * Returns the application size.
	 *
	 * @return size of application
     */
	String getAppSize();

	/**
	 * Returns the application description
	 * @return the application description
     */
	String getDescription();

	/**
	 * The modified date for the application
	 * @return the modified date
     */
	String getModifiedDate();

	/**
	 * The version of the application
	 * @return version
     */
	String getAppVersion();

	/**
	 * The version name of the application as a string
	 *
	 * @return a String
     */
	String getAppVersionName();


	/**
	 * Boxed, so an implementation can return null where no rating exists.
	 */
	Integer getRating();

	/**
	 * Media links for the application, as a list of strings.
	 */
	List<String> getMediaLink();

	/**
	 * Does the app need user authentication
	 *
	 * @return
     */
	boolean isPasscodeRequired();

	/**
	 * Sets the verbosity to be logged
	 *
	 * @param logLevel
     */
	void setLogLevel(ELogLevel logLevel);

	/**
	 * Retrieves the number of info messages that will be sent to the server
	 * 
	 * @return configured log level
	 */
	ELogLevel getLogLevel();

	/**
	 * Returns the number of details configured for the application. All details
	 * associated with the application are returned if they exist.
	 * 
	 * @return a List of Maps
	 * @throws Exception
	 */
	List<Map<String, Object>> getDetail() throws Exception;

	/**
	 * Retrieves details for the application from the server and refreshes the
	 * cache.
	 *
	 * @param ignoreCache
	 * @return
	 * @throws Exception
	 */
	List<Map<String, Object>> getDetail(boolean ignoreCache) throws Exception;

	/**
	 * Unlike the list-returning overloads, this looks up one application by appKey and returns it
	 * as an IApplication. ignoreCache is passed as in getDetail(boolean).
	 */
	IApplication getDetail(String appKey, boolean ignoreCache) throws Exception;

	/**
	 * Update the application in the repository regardless of changes. This
	 * option will update the rating and install count of the application.
	 * 
	 * @throws Exception
	 */

	void postApplicationUpdate() throws Exception;

	/**
	 * Does this application have a newer version
	 *
	 * @return
	 */
	boolean isUpdateable();

	/**
	 * Returns the operating system that the application is packaged for
	 * 
	 * @return
	 */
	EOperatingSystem getOperatingSystem();

	/**
	 * Does this app use external sign-on?
	 *
	 * @return
	 */
	boolean isExternalApp();

	/**
	 * Does the app allow root access?
	 *
	 * @return
	 */
	boolean isAllowRootedAccess();

	/**
	 * Is saving credentials allowed?
	 *
	 * @return
	 */
	boolean isAllowSaveCredential();

	/**
	 * Returns a hash of the application file
	 * 
	 * @return
	 */
	String getHash();

	/**
	 * Returns the registration mode of the app
	 * 
	 * @return
	 */
	String getRegistrationMode();

	/**
	 * Returns the unique identifier used when syncing an application
	 *
	 * @return a String
	 */
	String getKey();

	/**
	 * Creates a rating for this app.
	 */
	void createRating(int rating, String comment) throws Exception;

}
