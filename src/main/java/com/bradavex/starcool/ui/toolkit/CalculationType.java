/*
 * Lists four kinds of toolkit calculation. getEntries returns a list of these constants, built
 * once from values() when the enum class is initialised.
 */
package com.bradavex.starcool.ui.toolkit;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CalculationType {
    Temperature,
    Resistance,
    R134a,
    R513A;

    private static final EnumEntries<CalculationType> ENTRIES;

    @NotNull
    public static EnumEntries<CalculationType> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
