package com.bradavex.starcool.model.warranty;

/**
 * One selectable entry of a claim picker list (a claimable address, a repair or failure
 * description, a refrigerant quantity): its text, its id, whether it is chosen, and whether it is
 * only a hint row that can't be chosen.
 */
public class Item {
    private final String textStr;
    private final String id;
    private boolean checked;
    private final boolean hint;
    private final String b2bUnitAddressPK;
    private String reasonCodeId;
    private String labourHours;
    private String failureDescriptionCode;

    public Item(String textStr, String id, boolean checked, boolean hint, String b2bUnitAddressPK) {
        this.textStr = textStr;
        this.id = id;
        this.checked = checked;
        this.hint = hint;
        this.b2bUnitAddressPK = b2bUnitAddressPK;
    }

    public String getTextStr() {
        return textStr;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHint() {
        return hint;
    }

    public String getB2bUnitAddressPK() {
        return b2bUnitAddressPK;
    }

    public String getReasonCodeId() {
        return reasonCodeId;
    }

    public void setReasonCodeId(String reasonCodeId) {
        this.reasonCodeId = reasonCodeId;
    }

    public String getLabourHours() {
        return labourHours;
    }

    public void setLabourHours(String labourHours) {
        this.labourHours = labourHours;
    }

    public String getFailureDescriptionCode() {
        return failureDescriptionCode;
    }

    public void setFailureDescriptionCode(String failureDescriptionCode) {
        this.failureDescriptionCode = failureDescriptionCode;
    }
}
