package com.jalvalia.android.utils;

/**
 * String checks used by the value types.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the text is not empty and holds only decimal digits.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
