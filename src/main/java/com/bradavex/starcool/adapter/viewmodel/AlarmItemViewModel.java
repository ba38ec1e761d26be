/*
 * Immutable alarm row holding an icon, a text, an int flag, a link, a guide type, a guide id and a
 * language, all set once in the constructor.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class AlarmItemViewModel extends BaseViewModel {
    private final int icon;
    private final String str;
    private final int flag;
    private final String link;
    private final String guideType;
    private final String guideId;
    private final String language;

    public AlarmItemViewModel(int uniqueId, int icon, String str, int flag, String link,String guideType,String guideId,String language) {
        // The row type is the literal 2002, not a MciBaseViewModel.Types constant like the other
        // rows here.
        super(2002, uniqueId);
        this.icon = icon;
        this.str = str;
        this.flag = flag;
        this.link = link;
        this.guideType = guideType;
        this.guideId = guideId;
        this.language = language;
    }

    public String getLink() {
        return link;
    }

    public int getIcon() {
        return icon;
    }

    public String getStr() {
        return str;
    }

    public int getFlag() {
        return flag;
    }

    public String getGuideType() {
        return guideType;
    }

    public String getGuideId() {
        return guideId;
    }

    public String getLanguage() {
        return language;
    }
}
