/*
 * Lists five toolkit units: two for pressure, one for resistance and two for temperature.
 * getEntries returns them as a list built once at class initialisation.
 */
package com.bradavex.starcool.ui.toolkit;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UnitOfMeasure {
    Bar,
    Psi,
    Ohm,
    Celsius,
    Fahrenheit;

    private static final EnumEntries<UnitOfMeasure> ENTRIES;

    @NotNull
    public static EnumEntries<UnitOfMeasure> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
