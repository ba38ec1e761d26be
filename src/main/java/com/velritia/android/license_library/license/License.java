/*
 * Holds the terms of one licence, built from decrypted JSON by fromJSON: the device identity,
 * expiry time, lock and grace-day settings, update permission, version ceiling and parallel task
 * limit. LicenseUtils reads these through package-private getters to decide validity, blocked
 * state and thread count. getBlockTime combines expiry and grace days into the moment after which
 * an invalid licence counts as blocked.
 */
package com.velritia.android.license_library.license;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class License {

    private String appId;
    /**
     * Milliseconds on the same scale as Calendar time, since LicenseUtils compares it directly
     * with the current time.
     */
    private Long expireDate;
    private Boolean lockAfterExpiration;
    private Integer notificationDelayHours;
    private Integer additionalDaysCount;
    private Boolean isUpdateAllowed;
    private String maxOcrVersion;
    private Integer maxParallelTasks;

    /**
     * Parameter order differs from field order; fromJSON passes values positionally in this order,
     * update flag before version and task limit before notification and extra days.
     */
    private License(String appId, Long expireDate, Boolean lockAfterExpiration,
                    Boolean isUpdateAllowed, String maxOcrVersion, Integer maxParallelTasks,
                    Integer notificationDelayHours, Integer additionalDaysCount) {
        this.appId = appId;
        this.expireDate = expireDate;
        this.lockAfterExpiration = lockAfterExpiration;
        this.isUpdateAllowed = isUpdateAllowed;
        this.maxParallelTasks = maxParallelTasks;
        this.notificationDelayHours = notificationDelayHours;
        this.additionalDaysCount = additionalDaysCount;
        this.maxOcrVersion = maxOcrVersion;
    }

    String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    Long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Long expireDate) {
        this.expireDate = expireDate;
    }

    Boolean isLockAfterExpiration() {
        return lockAfterExpiration;
    }

    public void setLockAfterExpiration(Boolean lockAfterExpiration) {
        this.lockAfterExpiration = lockAfterExpiration;
    }

    public Integer getNotificationDelayHours() {
        return notificationDelayHours;
    }

    public void setNotificationDelayHours(Integer notificationDelayHours) {
        this.notificationDelayHours = notificationDelayHours;
    }

    public Integer getAdditionalDaysCount() {
        return additionalDaysCount;
    }

    public void setAdditionalDaysCount(Integer additionalDaysCount) {
        this.additionalDaysCount = additionalDaysCount;
    }

    Boolean getUpdateAllowed() {
        return isUpdateAllowed;
    }

    public void setUpdateAllowed(Boolean updateAllowed) {
        isUpdateAllowed = updateAllowed;
    }

    String getMaxOcrVersion() {
        return maxOcrVersion;
    }

    public void setMaxOcrVersion(String maxOcrVersion) {
        this.maxOcrVersion = maxOcrVersion;
    }

    Integer getMaxParallelTasks() {
        return maxParallelTasks;
    }

    public void setMaxParallelTasks(Integer maxParallelTasks) {
        this.maxParallelTasks = maxParallelTasks;
    }

    /**
     * Expiry plus additionalDaysCount whole days in milliseconds; e.g. expiry 1,000,000,000 with 2
     * days gives 1,000,000,000 + 172,800,000 = 1,172,800,000. Unboxing throws NullPointerException
     * if a setter left either field null.
     */
    Long getBlockTime() {
        return expireDate + TimeUnit.DAYS.toMillis(additionalDaysCount);
    }

    /**
     * Every field is required: a missing key or a wrong type makes JSONObject throw JSONException,
     * which checkLicense passes up to the checker's error callback.
     */
    static License fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        return new License(
                json.getString(new String(new byte[]{})),
                json.getLong(new String(new byte[]{})),
                json.getBoolean(new String(new byte[]{})),
                json.getBoolean(new String(new byte[]{})),
                json.getString(new String(new byte[]{})),
                json.getInt(new String(new byte[]{})),
                json.getInt(new String(new byte[]{})),
                json.getInt(new String(new byte[]{})));

    }
}
