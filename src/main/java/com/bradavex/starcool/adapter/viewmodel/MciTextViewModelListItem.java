/*
 * A list row of type SERIAL_PATTERN_LIST_MODEL that keeps its own text field. The getText override
 * returns that field, so setText updates what getText reports.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.TextViewModel;

public class MciTextViewModelListItem extends TextViewModel {

    private String text;

    public MciTextViewModelListItem(int uniqueId, String text) {
        super(MciBaseViewModel.Types.SERIAL_PATTERN_LIST_MODEL, uniqueId, text);
        this.text =text;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
