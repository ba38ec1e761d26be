/*
 * Shows a scanned barcode for the user to confirm or edit, beside the captured barcode image, and
 * returns the outcome to the activity that started it. The scan result arrives in the launching
 * intent; OK writes the edited text back into that same intent as the result, while retake
 * cancels, and both remove the image file.
 */
package com.bradavex.starcool.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.componentkit.activities.BaseActivity;
import com.core.componentkit.ui.views.CompButton;
import com.core.foundation.images.ImageLoader;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.bradavex.starcool.R;

import java.io.File;

public class BarcodeDisplayActivity extends BaseActivity {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.ocr_image)
    ImageView ocrImage;
    @BindView(R.id.btn_retake)
    CompButton btnRetake;
    @BindView(R.id.btn_ok)
    CompButton btnOk;
    @BindView(R.id.barcode_edit)
    EditText barcodeEdit;
    @BindView(R.id.btn_check_warranty)
    CompButton btnCheckWarranty;
    @BindView(R.id.error_label)
    TextView errorLabel;
    @BindView(R.id.error_retry)
    TextView errorRetry;
    @BindView(R.id.error_close)
    ImageView errorClose;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_barcode_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields; every view below is reached through them, so this must run
        // before any listener is set.
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        // The launching intent carries the scan result, so it is parsed as a successful result
        final IntentResult result = IntentIntegrator.parseActivityResult(RESULT_OK, intent);
        if (result.getContents() == null) {
            Log.d("Barcode Display A", "No intent ");
        } else {
            Log.d("MainActivity", "Scanned");
            barcodeEdit.setText(result.getContents());
        }
        // Falls back to an empty path so a File object can still be made when the result carries
        // no image path.
        final File imageFile = new File(result.getBarcodeImagePath() != null ? result.getBarcodeImagePath() : "");

        btnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture is deleted on retake as on OK, so neither exit leaves the image file
                // behind.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Memory and disk caching are both off, so the view shows the file's current contents
        // rather than a cached copy of an earlier image at the same path.
        ImageLoader.with(this)
                .skipMemoryCache(true)
                .diskStrategy(DiskCacheStrategy.NONE)
                .load(Uri.fromFile(imageFile))
                .into(ocrImage)
                .build();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.d("BarcodeDisplayAct", "Ok Clicked sedning intet back" + result.getContents());
                // Empty text blocks the result; the user sees a toast and stays on this screen.
                if(!TextUtils.isEmpty(barcodeEdit.getText().toString())) {
                    // The possibly edited text goes in as SCAN_RESULT, and the launching intent
                    // itself is sent back, so its other extras travel with it.
                    intent.putExtra("SCAN_RESULT", barcodeEdit.getText().toString());
                    setResult(RESULT_OK, intent);

                    if (imageFile.exists()) {
                        imageFile.delete();
                    }

                    finish();
                }
                else
                {
                    Toast.makeText(BarcodeDisplayActivity.this,"Please enter barcode",Toast.LENGTH_SHORT).show();
                }

            }
        });


    }


}
