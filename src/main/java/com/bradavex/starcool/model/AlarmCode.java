/*
 * Holds the text, links and status of one alarm code in one language, with a getter and setter per
 * field and no checks. Every field is a String and starts null until set, so readers must allow
 * for nulls. No serialVersionUID is declared, so Java derives one from the class shape. Adding,
 * removing or retyping a field therefore makes copies serialized under the earlier shape
 * unreadable.
 */
package com.bradavex.starcool.model;

import java.io.Serializable;

/**
 * One alarm code of the old alarm_codes table, in one language. Serializable, as it is handed on
 * inside argument maps.
 */
public class AlarmCode implements Serializable {

    private String alarmCode;
    private String alarmCodeId;
    private String alarmStatus;
    private String alarmTitle;
    private String alarmType;
    private String cause;
    private String criteria;
    private String desc;
    private String imageUrl;
    /**
     * Tells which language the text fields are in, so the same alarm code can appear once per
     * language.
     */
    private String languageIso;
    /**
     * Kept as text; nothing here parses or compares it.
     */
    private String lastModifiedTime;
    private String name;
    private String pdfLink;
    private String troubleShooting;
    private String videoLink;

    public String getAlarmCode() {
        return alarmCode;
    }

    /**
     * Every setter stores any value as given, null included, with no validation or trimming.
     */
    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getAlarmCodeId() {
        return alarmCodeId;
    }

    public void setAlarmCodeId(String alarmCodeId) {
        this.alarmCodeId = alarmCodeId;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getAlarmTitle() {
        return alarmTitle;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLanguageIso() {
        return languageIso;
    }

    public void setLanguageIso(String languageIso) {
        this.languageIso = languageIso;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public String getTroubleShooting() {
        return troubleShooting;
    }

    public void setTroubleShooting(String troubleShooting) {
        this.troubleShooting = troubleShooting;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }
}
