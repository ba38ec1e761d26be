/*
 * Static helpers for the camera screens: vibration, screen size, dp conversion, saving captured
 * photos to app-private storage and querying the device's photo store. getScreensize fills the
 * shared WIDTH and HEIGHT fields, which read 0 until it has run once.
 */
package com.core.cameragallery.utility;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utility {
    /**
     * Shared by all callers; each getScreensize call overwrites them.
     */
    public static int WIDTH, HEIGHT;

    public static void vibe(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator service the call does nothing.
        if (vibrator != null)
            vibrator.vibrate(millis);
    }

    public static void getScreensize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        WIDTH = metrics.widthPixels;
        HEIGHT = metrics.heightPixels;
    }

    /**
     * Height of the navigation bar in portrait, 0 when there is none.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // getMetrics gives the usable height, getRealMetrics the full panel; their difference in
        // pixels is returned, so 2400 real and 2280 usable give 120.
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Scales by densityDpi over 160: at 480 dpi, 10 dp become 30 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Saves a captured JPEG in the private "warranty_claim" directory that the strip lists.
     */
    public static File writeImage(Context context, byte[] jpeg) {
        // getDir creates the directory when it does not exist yet.
        File directory = new ContextWrapper(context).getDir("warranty_claim", Context.MODE_PRIVATE);
        // The stamp has one-second precision, so a second photo in the same second is named with
        // "_1", a third with "_2".
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File photo = new File(directory, "IMG_" + stamp + ".jpg");
        for (int i = 1; photo.exists(); i++)
            photo = new File(directory, "IMG_" + stamp + "_" + i + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg);
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is deleted and the caller gets null.
            photo.delete();
            return null;
        }
        return photo;
    }

    /**
     * The device's photos, newest first.
     */
    public static Cursor getCursor(Context context) {
        // DATA holds the file path; sorting by DATE_TAKEN descending puts the newest first. The
        // resolver may return null.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media._ID};
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    }
}
