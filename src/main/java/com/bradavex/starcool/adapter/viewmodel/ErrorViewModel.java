package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Error row holding one text. Only code ERROR_MODEL is passed, with no id.
 */
public class ErrorViewModel extends BaseViewModel {
    private String text;

    public ErrorViewModel(String text) {
        super(MciBaseViewModel.Types.ERROR_MODEL);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
