/*
 * Writes a small PNG to the cache directory and starts the OCR screen with its path. The test
 * checks that the screen settles on the error layout, with a non-empty message and a visible
 * Retry. It then checks that Retry shows the progress bar again and ends on the same message.
 * waitForRefusal polls the main looper until the progress bar is gone and the error layout shows,
 * or 20 seconds pass.
 */
package com.bradavex.starcool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradavex.starcool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The OCR screen started with a photo asks for a licence before it recognises anything; the
 * licence is refused (the check fails closed: this copy's licence server address is blank), so it
 * ends on the refusal with its Retry, and a Retry is refused again.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrReaderLicenceTest {

    @Test
    public void photoEndsOnTheLicenceRefusalWithRetry() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "container.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 64x32 blank bitmap only needs to be a readable image file, since no assertion
            // looks at its pixels.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrReaderActivity.class)
                .putExtra("filePath", photo.getPath());
        // setup() drives the activity through create, start and resume, so the screen's work
        // begins before this returns.
        OcrReaderActivity ocr = Robolectric.buildActivity(OcrReaderActivity.class, intent).setup().get();

        waitForRefusal(ocr);
        TextView retry = ocr.findViewById(R.id.error_retry);
        String refusal = ((TextView) ocr.findViewById(R.id.error_label)).getText().toString();
        assertFalse(refusal.isEmpty());
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        // This is checked before any idling, so the progress bar is caught between the click and
        // the second refusal.
        assertEquals(View.VISIBLE, ocr.findViewById(R.id.progressBar6).getVisibility());
        waitForRefusal(ocr);
        assertEquals(refusal, ((TextView) ocr.findViewById(R.id.error_label)).getText().toString());
    }

    private static void waitForRefusal(OcrReaderActivity ocr) throws InterruptedException {
        View progress = ocr.findViewById(R.id.progressBar6);
        View error = ocr.findViewById(R.id.error_layout);
        // Sleeping lets background threads post their results, and idle() then runs those results
        // on the main looper.
        for (long end = System.currentTimeMillis() + 20000; (progress.getVisibility() == View.VISIBLE
                || error.getVisibility() != View.VISIBLE) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout the loop simply exits, so these asserts are what fail the test.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
