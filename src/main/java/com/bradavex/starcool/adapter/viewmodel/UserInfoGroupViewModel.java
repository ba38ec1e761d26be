package com.bradavex.starcool.adapter.viewmodel;

import com.bradavex.starcool.customview.MciEditIconView;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * One user detail (employee id, business unit ...) typed into an MciEditIconView.
 */
public class UserInfoGroupViewModel extends BaseViewModel {
    private final String userInfo;
    private String text;
    private final boolean enable;
    private MciEditIconView editText;

    public UserInfoGroupViewModel(long uniqueId, String userInfo, String text, boolean enable) {
        super(MciBaseViewModel.Types.USER_INFO_GROUP_MODEL, uniqueId);
        this.userInfo = userInfo;
        this.text = text;
        this.enable = enable;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnable() {
        return enable;
    }

    public MciEditIconView getEditText() {
        return editText;
    }

    public void setEditText(MciEditIconView editText) {
        this.editText = editText;
    }
}
