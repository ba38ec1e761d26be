/*
 * Immutable header with a title and four strings. Each of its two constructors fills a different
 * subset and sets the rest to "", so a getter for an unused field returns an empty string rather
 * than null.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class AlarmDetailsHeaderViewModel extends BaseViewModel {
    private final String str;
    private final String str1;
    private final String str2;
    private final String str3;
    private final String str4;

    /**
     * title is stored as str; str4 is left empty.
     */
    public AlarmDetailsHeaderViewModel(long uniqueId, String title, String str1, String str2, String str3) {
        super(MciBaseViewModel.Types.ALARM_DETAILS_HEADER, uniqueId);
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str = title;
        this.str4 = "";
    }

    /**
     * No title in this form: str and str3 are empty and str4 is filled.
     */
    public AlarmDetailsHeaderViewModel(long uniqueId, String str1, String str2, String str4) {
        super(MciBaseViewModel.Types.ALARM_DETAILS_HEADER, uniqueId);
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = "";
        this.str4 = str4;
        this.str = "";
    }

    public String getStr() {
        return str;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }

    public String getStr3() {
        return str3;
    }

    public String getStr4() {
        return str4;
    }
}
