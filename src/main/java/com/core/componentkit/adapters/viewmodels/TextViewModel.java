/*
 * Row model holding one text string besides the item type and unique id kept by BaseViewModel.
 */
package com.core.componentkit.adapters.viewmodels;

/**
 * Row showing a text.
 */
public class TextViewModel extends BaseViewModel {
    private String text;

    public TextViewModel(int itemType, long uniqueId, String text) {
        super(itemType, uniqueId);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
