/*
 * Text row that keeps its own copy of the failure description plus an optional detailed comment.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.TextViewModel;

/**
 * Text row with code FAILURE_DESC_CHILD_MODEL. detailedComment stays null until set.
 */
public class FailureDescChildViewModel extends TextViewModel {

    private String failureDesc, detailedComment;


    /**
     * text goes both to the base TextViewModel and to failureDesc.
     */
    public FailureDescChildViewModel(int uniqueId, String text) {
        super(MciBaseViewModel.Types.FAILURE_DESC_CHILD_MODEL, uniqueId, text);
        this.failureDesc = text;
    }

    public String getFailureDesc() {
        return failureDesc;
    }

    /**
     * Changes only this class's field; the text given to the base is not touched here.
     */
    public void setFailureDesc(String failureDesc) {
        this.failureDesc = failureDesc;
    }

    public String getDetailedComment() {
        return detailedComment;
    }

    public void setDetailedComment(String detailedComment) {
        this.detailedComment = detailedComment;
    }
}
