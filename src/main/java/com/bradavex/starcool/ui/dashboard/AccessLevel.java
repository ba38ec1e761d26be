/*
 * Three access levels, None, Limited and Full, in that order; entries holds them as an EnumEntries
 * list built once from values().
 */
package com.bradavex.starcool.ui.dashboard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AccessLevel {
   None,
   Limited,
   Full;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<AccessLevel> getEntries() {
      return entries;
   }
}
