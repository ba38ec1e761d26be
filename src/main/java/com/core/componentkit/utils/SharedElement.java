package com.core.componentkit.utils;

import android.view.View;

/**
 * A view and its transition name, shared between two fragments.
 */
public class SharedElement {
    private View view;
    private String name;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
