/*
 * Claim stage constants, each paired with a numeric stage code.
 */
package com.bradavex.starcool.enums;

public enum ClaimStage {

    FILE_CLAIM(0);

    private int stage;

    ClaimStage(int stage){
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }
}
