/*
 * Holds the catalog data of one app and talks to the app service about it. Instances come from a
 * service response map, from a Parcel, or empty. The map constructor copies only the keys present,
 * while the Parcel constructor reads fields in the exact order writeToParcel writes them. The
 * getDetail methods, createRating and postApplicationUpdate build URLs from the session's app URL
 * and send them through ServiceCall with auth headers from buildHeaderMap. They then sort the
 * result by HTTP code: 200 passes, 204 is handled differently per call, and any other code goes to
 * handleError.
 */
package com.jalvalia.android.api.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jalvalia.android.api.ELogLevel;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IApplication;
import com.jalvalia.android.impl.Policy;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.EError;
import com.jalvalia.android.utils.EOperatingSystem;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Application POJO object
 */
public class Application extends Common implements IApplication, Parcelable {
    
    /**
     * Identifies the app in the detail and ratings URLs built here and is sent as app_key by
     * postApplicationUpdate. It is filled from the map key "key" via toString, so a numeric key
     * becomes its text.
     */
    private String appKey;
    private String name;
    private String modificationDate;
    private String appVersion;
    private String appVersionName;
    private String description;
    private String registrationMode;
    private String downloadUri;
    private String mediaLinks;
    /**
     * Sent as app_version by postApplicationUpdate, so that call reports the hash rather than
     * appVersion.
     */
    private String hash;
    /**
     * Kept as text; the map constructor uses String.valueOf, so a numeric size such as 1024
     * becomes "1024".
     */
    private String appSize;
    /**
     * Static, so one value is shared by every Application instance; getPolicy returns it.
     */
    private static Policy policy = null;
    private String appPackageName;
    private boolean externalApp;
    private List<String> categories;
    private List<String> media;
    /**
     * Null when the map has no operating_system, but a Parcel with an empty or null name yields
     * ANDROID instead.
     */
    private EOperatingSystem operatingSystem;
    /**
     * Primitive, so it is 0 when the map has no numeric rating, but 2 when a parcel carries a
     * non-numeric value.
     */
    private int rating;
    
    /**
     * Set from the map by parsing text, so only a case-insensitive "true" makes it true.
     */
    private boolean updateable = false;
    
    private String titleColor;
    private String titleTextColor;
    private String bodyColor;
    private String bodyTextColor;
    private String bodyHeaderColor;
    private String bodySubheaderColor;
    private String menuColor;
    private String menuTextColor;

    /**
     * All three security flags stay false unless their map key is present and its text parses as
     * true.
     */
    private boolean passcodeRequired = false;
    private boolean allowRootedAccess = false;
    private boolean allowSaveCredential = false;
    /**
     * logLevel and latestBuildDate are neither written to nor read from a parcel, so a copy
     * rebuilt from a Parcel has them null.
     */
    private ELogLevel logLevel;
    private String latestBuildDate;

    /**
     * Empty constructor for the application component. 
     */
    public Application() {
        super();
    }
    
    /**
     * Accepts a {@link Parcel} object that contains the raw bytes that were
     * deserialized from the {@link Parcelable} interface.  This object's
     * private fields should be marshalled from the values in the parcel
     * @param in
     */
    public Application(Parcel in) {
        // Reads must follow writeToParcel's order and types exactly. Parcel values are positional,
        // so moving or dropping one line shifts every later field.
        name = in.readString();
        appKey = in.readString();
        description = in.readString();
        hash = in.readString();
        registrationMode = in.readString();
        downloadUri = in.readString();
        mediaLinks = in.readString();
        modificationDate = in.readString();
        appVersion = in.readString();
        appVersionName = in.readString();
        appSize = in.readString();
        appPackageName = in.readString();
        externalApp = in.readByte() != 0;
        // readStringList fills an existing list, so a fresh list is made first; the result is
        // always a mutable list, never null.
        categories = Lists.newArrayList();
        in.readStringList(categories);
        
        media = Lists.newArrayList();
        in.readStringList(media);
        
        String os = in.readString();
        // An empty or null name falls back to ANDROID, while a non-empty name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        if (!Strings.isNullOrEmpty(os)) {
            operatingSystem = EOperatingSystem.valueOf(os);
        } else {
            operatingSystem = EOperatingSystem.ANDROID;
        }
        
