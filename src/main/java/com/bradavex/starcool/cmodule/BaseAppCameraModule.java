/*
 * Saves a captured camera picture and lets each subclass decide what happens next. A subclass
 * supplies the folder name, the scan button label and the visibility of the touch rectangle.
 * initModule applies the label and the visibility to the activity's views. setFile shrinks the
 * picture, writes it and stores its path in filePath, which subclass overrides read after calling
 * super. onActivityResult is an empty hook for subclasses that wait on another activity.
 */
package com.bradavex.starcool.cmodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public abstract class BaseAppCameraModule {

    protected String imageName;
    protected Activity activity;
    protected String filePath;

    public BaseAppCameraModule(Activity activity, String imageName){
        this.activity = activity;
        this.imageName = imageName;
    }

    /**
     * The data must decode to a bitmap; otherwise decodeByteArray gives null and the scaling step
     * throws before the try block is reached.
     */
    public void setFile(byte[] data) {
        // resize & convert picture byte data to compressed byte array
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Scales to exactly 500 by 500 pixels whatever the source aspect ratio; PNG is lossless,
        // so the quality argument of 0 does not lower image quality.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resizedBitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        byte[] compressedBytes = stream.toByteArray();

        // Save the picture to the module's folder
        filePath = FileUtils.getFolderPath(getFolderPath(), imageName);
        // filePath is assigned before the write, so it holds the path even when saving fails and
        // only a log line and a toast report the failure.
        File file = new File(filePath);
        String dbgMsg;
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(compressedBytes);
            fos.close();
            dbgMsg = "New Image saved:" + filePath;
            Log.d("BaseAppCameraModule", dbgMsg);

        } catch (Exception error) {
            dbgMsg = "File" + filePath + "not saved: " + error.getMessage();
            Log.d("BaseAppCameraModule", dbgMsg);
            Toast.makeText(activity, activity.getString(R.string.toast_ocr_error_image_not_saved), Toast.LENGTH_LONG).show();
        }

    }

    public abstract String getFolderPath();

    public abstract String getScanButtonText();

    public abstract int getRectangleVisibility();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The activity's layout must already contain the scan_camera button and the touch_view, since
     * both are looked up by id here.
     */
    public void initModule() {

        ((CompButton)activity.findViewById(R.id.scan_camera)).setText(getScanButtonText());
        activity.findViewById(R.id.touch_view).setVisibility(getRectangleVisibility());
    }
}
