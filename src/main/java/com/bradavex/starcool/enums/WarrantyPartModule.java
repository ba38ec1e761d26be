/*
 * Maps numeric warranty-part module ids (1 to 3) to their constants.
 */
package com.bradavex.starcool.enums;

public enum WarrantyPartModule {
    WARRANTY(1),
    WARRANTY_CHECK(2),
    WARRANTY_REPLACEMENT_PART_SELECT(3);

    private int module;

    WarrantyPartModule(int module) {
        this.module = module;
    }

    public int getModule() {
        return module;
    }

    /**
     * Returns the name of the constant with this id, or null if none matches.
     */
    public static String getEnumById(int id) {
        for (WarrantyPartModule cm : WarrantyPartModule.values()) {
            if (id == cm.module) {
                return cm.name();
            }
        }
        return null;
    }

    /**
     * Resolves an id to a constant: getEnum(3) gives WARRANTY_REPLACEMENT_PART_SELECT, and an
     * unknown id such as 0 falls back to WARRANTY.
     */
    public static WarrantyPartModule getEnum(int id) {
        for (WarrantyPartModule cm : WarrantyPartModule.values()) {
            if (id == cm.module) {
                String name = getEnumById(id);
                return Enum.valueOf(WarrantyPartModule.class, name);
            }
        }
        return WARRANTY;
    }
}
