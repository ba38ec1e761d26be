package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Error row holding one text. Only code 2007 is passed, with no id.
 */
public class ErrorViewModel extends BaseViewModel {
    private String text;

    public ErrorViewModel(String text) {
        super(2007);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
