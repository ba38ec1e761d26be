package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Free-text row; the holder writes what is typed back into the model.
 */
public class MciEditTextSimpleViewModel extends BaseViewModel {
    private String text;

    public MciEditTextSimpleViewModel(long uniqueId, String text) {
        super(MciBaseViewModel.Types.SIMPLE_EDIT_TEXT_VIEW_MODEL, uniqueId);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
