/*
 * Maps numeric camera-module ids to their constants and back.
 */
package com.bradavex.starcool.enums;

public enum CameraModule {

    OCR(1),
    WARRANTY_IMAGE(2);

    private int module;

    CameraModule(int module) {
        this.module = module;
    }

    public int getModule() {
        return module;
    }

    /**
     * Linear search; returns the constant's name, or null for an unknown id.
     */
    public static String getEnumById(int id) {
        for (CameraModule cm : CameraModule.values()) {
            if (id == cm.module) {
                return cm.name();
            }
        }
        return null;
    }

    /**
     * Looks up the constant for an id: getEnum(2) gives WARRANTY_IMAGE, and an unknown id such as
     * 7 falls back to OCR.
     */
    public static CameraModule getEnum(int id) {
        for (CameraModule cm : CameraModule.values()) {
            if (id == cm.module) {
                String name = getEnumById(id);
                return Enum.valueOf(CameraModule.class, name);
            }
        }
        return OCR;
    }

}
