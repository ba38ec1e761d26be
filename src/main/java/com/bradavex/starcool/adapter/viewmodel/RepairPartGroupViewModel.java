package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import java.util.ArrayList;

/**
 * Expandable group of a repair job with its parts as children.
 */
public class RepairPartGroupViewModel extends BaseViewModel {
    private final String jobTitle;

    public RepairPartGroupViewModel(long uniqueId, String jobTitle, ArrayList<BaseViewModel> childs) {
        super(MciBaseViewModel.Types.REPAIR_PART_GROUP_MODEL, uniqueId, false, false, childs);
        this.jobTitle = jobTitle;
    }

    public String getJobTitle() {
        return jobTitle;
    }
}
