/*
 * Warranty part event holding a response Value, a more-parts flag and a warranty part module
 * number; the flag is the only field that can change after construction.
 */
package com.bradavex.starcool.commevent;

import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.enums.WarrantyPartModule;

public class MorePartCommEvent extends MciCommEvent {
    private boolean isMoreParts;
    private Value value = null;
    private int warrantyPartModule;


    /**
     * Defaults to no more parts and to the module number of WarrantyPartModule.WARRANTY_CHECK.
     */
    public MorePartCommEvent(int event,Value value) {
        super(event);
        isMoreParts = false;
        this.value = value;
        warrantyPartModule = WarrantyPartModule.WARRANTY_CHECK.getModule();
    }



    public MorePartCommEvent(int event, Value value,boolean moreParts,int warrrantyPartModule) {
        super(event);
        this.value = value;
        this.isMoreParts = moreParts;
        this.warrantyPartModule=warrrantyPartModule;
    }

    public int getWarrantyPartModule() {
        return warrantyPartModule;
    }

    public boolean isMoreParts() {
        return isMoreParts;
    }

    public void setMoreParts(boolean moreParts) {
        isMoreParts = moreParts;
    }

    public Value getValue() {
        return value;
    }

}
