/*
 * Shows a captured image, sends its file to a recognition library and spreads the first 11
 * recognized characters over eleven one-character boxes that the user can correct. One shared text
 * watcher moves focus between boxes and re-checks the joined text after every edit, enabling OK
 * only when it is 11 characters long. OK returns the joined text as the result, logs whether it
 * matched the recognizer's output, and deletes the image file; retake cancels. Recognition answers
 * arrive through recogOk or recogError, and both error paths offer a retry that runs the scan
 * again. Butter Knife binding in onCreate must run before any bound field is touched.
 */
package com.bradavex.starcool.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.android.license_library.MainInteractor;
import com.velritia.android.license_library.MainInteractorImpl;
import com.core.componentkit.animations.ExpandAnimation;
import com.core.componentkit.ui.views.CompButton;
import com.core.foundation.images.ImageLoader;
import com.bradavex.starcool.R;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

import java.io.File;
import java.util.Map;

/**
 * Implements the recognition callback, so the instance passed to doRecognize is the one that
 * receives recogOk and recogError.
 */
@SuppressWarnings("ALL")
public class OcrReaderActivity extends AppCompatActivity implements MainInteractor.Callback {

    @BindView(R.id.error_close)
    ImageView errorClose;
    @BindView(R.id.error_label)
    TextView errorLabel;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.error_retry)
    TextView errorRetry;
    @BindView(R.id.btn_check_warranty)
    CompButton btnCheckWarranty;
    @BindView(R.id.ocr_image)
    ImageView ocrImage;

    /**
     * Found in onCreate with the same id as ocrImage, so both fields point at one view; scanImage
     * loads into this one.
     */
    ImageView ocrImageView;
    @BindView(R.id.box11)
    EditText box11;
    @BindView(R.id.box12)
    EditText box12;
    @BindView(R.id.box13)
    EditText box13;
    @BindView(R.id.box14)
    EditText box14;
    @BindView(R.id.box21)
    EditText box21;
    @BindView(R.id.box22)
    EditText box22;
    @BindView(R.id.box23)
    EditText box23;
    @BindView(R.id.box24)
    EditText box24;
    @BindView(R.id.box25)
    EditText box25;
    @BindView(R.id.box26)
    EditText box26;
    @BindView(R.id.box27)
    EditText box27;
    @BindView(R.id.btn_retake)
    CompButton btnRetake;
    @BindView(R.id.btn_ok)
    CompButton btnOk;

    /**
     * Read from the launch extras; it is the file shown, the single path sent for recognition, the
     * key looked up in the result map and the file deleted on OK.
     */
    String filePath;
    /**
     * Holds the second ';'-separated part of the last successful recognition answer; OK compares
     * its first 11 characters with the typed text.
     */
    private String ocrResult;
    private static final String apiKey = "YOUR_OCR_API_KEY";
    private static final String licenseApiKey = "YOUR_OCR_LICENSE_API_KEY";
    View btnLin;
    @BindView(R.id.progressBar6)
    ProgressBar progressBar6;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Tallest root height seen so far and the latest height; the layout listener hides the button
     * row whenever the root is shorter than that maximum.
     */
    private int maxRootViewHeight = 0, currentRootViewHeight = 0;
    @BindView(R.id.ib_close)
    ImageButton mIbClose;

    /**
     * One instance is added to all eleven boxes, so it checks focus to work out which box the edit
     * belongs to.
     */
    public TextWatcher EditTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Only the focused box moves focus on, and only one check fires, so once it holds one
            // character focus goes to the box after it. box27 has no check, so focus never leaves
            // it.
            if (OcrReaderActivity.this.box11.hasFocus() && OcrReaderActivity.this.box11.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box12.requestFocus();
            } else if (OcrReaderActivity.this.box12.hasFocus() && OcrReaderActivity.this.box12.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box13.requestFocus();
            } else if (OcrReaderActivity.this.box13.hasFocus() && OcrReaderActivity.this.box13.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box14.requestFocus();
            } else if (OcrReaderActivity.this.box14.hasFocus() && OcrReaderActivity.this.box14.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box21.requestFocus();
            } else if (OcrReaderActivity.this.box21.hasFocus() && OcrReaderActivity.this.box21.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box22.requestFocus();
            } else if (OcrReaderActivity.this.box22.hasFocus() && OcrReaderActivity.this.box22.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box23.requestFocus();
            } else if (OcrReaderActivity.this.box23.hasFocus() && OcrReaderActivity.this.box23.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box24.requestFocus();
            } else if (OcrReaderActivity.this.box24.hasFocus() && OcrReaderActivity.this.box24.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box25.requestFocus();
            } else if (OcrReaderActivity.this.box25.hasFocus() && OcrReaderActivity.this.box25.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box26.requestFocus();
            } else if (OcrReaderActivity.this.box26.hasFocus() && OcrReaderActivity.this.box26.getText().toString().trim().length() == 1) {
                OcrReaderActivity.this.box27.requestFocus();
            }

        }

        // Runs after every edit in any box, including the setText calls made by recogOk, so the OK
        // button state follows the current joined text.
        public void afterTextChanged(Editable s) {
            checkOcrOk();
        }
    };


    public void onCreate(Bundle savedState) {

        super.onCreate(savedState);
        setContentView(R.layout.activity_ocr_reader);
        // Must come before any bound field is used; scanImage below reads progressBar6, and the
        // boxes need binding before watchers are added.
        ButterKnife.bind(this);
        ocrImageView = findViewById(R.id.ocr_image);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString with a default returns that default when the key is missing, so filePath
            // is non-null here and a scan starts whenever extras exist.
            filePath = extras.getString("filePath", "");
            if (filePath != null) {
                scanImage();
            }

        }
        btnLin =  findViewById(R.id.base_lin);
        final View rootView = findViewById(R.id.root);
        // Fires on every layout pass. Example: a first pass at 1800 sets the maximum to 1800 and
        // shows the row; a later pass at 1100 is below it and hides the row; back at 1800 the row
        // shows again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentRootViewHeight = rootView.getHeight();
                        if (currentRootViewHeight > maxRootViewHeight)
                            maxRootViewHeight = currentRootViewHeight;
                        if (currentRootViewHeight < maxRootViewHeight) {
                            btnLin.setVisibility(View.GONE);
                        } else {
                            btnLin.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
        // Shown at start, before any layout pass has run the listener.
        btnLin.setVisibility(View.VISIBLE);

        errorClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showError(false);
            }
        });

        btnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_CANCELED with no data.
                OcrReaderActivity.this.setResult(RESULT_CANCELED);
                OcrReaderActivity.this.finish();
            }
        });

        addEditWatchers();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                String text = getFinalOcrStr();
                // Repeats the length rule of checkOcrOk; unless exactly 11 characters were
                // entered, a message is shown and nothing is returned.
                if (TextUtils.isEmpty(text) || text.length() != 11) {
                    Toast.makeText(OcrReaderActivity.this, R.string.enter_valid_container, Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("OCRReader", "Sending OCR to the Fragment:" + text);
                // Example: the recognizer gave "ABCU1234567" and the user left every box alone, so
                // the text matches and the scanner event is logged; changing any box to another
                // character logs the corrected event instead. Both events carry the final text.
                if (ocrResult != null && ocrResult.length() >= 11 && ocrResult.substring(0, 11).equals(text)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("container_number", text);
                    FEvent.log("warranty_check_ocr_scanner", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("container_number", text);
                    FEvent.log("warranty_check_ocr_corrected", bundle);
                }

                returnIntent.putExtra("ocrText", text);
                setResult(RESULT_OK, returnIntent);
                // The image is removed only on this path; retake and close leave the file in
                // place.
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                finish();
            }
        });
        mIbClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("container_number", "");
                // Unlike the OK path, the ocrText extra here is a Bundle whose container_number is
                // an empty string, sent with RESULT_OK.
                returnIntent.putExtra("ocrText", mBundle);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    /**
     * Enables OK only for exactly 11 characters; nothing is trimmed, so a box holding a space
     * still counts toward the length.
     */
    private void checkOcrOk() {
        String ocrString = getFinalOcrStr();
        if (!TextUtils.isEmpty(ocrString) && ocrString.length() == 11) {
            btnOk.setEnabled(true);
        } else {
            btnOk.setEnabled(false);
        }
    }

    @NonNull
    private String getFinalOcrStr() {
        // Joins the boxes in screen order, 11 through 14 then 21 through 27, without trimming; a
        // box holding two characters makes the total 12 and keeps OK disabled.
        return OcrReaderActivity.this.box11.getText().toString()
                + box12.getText().toString()
                + box13.getText().toString()
                + box14.getText().toString()
                + box21.getText().toString()
                + box22.getText().toString()
                + box23.getText().toString()
                + box24.getText().toString()
                + box25.getText().toString()
                + box26.getText().toString()
                + box27.getText().toString();
    }

    /**
     * Each call shows the progress bar, loads the file into the image view and starts recognition
     * for that single path with this activity as callback; every retry button calls it again.
     */
    private void scanImage() {
        progressBar6.setVisibility(View.VISIBLE);
        ImageLoader.with(OcrReaderActivity.this).load(Uri.fromFile(new File(filePath))).into(ocrImageView).build();
        Log.d("OcrReaderActivity", "filePath:" + filePath);
        try {
            new MainInteractorImpl(OcrReaderActivity.this).doRecognize(apiKey, licenseApiKey, new String[]{filePath}, OcrReaderActivity.this);
        } catch (Exception e) {
            // A failure thrown while starting recognition is only logged; no error panel is shown
            // and the progress bar stays visible.
            Log.e("OcrReaderActivity", "Exception in the Scanning:");
            e.printStackTrace();
        }
    }

    /**
     * Showing animates the error panel in and, once it has been laid out, moves the close button
     * down by the panel's height so the two don't overlap; hiding puts the button back at a top
     * margin of 10 pixels.
     */
    public void showError(boolean isVisible) {
        if (isVisible) {
            errorLayout.startAnimation(new ExpandAnimation());
            errorLayout.setVisibility(View.VISIBLE);
            // Posted because the panel's height is known only after the layout pass that follows
            // the visibility change.
            errorLayout.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIbClose.getLayoutParams();
                    layoutParams.topMargin = errorLayout.getHeight();
                    mIbClose.setLayoutParams(layoutParams);
                }
            });
        } else {
            errorLayout.setVisibility(View.GONE);
            errorLayout.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIbClose.getLayoutParams();
                    layoutParams.topMargin = 10;
                    mIbClose.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Sets the panel text and, when a callback is given, wires the retry label to hide the panel
     * and then call it; with a null callback the earlier retry listener stays in place.
     */
    public void showError(boolean isVisible, String errorText, final DashboardActivity.OnErrorClickCallBack errorClickCallBack) {
        showError(isVisible);
        errorLabel.setText(errorText);
        if (errorClickCallBack != null) {
            errorRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showError(false);
                    errorClickCallBack.onErrorClicked();
                }
            });
        }
    }

    public void recogOk(Map<String, String> result) {

        // Set recognition results to the UI
        String text = result.get(filePath);

        if (!TextUtils.isEmpty(text) && text.contains("ocr-success")) {
            // Example: "ocr-success;ABCU1234567;true" splits into three parts, so ocrResult is
            // "ABCU1234567", the flag is "true", and the boxes get A, B, C, U and then 1 through
            // 7.
            String array[] = text.split(";");
            // With two parts or fewer, neither the boxes nor the error panel change; only the
            // progress bar is hidden below.
            if (array.length > 2) {
                String isSuccess = array[2];
                ocrResult = array[1];

                // Only the first 11 characters are used; anything after them never reaches the
                // boxes.
                if ("true".equalsIgnoreCase(isSuccess) && ocrResult.length() >= 11) {
                    char[] ch = ocrResult.toCharArray();
                    box11.setText(ch[0] + "");
                    box12.setText(ch[1] + "");
                    box13.setText(ch[2] + "");
                    box14.setText(ch[3] + "");
                    box21.setText(ch[4] + "");
                    box22.setText(ch[5] + "");
                    box23.setText(ch[6] + "");
                    box24.setText(ch[7] + "");
                    box25.setText(ch[8] + "");
                    box26.setText(ch[9] + "");
                    box27.setText(ch[10] + "");
                    // Each setText above already ran checkOcrOk through the watcher; this enables
                    // the button directly once all boxes are filled.
                    if (btnOk != null) {
                        btnOk.setEnabled(true);
                    }
                } else {
                    showError(true, getString(R.string.invalid_container_number), new DashboardActivity.OnErrorClickCallBack() {
                        @Override
                        public void onErrorClicked() {
                            OcrReaderActivity.this.scanImage();
                        }
                    });
                }
            }
        } else {
            // Reached when the answer is empty or lacks the success marker; retry scans the same
            // file again.
            showError(true, getString(R.string.unable_scan_cntainer), new DashboardActivity.OnErrorClickCallBack() {
                @Override
                public void onErrorClicked() {
                    OcrReaderActivity.this.scanImage();
                }
            });
        }

        Log.d("recogOk", "Message" + text);
        // Hidden for every outcome above.
        progressBar6.setVisibility(View.GONE);
    }

    public void recogError(final String errorMsg) {

        Log.d("recogError", errorMsg);
        progressBar6.setVisibility(View.GONE);
        // When no network is available, the library's message is replaced by the no-internet text;
        // either way retry runs scanImage again.
        showError(true, !Utils.isNetworkAvailable(this) ? getString(R.string.no_internet) : errorMsg, new DashboardActivity.OnErrorClickCallBack() {
            @Override
            public void onErrorClicked() {
                OcrReaderActivity.this.scanImage();
            }
        });
    }

    private void addEditWatchers() {
        // Must run after binding; because one watcher instance is shared, removing it later needs
        // that same reference.
        box11.addTextChangedListener(EditTextWatcher);
        box12.addTextChangedListener(EditTextWatcher);
        box13.addTextChangedListener(EditTextWatcher);
        box14.addTextChangedListener(EditTextWatcher);

        box21.addTextChangedListener(EditTextWatcher);
        box22.addTextChangedListener(EditTextWatcher);
        box23.addTextChangedListener(EditTextWatcher);
        box24.addTextChangedListener(EditTextWatcher);
        box25.addTextChangedListener(EditTextWatcher);
        box26.addTextChangedListener(EditTextWatcher);
        box27.addTextChangedListener(EditTextWatcher);
    }
}
