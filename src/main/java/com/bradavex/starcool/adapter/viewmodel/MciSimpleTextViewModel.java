/*
 * A text row tagged SIMPLE_TEXT_VIEW_MODEL that keeps its own text field. getText returns that
 * field, so setText changes the result without touching whatever the base class holds.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.TextViewModel;

public class MciSimpleTextViewModel extends TextViewModel {

    private String text;

    public MciSimpleTextViewModel(int uniqueId, String text) {
        super(MciBaseViewModel.Types.SIMPLE_TEXT_VIEW_MODEL, uniqueId, text);
        this.text=text;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
