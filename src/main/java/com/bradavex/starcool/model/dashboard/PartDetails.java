/*
 * Wraps a list of PartDetail items; the constructor and setter store the given list itself, not a
 * copy.
 */
package com.bradavex.starcool.model.dashboard;

import java.util.List;

public class PartDetails {

    List<PartDetail> partDetails;

    public PartDetails(List<PartDetail> partDetails) {
        this.partDetails = partDetails;
    }

    public List<PartDetail> getPartDetails() {
        return partDetails;
    }

    public void setPartDetails(List<PartDetail> partDetails) {
        this.partDetails = partDetails;
    }
}
