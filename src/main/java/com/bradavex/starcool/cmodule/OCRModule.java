/*
 * Camera module for scanning: after the picture is saved under the scan folder, it hands the file
 * path to OcrReaderActivity and waits for its result. When that activity returns OK under request
 * code 1000, the returned intent becomes this activity's result and the activity closes. The
 * capture rectangle stays visible.
 */
package com.bradavex.starcool.cmodule;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.OcrReaderActivity;

public class OCRModule extends BaseAppCameraModule {

    public OCRModule(Activity activity, String imageName) {
        super(activity, imageName);
    }

    @Override
    public void setFile(byte[] data) {
        super.setFile(data);
        String dbgMsg = "New Image saved:" + filePath;
        Log.d("OCRAct", dbgMsg);

        Intent ocrReaderIntent = new Intent(activity, OcrReaderActivity.class);
        ocrReaderIntent.putExtra("filePath", filePath);
        // Request code 1000 must match the check in onActivityResult below.
        activity.startActivityForResult(ocrReaderIntent, 1000);
    }

    @Override
    public String getScanButtonText() {
        return activity.getString(R.string.scan);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a reader that did not return OK, leaves this activity open.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, data);

            activity.finish();
        }
    }

    @Override
    public String getFolderPath() {
        return "scan";
    }

    @Override
    public int getRectangleVisibility() {
        return View.VISIBLE;
    }
}
