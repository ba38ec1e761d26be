/*
 * The three modes a warranty screen can run in, in a fixed declaration order.
 */
package com.bradavex.starcool.ui.warranty;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WarrantyMode {
    WARRANTY_CHECK("WARRANTY_CHECK"),
    MODIFICATION_LOOK_UP("MODIFICATION_LOOK_UP"),
    NEW_ITEM_DEFECT("NEW_ITEM_DEFECT");

    /**
     * Built once from values() and shared by every call to getEntries, in declaration order.
     */
    private static final EnumEntries<WarrantyMode> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<WarrantyMode> getEntries() {
        return entries;
    }

    WarrantyMode(String value) {}
}
