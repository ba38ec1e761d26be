/*
 * Tracks a capture control's label, how many images it holds and an error message, each with a
 * getter and setter.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Row with code IMAGE_CAPTURE_CONTROL_MODEL. imageCount starts at 0 and errorMessgae is null until
 * set.
 */
public class ImageCaptureControlViewModel extends BaseViewModel {
    private String controlLabel,errorMessgae;
    /**
     * setImageCount accepts any int, including negatives; no bounds are checked.
     */
    private int imageCount;

    public ImageCaptureControlViewModel(long uniqueId, String controlLabel) {
        super(MciBaseViewModel.Types.IMAGE_CAPTURE_CONTROL_MODEL, uniqueId);
        this.controlLabel = controlLabel;
    }

    public String getControlLabel() {
        return controlLabel;
    }

    public void setControlLabel(String controlLabel) {
        this.controlLabel = controlLabel;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getErrorMessgae() {
        return errorMessgae;
    }

    /**
     * Passing null returns the message to its initial state.
     */
    public void setErrorMessgae(String errorMessgae) {
        this.errorMessgae = errorMessgae;
    }
}