        String jalvaliaVersion = in.readString();
        // writeToParcel writes rating as text, so 4 becomes "4" and is read back as 4; a null or
        // non-numeric string gives the default 2.
        if (!Strings.isNullOrEmpty(jalvaliaVersion) && NumberUtils.isNumber(jalvaliaVersion)) {
            rating = Integer.valueOf(jalvaliaVersion);
        } else {
            rating = 2;
        }
        
        passcodeRequired = in.readByte() != 0;
        allowRootedAccess = in.readByte() != 0;
        allowSaveCredential = in.readByte() != 0;
        
        titleColor = in.readString();
        titleTextColor = in.readString();
        bodyColor = in.readString();
        bodyTextColor = in.readString();
        bodyHeaderColor = in.readString();
        bodySubheaderColor = in.readString();
        menuColor = in.readString();
        menuTextColor = in.readString();
        
        // Last byte in the stream, matching the last write in writeToParcel.
        updateable = in.readByte() != 0;
    }
    
    /**
     * Marshal the data from the Map into the object's private fields
     * @param appMap
     */
    public Application(Map<String, Object> appMap) {
        // Each field is set only when its key exists, and absent keys leave fields null, false or
        // 0. "key" uses toString, so any value type works, while most string fields are cast and
        // expect String values.
        if (appMap.containsKey("key")) {
            appKey = appMap.get("key").toString();
        }
        
        if (appMap.containsKey("modification_date")) {
            modificationDate = (String) appMap.get("modification_date");
        }
        
        if (appMap.containsKey("bundle_version")) {
            appVersion = (String) appMap.get("bundle_version");
        }
        
        if (appMap.containsKey("version_name")) {
            appVersionName = (String) appMap.get("version_name");
        }
        
        if (appMap.containsKey("build_date")) {
            latestBuildDate = (String) appMap.get("build_date");
        }
        
        if (appMap.containsKey("bundle_identifier")) {
            appPackageName = (String) appMap.get("bundle_identifier");
        }
        
        if (appMap.containsKey("name")) {
            name = (String) appMap.get("name");
        }
        
        if (appMap.containsKey("description")) {
            description = (String) appMap.get("description");
        }
        
        if (appMap.containsKey("hash")) {
            hash = (String) appMap.get("hash");
        }
        
        if (appMap.containsKey("registration_mode")) {
            registrationMode = (String) appMap.get("registration_mode");
        }
        
        if (appMap.containsKey("downloadUri")) {
            downloadUri = (String) appMap.get("downloadUri");
        }
        
        if (appMap.containsKey("title_color")) {
            titleColor = (String) appMap.get("title_color");
        }
        
        if (appMap.containsKey("title_text_color")) {
            titleTextColor = (String) appMap.get("title_text_color");
        }
        
        if (appMap.containsKey("body_color")) {
            bodyColor = (String) appMap.get("body_color");
        }
        
        if (appMap.containsKey("body_text_color")) {
            bodyTextColor = (String) appMap.get("body_text_color");
        }
        
        if (appMap.containsKey("body_header_color")) {
            bodyHeaderColor = (String) appMap.get("body_header_color");
        }
        
        if (appMap.containsKey("body_subheader_color")) {
            bodySubheaderColor = (String) appMap.get("body_subheader_color");
        }
        
        if (appMap.containsKey("menu_color")) {
            menuColor = (String) appMap.get("menu_color");
        }
        
        if (appMap.containsKey("menu_text_color")) {
            menuTextColor = (String) appMap.get("menu_text_color");
        }
        
        if (appMap.containsKey("size")) {
            appSize = String.valueOf(appMap.get("size"));
        }
        
        if (appMap.containsKey("external")) {
            // Cast to Boolean, so this key needs a JSON boolean, not the text "true".
            externalApp = (Boolean) appMap.get("external");
        }
        
        // These checks use get() != null, so a key mapped to null is skipped, unlike the
        // containsKey checks above.
        if (appMap.get("operating_system") != null) {
            operatingSystem = EOperatingSystem.valueOf(appMap.get("operating_system").toString());
        }
        
        // isNumber accepts decimals and createNumber keeps them, so "4.5" becomes a Float and
        // intValue truncates it to 4.
        if (appMap.get("rating") != null && NumberUtils.isNumber(appMap.get("rating").toString())) {
            rating = NumberUtils.createNumber(appMap.get("rating").toString()).intValue();
        }
        
        if (appMap.get("updateable") != null) {
            updateable = Boolean.parseBoolean(appMap.get("updateable").toString());
        }
        
        // The text must match an ELogLevel constant name exactly, or valueOf throws.
        if (appMap.get("log_level") != null) {
            logLevel = ELogLevel.valueOf(appMap.get("log_level").toString());
        }
        
        
        // A missing categories key gives an immutable empty list, so callers of getCategories
        // cannot add to it in that case.
        if (appMap.containsKey("categories")) {
            categories = (List<String>) appMap.get("categories");
        } else {
            categories = Collections.emptyList();
        }
        
        // containsKey is checked first, so a missing key short-circuits to false before get() is
        // called.
        this.passcodeRequired = appMap.containsKey("require_passcode") && Boolean.parseBoolean(appMap.get("require_passcode").toString());
        this.allowRootedAccess = appMap.containsKey("allow_rooted_device") && Boolean.parseBoolean(appMap.get("allow_rooted_device").toString());
        this.allowSaveCredential = appMap.containsKey("allow_save_credentials") && Boolean.parseBoolean(appMap.get("allow_save_credentials").toString());
        
        //handle the media link
        if (appMap.containsKey("mediaLinks") && appMap.get("mediaLinks") instanceof List) {
            media = Utils.getMediaList((List) appMap.get("mediaLinks"));
        }
    }
    
    @Override
    public String getTitleColor() {
        return this.titleColor;
    }
    
    @Override
    public String getTitleTextColor() {
        return this.titleTextColor;
    }
    
    @Override
    public String getBodyColor() {
        return this.bodyColor;
    }
    
    @Override
    public String getBodyTextColor() {
        return this.bodyTextColor;
    }
    
    @Override
    public String getBodyHeaderColor() {
        return this.bodyHeaderColor;
    }
    
    @Override
    public String getBodySubheaderColor() {
        return this.bodySubheaderColor;
    }
    
    @Override
    public String getMenuColor() {
        return this.menuColor;
    }
    
    @Override
    public String getMenuTextColor() {
        return this.menuTextColor;
    }
    
    @Override
    public boolean isPasscodeRequired() {
        return this.passcodeRequired;
    }
    
    @Override
    public boolean isAllowRootedAccess() {
        return this.allowRootedAccess;
    }
    
    @Override
    public boolean isAllowSaveCredential() {
        return this.allowSaveCredential;
    }
    
    @Override
    public EOperatingSystem getOperatingSystem() {
        return this.operatingSystem;
    }
    
    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    @Override
    public Integer getRating() {
        return this.rating;
    }
    
    @Override
    public boolean isUpdateable() {
        return this.updateable;
    }
    
    @Override
    public void setLogLevel(ELogLevel level) {
        this.logLevel = level;
    }
    
    @Override
    public ELogLevel getLogLevel() {
        return this.logLevel;
    }
    
    @Override
    public String getKey() {
        return this.appKey;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public String getModifiedDate() {
        return this.modificationDate;
    }
    
    @Override
    public String getAppVersion() {
        return this.appVersion;
    }
    
    @Override
    public String getAppVersionName() {
        return appVersionName;
    }
    
    @Override
    public String getAppSize() {
        return this.appSize;
    }
    
    /**
     * Returns the shared static policy, the same for every instance.
     */
    public Policy getPolicy() {
        return policy;
    }
    
    @Override
    public String getDescription() {
        return this.description;
    }
    
    @Override
    public String getRegistrationMode() {
        return this.registrationMode;
    }
    
    @Override
    public String getDownloadUri() {
        return this.downloadUri;
    }
    
    public String getAppKey() {
        return this.appKey;
    }
    
    @Override
    public String getHash() {
        return this.hash;
    }
    
    @Override
    public String getIconUrl() {
        // A base without a trailing slash gets one, so the result is base +
        // "/client-api/api/apps/" + key + "?type=icon".
        StringBuilder url = new StringBuilder();
        try {
            String appUrl = Session.getInstance().getAppUrl();
            url.append(appUrl);
            if (!appUrl.endsWith("/")) {
                url.append("/");
            }
            
            url.append("client-api/api/apps/");
            url.append(appKey);
            url.append("?type=icon");
        } catch (Exception e) {
            Log.wtf(Application.class.getCanonicalName(), e);
            url.append("images/no_icon.png");
        }
        return url.toString();
    }
    
    @Override
    public List<Map<String, Object>> getDetail() throws Exception {
        // Defaults to allowing the cache.
        return this.getDetail(false);
    }
    
    @Override
    public List<Map<String, Object>> getDetail(boolean blockCacheUsage) throws Exception {
        // String.valueOf turns a null appKey into the text "null". Errors from getAppDetail are
        // thrown before the try block and reach the caller unchanged; only parsing errors become
        // UNKNOWN_ERROR.
        String out = getAppDetail(String.valueOf(appKey), blockCacheUsage);
        Map<String, Object> jsonMap = null;
        try {
            jsonMap = (Map<String, Object>) mapper.readValue(out, typeMapStringObject);
            // The result is the mediaLinks list only when it exists, is a List and is not empty;
            // every other parsed response falls through to an empty list.
            if (jsonMap != null && jsonMap.containsKey("mediaLinks") && jsonMap.get("mediaLinks") != null && jsonMap.get("mediaLinks") instanceof List) {
                List<Map<String, Object>> mediaLinks = (List<Map<String, Object>>) jsonMap.get("mediaLinks");
                if (mediaLinks != null && !mediaLinks.isEmpty()) {
                    return mediaLinks;
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        
        return Collections.emptyList();
    }
    
    @Override
    public IApplication getDetail(String appKey, boolean blockCacheUsage) throws Exception {
        // Uses the given key, not this object's field, and returns a new Application built from
        // the whole detail map; this instance is not changed.
        String out = getAppDetail(appKey, blockCacheUsage);
        Map<String, Object> jsonMap = null;
        try {
            jsonMap = mapper.readValue(out, new TypeReference<Map<String, Object>>() {
            });
            return new Application(jsonMap);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
    }
    
    /**
     * Shared by both getDetail variants. It builds base URL + Constants.getAppDetails() + key +
     * "/details", sends a GET with the session's auth token, and returns the raw body text for the
     * caller to parse.
     */
    private String getAppDetail(String appKey, boolean blockCacheUsage) throws Exception {
        StringBuilder url = new StringBuilder(Session.getInstance().getAppUrl());
        if (!Session.getInstance().getAppUrl().endsWith("/")) {
            url.append("/");
        }
        
        Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
        
        url.append(Constants.getAppDetails());
        url.append(appKey);
        url.append("/details");
        
        Map<String, Object> response = new ServiceCall(url.toString(), "GET", null, headers, blockCacheUsage).executeRequest();
        String out = null;
        int code = 0;
        
        // A null map means the call produced no response at all, which is reported as
        // UNKNOWN_ERROR.
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        
        // Expects both the code and response keys; code is parsed from its text, so "200" becomes
        // 200.
        code = Integer.valueOf(response.get("code").toString());
        out = response.get("response").toString();
        
        switch (code) {
            case 204:
                // For details a 204 is an error carrying the HTTP code and a message, since there
                // is nothing to parse.
                throw new JalvaliaException(EError.UNKNOWN_ERROR)
                        .add("http_code", response.get("code").toString())
                        .add("exception", "No App details found");
            case 200:
                break;
            default:
                // Other codes go to handleError with the code text and body; if that call returns,
                // the body is still returned.
                handleError(response.get("code").toString(), out);
                break;
        }
        
        return out;
    }
    
    @Override
    public void createRating(int rating, String comment) throws Exception {
        // Posts rating and comment to the same detail base path ending in /ratings; the body of a
        // successful reply is not used.
        StringBuilder url = new StringBuilder(Session.getInstance().getAppUrl());
        if (!Session.getInstance().getAppUrl().endsWith("/")) {
            url.append("/");
        }
        
        Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
        
        Map<String, Object> params = Maps.newHashMap();
        params.put("rating", rating);
        params.put("comment", comment);
        
        url.append(Constants.getAppDetails());
        url.append(appKey);
        url.append("/ratings");
        
        // The false argument is the flag getAppDetail passes as blockCacheUsage, so the cache is
        // not blocked here.
        Map<String, Object> response = new ServiceCall(url.toString(), "POST", params, headers, false).executeRequest();
        
        String out = null;
        int code = 0;
        
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        
        code = Integer.valueOf(response.get("code").toString());
        out = response.get("response").toString();
        
        switch (code) {
            // Here a 204 is accepted: after the warning it falls through into the 200 case, so no
            // error is raised.
            case 204:
                // accept no data returned from service call
                Log.w(this.getClass().getCanonicalName(), "App doesn't have screen shots");
            case 200:
                break;
            default:
                handleError(response.get("code").toString(), out);
                break;
        }
    }
    
    @Override
    public void postApplicationUpdate() throws Exception {
        
        // Reports this app's hash as app_version together with its key. The update path is
        // appended directly to the app URL with no slash check, so the joining slash has to come
        // from one of those two parts.
        Map<String, Object> headers = buildHeaderMap(Session.getInstance().getAuthToken());
        
        Map<String, Object> params = Maps.newHashMap();
        params.put("app_version", getHash());
        params.put("app_key", getAppKey());

        Map<String, Object> response = new ServiceCall(Session.getInstance().getAppUrl() + Constants.postDeviceApplicationUpdate(), "POST", params, headers, false).executeRequest();
        
        String out = null;
        int code = 0;
        
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        
        code = Integer.valueOf(response.get("code").toString());
        out = response.get("response").toString();
        
        switch (code) {
            // As in createRating, a 204 logs a warning and then falls into the 200 case as
            // success.
            case 204:
                // accept no data returned from service call
                Log.w(this.getClass().getCanonicalName(), "App doesn't have screen shots");
            case 200:
                break;
            default:
                handleError(response.get("code").toString(), out);
                break;
        }
    }
    
    @Override
    public boolean isExternalApp() {
        return this.externalApp;
    }
    
    @Override
    public List<String> getMediaLink() {
        return media;
    }
    
    @Override
    public List<String> getCategories() {
        return categories;
    }
    
    @Override
    public String getAppPackageName() {
        return this.appPackageName;
    }
    
    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
    
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout read by the Parcel constructor, so any added
        // field must be written and read at the same position in both.
        dest.writeString(name);
        dest.writeString(appKey);
        dest.writeString(description);
        dest.writeString(hash);
        dest.writeString(registrationMode);
        dest.writeString(downloadUri);
        dest.writeString(mediaLinks);
        dest.writeString(modificationDate);
        dest.writeString(appVersion);
        dest.writeString(appVersionName);
        dest.writeString(appSize);
        dest.writeString(appPackageName);
        dest.writeByte((byte) (externalApp ? 1 : 0));
        dest.writeStringList(categories);
        dest.writeStringList(media);
        
        // The OS and rating are written as text so the reader can fall back to defaults. A null OS
        // is written as a null string.
        dest.writeString(operatingSystem == null ? null : operatingSystem.name());
        dest.writeString(String.valueOf(rating));
        
        dest.writeByte((byte) (passcodeRequired ? 1 : 0));
        dest.writeByte((byte) (allowRootedAccess ? 1 : 0));
        dest.writeByte((byte) (allowSaveCredential ? 1 : 0));
        
        dest.writeString(titleColor);
        dest.writeString(titleTextColor);
        dest.writeString(bodyColor);
        dest.writeString(bodyTextColor);
        dest.writeString(bodyHeaderColor);
        dest.writeString(bodySubheaderColor);
        dest.writeString(menuColor);
        dest.writeString(menuTextColor);
        
        dest.writeByte((byte) (updateable ? 1 : 0));
    }
    
    /**
     * Android's Parcelable machinery uses this field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Application> CREATOR
            = new Parcelable.Creator<Application>() {
                @Override
                public Application createFromParcel(Parcel in) {
                    return new Application(in);
                }
                
                @Override
                public Application[] newArray(int size) {
                    return new Application[size];
                }
            };
    
}
