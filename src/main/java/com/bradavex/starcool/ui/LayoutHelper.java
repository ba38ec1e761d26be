package com.bradavex.starcool.ui;

/**
 * Offers one static method that takes no arguments and does nothing.
 */
public final class LayoutHelper {
    public static void noOp() {
    }
}
