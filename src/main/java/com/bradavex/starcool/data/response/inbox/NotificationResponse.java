/*
 * Carries one inbox notification that Gson parses from JSON: its name, type, content, language,
 * date, link, target email and numeric id. Each value has a getter and a setter, and the class has
 * no other logic.
 */
package com.bradavex.starcool.data.response.inbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationResponse {

    /**
     * Most server keys start with a capital letter or use short forms such as NotifContent, so
     * each field needs its SerializedName to bind; the Java names alone would not match the JSON.
     */
    @SerializedName("NotificationDate")
    @Expose
    private String notificationDate;
    @SerializedName("NotifContent")
    @Expose
    private String notifContent;
    @SerializedName("Language")
    @Expose
    private String language;
    @SerializedName("NotifName")
    @Expose
    private String notifName;
    /**
     * The id is a boxed Integer, so it stays null when the key is missing from the JSON instead of
     * becoming 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("NotificationLink")
    @Expose
    private String notificationLink;

    @SerializedName("NotifType")
    @Expose
    private String notifType;

    /**
     * The key spelling EmailToSentNotif must match the server exactly, and the Java field keeps
     * the same spelling.
     */
    @SerializedName("EmailToSentNotif")
    @Expose
    private String emailToSentNotif;

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public String getNotifContent() {
        return notifContent;
    }

    public void setNotifContent(String notifContent) {
        this.notifContent = notifContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNotifName() {
        return notifName;
    }

    public void setNotifName(String notifName) {
        this.notifName = notifName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNotificationLink() {
        return notificationLink;
    }

    public void setNotificationLink(String notificationLink) {
        this.notificationLink = notificationLink;
    }

    public String getNotifType() {
        return notifType;
    }

    public void setNotifType(String notifType) {
        this.notifType = notifType;
    }

    public String getEmailToSentNotif() {
        return emailToSentNotif;
    }

    public void setEmailToSentNotif(String emailToSentNotif) {
        this.emailToSentNotif = emailToSentNotif;
    }
}
