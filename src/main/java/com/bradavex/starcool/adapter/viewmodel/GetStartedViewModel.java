/*
 * Intro row with an image, a title and a subtitle, all fixed at construction.
 */
package com.bradavex.starcool.adapter.viewmodel;

import android.support.annotation.DrawableRes;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Immutable intro row with code GET_STARTED_MODEL. resDrawable must be a drawable resource id.
 */
public class GetStartedViewModel extends BaseViewModel {
    private final int resDrawable;
    private final String title;
    private final String subTitle;

    public GetStartedViewModel(long uniqueId, @DrawableRes int resDrawable, String title, String subTitle) {
        super(MciBaseViewModel.Types.GET_STARTED_MODEL, uniqueId);
        this.resDrawable = resDrawable;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getResDrawable() {
        return resDrawable;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
