package com.bradavex.starcool.log.utils;

/**
 * Splits telegram text into fixed-size pieces.
 */
public class ParserUtil {

    /**
     * The text cut into pieces of size characters; the last one may be shorter.
     */
    public static String[] splitToNChar(String text, int size) {
        int count = (text.length() + size - 1) / size;
        String[] parts = new String[count];
        for (int i = 0; i < count; i++) {
            parts[i] = text.substring(i * size, Math.min(text.length(), (i + 1) * size));
        }
        return parts;
    }
}
