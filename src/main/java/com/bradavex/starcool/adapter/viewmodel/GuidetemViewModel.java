package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Immutable row with code GUIDE_ITEM_MODEL. It has the same fields as AlarmItemViewModel but no
 * guide or language data.
 */
public class GuidetemViewModel extends BaseViewModel {
    private final int icon;
    private final String str;
    private final int flag;
    private final String link;

    public GuidetemViewModel(int uniqueId, int icon, String str, int flag, String link) {
        super(MciBaseViewModel.Types.GUIDE_ITEM_MODEL, uniqueId);
        this.icon = icon;
        this.str = str;
        this.flag = flag;
        this.link = link;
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
}
