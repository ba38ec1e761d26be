/*
 * Offers one static method that takes no arguments and does nothing.
 */
package com.bradavex.starcool.ui;

public final class ActivityUtils {
    public static void noOp() {
    }
}
