/*
 * Camera module for warranty photos: it saves the picture under warranty_images and returns at
 * once, without starting a second activity, and it hides the capture rectangle.
 */
package com.bradavex.starcool.cmodule;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public class WarrantyImageModule extends BaseAppCameraModule {


    public WarrantyImageModule(Activity activity, String imageName) {
        super(activity, imageName);
    }

    @Override
    public void setFile(byte[] data) {
        super.setFile(data);
        String dbgMsg = "New Image saved:" + filePath;
        Log.d("OCRAct", dbgMsg);

        // The saved path goes back to the caller in the filePath extra with RESULT_OK, and the
        // activity then finishes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("filePath", filePath);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getFolderPath() {
        return "warranty_images";
    }

    @Override
    public int getRectangleVisibility() {
        return View.GONE;
    }

    @Override
    public String getScanButtonText() {
        // A literal label, while the OCR module reads its text from resources.
        return "Capture";
    }
}
