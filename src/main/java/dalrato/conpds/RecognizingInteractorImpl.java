/*
 * Recognizes every photo path in parallel on a fixed thread pool and blocks the calling thread
 * until all tasks end, then hands the path-to-result map to the callback. Each task decodes the
 * file and calls recognizeFile on the shared engine; since doRecog is synchronized, native
 * recognition still runs one call at a time per engine. recognizeFile turns the raw engine bytes
 * into a semicolon-separated string holding status, text, a correctness flag and elapsed
 * milliseconds.
 */
package dalrato.conpds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.velritia.android.license_library.Utils;
import com.velritia.android.license_library.license.OcrSettings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class RecognizingInteractorImpl implements RecognizingInteractor {

    /**
     * Status prefix written when recognition left no text after NUL stripping.
     */
    public static final byte[] BYTES_OCR_FAILURE = new byte[] { 'o', 'c', 'r', '-', 'f', 'a', 'i', 'l', 'u', 'r', 'e', ';'};
    private final CRecogEngine engine;
    private final String[] photos;
    /**
     * Replaced on every startRecog call; the callback receives this live synchronized map.
     */
    private Map<String, String> results;

    public RecognizingInteractorImpl(CRecogEngine engine, String[] photos) {
        this.engine = engine;
        this.photos = photos;
    }

    @Override public void startRecog(int threadsNum, final CallBack callback) {
        // filled from several worker threads
        results = Collections.synchronizedMap(new HashMap<String, String>());
        final ExecutorService taskExecutor = Executors.newFixedThreadPool(threadsNum);
        final long beforeTime = System.nanoTime();
        for (final String pathToFile : photos) {
            Runnable task = new Runnable() {
                public void run() {
                    // An undecodable file gives a null bitmap; recognizeFile catches the resulting
                    // exception, so that path maps to an empty string.
                    Bitmap bitmap = BitmapFactory.decodeFile(pathToFile);
                    final String res = recognizeFile(bitmap);
                    results.put(pathToFile, res);
                }
            };
            taskExecutor.execute(task);
        }
        // shutdown lets queued tasks finish but accepts no new ones; awaitTermination then waits
        // with no practical limit.
        taskExecutor.shutdown();
        try {
            taskExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
        } catch (Exception e) {
            // On interruption only the error is reported, and afterRecognize is never called for
            // this batch.
            callback.exception(e.getMessage());
            return;
        }
        long afterTime = System.nanoTime();
        // Logs elapsed time truncated to whole seconds, so a 2.9 s batch logs 2.
        Log.d("license-server-log", "Time: " + TimeUnit.SECONDS.convert(afterTime - beforeTime, TimeUnit.NANOSECONDS));
        callback.afterRecognize(results);
    }

    private String recognizeFile(Bitmap bitmap) {
        StringBuilder resultBuilder = new StringBuilder();
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            byte[] arrDIB = Utils.bitmapToGrayArray(bitmap);

            long before = System.currentTimeMillis();
            byte[] arrResult = engine.doRecog(arrDIB, width, height, 0.0f);
            // Recycled right after recognition; the bitmap was decoded inside this task and is not
            // used again.
            bitmap.recycle();
            String recogResCode = new String(arrResult);

            StringBuilder realResultString = new StringBuilder();
            char currentChar;
            for (int i = 0; i < recogResCode.length(); i++) {
                currentChar = recogResCode.charAt(i);
                if (currentChar != '\0')
                    realResultString.append(currentChar);
            }

            String recogResultAfterParsing = realResultString.toString();
            // Measures native recognition plus NUL stripping, but not decoding or gray conversion.
            long time = System.currentTimeMillis()-before;
            if (!TextUtils.isEmpty(recogResultAfterParsing))
                resultBuilder.append(new String(new byte[] { 'o', 'c', 'r', '-', 's', 'u', 'c', 'c', 'e', 's', 's', ';'}));
            else
                resultBuilder.append(new String(RecognizingInteractorImpl.BYTES_OCR_FAILURE));

            // Only the first 11 characters go to OcrSettings.checkDigit; shorter text skips the
            // check and gives false.
            Boolean isCorrect = (recogResultAfterParsing.length() >= 11) && (OcrSettings.checkDigit(recogResultAfterParsing.substring(0, 11)));
            if (isCorrect)
                recogResultAfterParsing = new StringBuilder(recogResultAfterParsing).insert(11, "|").toString();

            // Result form is status;text;flag;time, for example
            // "ocr-success;AAAA1111111|;true;85ms".
            resultBuilder.append(recogResultAfterParsing).append(new String(new byte[] { ';'})).append(isCorrect).append(new String(new byte[] { ';'}));
            resultBuilder.append(time);
            resultBuilder.append("ms");
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("", "Exception when recognize work : " + ex.getMessage() + ex.toString());
        } catch (Error error) {
            error.printStackTrace();
        }
        return resultBuilder.toString();
    }
}
