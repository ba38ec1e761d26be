/*
 * Holds one alarm or warning row: code value, type text, code title, styled description and type
 * color, each with a getter and setter.
 */
package com.bradavex.starcool.adapter.viewmodel;

import android.text.Spanned;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Value row for one alarm or warning, with code DASH_HIS_ALAR_WAR_VALUES. The description is a
 * Spanned, so its text styling is kept.
 */
public class DashHisAlarmsWarnsValueViewModel extends BaseViewModel {

    /**
     * The fields are package-private, so classes in this package can also write them directly
     * without going through the setters.
     */
    String alarmCodeValue;
    String alarmTypeText;
    String alarmCodeTitle;
    Spanned alarmCodeDescription;
    /**
     * A plain int that the constructor stores without checking.
     */
    int alarmTypeColor;

    /**
     * The parameter order differs from the field order: the color comes last, after the
     * description.
     */
    public DashHisAlarmsWarnsValueViewModel(long uniqueId, String alarmCodeValue,
                                            String alarmTypeText, String alarmCodeTitle,
                                            Spanned alarmCodeDescription, int alarmTypeColor) {
        super(MciBaseViewModel.Types.DASH_HIS_ALAR_WAR_VALUES, uniqueId);
        this.alarmCodeValue = alarmCodeValue;
        this.alarmTypeText = alarmTypeText;
        this.alarmTypeColor = alarmTypeColor;
        this.alarmCodeTitle = alarmCodeTitle;
        this.alarmCodeDescription = alarmCodeDescription;

    }

    public String getAlarmCodeValue() {
        return alarmCodeValue;
    }

    public void setAlarmCodeValue(String alarmCodeValue) {
        this.alarmCodeValue = alarmCodeValue;
    }

    public String getAlarmTypeText() {
        return alarmTypeText;
    }

    public void setAlarmTypeText(String alarmTypeText) {
        this.alarmTypeText = alarmTypeText;
    }

    public String getAlarmCodeTitle() {
        return alarmCodeTitle;
    }

    public void setAlarmCodeTitle(String alarmCodeTitle) {
        this.alarmCodeTitle = alarmCodeTitle;
    }

    public Spanned getAlarmCodeDescription() {
        return alarmCodeDescription;
    }

    /**
     * Keeps the given reference; no copy is made here.
     */
    public void setAlarmCodeDescription(Spanned alarmCodeDescription) {
        this.alarmCodeDescription = alarmCodeDescription;
    }

    public int getAlarmTypeColor() {
        return alarmTypeColor;
    }

    public void setAlarmTypeColor(int alarmTypeColor) {
        this.alarmTypeColor = alarmTypeColor;
    }



}
