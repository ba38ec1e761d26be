package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Row with code 2020. imageCount starts at 0 and errorMessgae is null until set.
 */
public class ImageCaptureControlViewModel extends BaseViewModel {
    private String controlLabel,errorMessgae;
    private int imageCount;

    public ImageCaptureControlViewModel(long uniqueId, String controlLabel) {
        super(2020, uniqueId);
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

    public void setErrorMessgae(String errorMessgae) {
        this.errorMessgae = errorMessgae;
    }
}
