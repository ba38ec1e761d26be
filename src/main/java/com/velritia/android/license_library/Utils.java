package com.velritia.android.license_library;

import android.graphics.Bitmap;

/**
 * Image helpers for the recognition engine.
 */
public class Utils {

    /**
     * The bitmap as one grey byte per pixel, row by row (luma of the RGB colour).
     */
    public static byte[] bitmapToGrayArray(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] gray = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (byte) ((((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000);
        }
        return gray;
    }
}
