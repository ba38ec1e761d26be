/*
 * Shows whether a part is under warranty and lets the user attach a photo and scan two serial
 * numbers. The header comes from a "show" flag in the arguments. The photo button opens
 * AppCameraActivity with request code 400; the part-serial and serial buttons start ZXing scans
 * with codes 300 and 200. onActivityResult checks the result code first, then routes by request
 * code, and writes scanned text into the matching field.
 */
package com.bradavex.starcool.fragments.warranty.claims;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.AppCameraActivity;
import com.bradavex.starcool.customview.MciEditIconView;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.enums.CameraModule;
import com.bradavex.starcool.presenters.claims.WarrantyCheckResultPresenter;
import com.bradavex.starcool.stack.IWarrantyStack;

import java.util.Stack;

public class WarrantyCheckResultFragment extends BasePresenterFragment<WarrantyCheckResultPresenter> implements IWarrantyStack {
    /**
     * Set only through whichStack(Stack) and returned unchanged by the getter.
     */
    private Stack<BaseNavigationModel> iBaseStack;
    MciEditIconView take_pictures;
    private MciEditIconView scanSerialNumber;
    MciEditIconView part_serial_number;
    private TextView section_label;
    private TextView sub_title;
    private ImageView war_img;


    /**
     * Expects a boolean "show" in the arguments; with null arguments the header views keep their
     * layout defaults.
     */
    public static BaseFragment getInstance(Bundle arguments) {
        WarrantyCheckResultFragment warrantyCheckResultFragment = new WarrantyCheckResultFragment();
        warrantyCheckResultFragment.setArguments(arguments);
        return warrantyCheckResultFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.warranty_check_bottom_view;
    }

    @Override
    public boolean handlingBack() {
        return false;
    }

    @Override
    protected WarrantyCheckResultPresenter initialisePresenter() {
        return new WarrantyCheckResultPresenter();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Views must be looked up before the header is filled, or the setters below would hit null
        // fields.
        initViews(view);
        if (bundle != null) {
            // Bundle.getBoolean yields false for a missing key, so a bundle without "show" shows
            // the not-in-warranty image and both not-in-warranty texts.
            boolean show = bundle.getBoolean("show");
            war_img.setBackgroundResource(show ? R.drawable.ic_warranty_in : R.drawable.ic_warranty_out);
            Value value = (Value) bundle.getSerializable("value");
            war_img.setBackgroundResource(show ? R.drawable.ic_warranty_in : R.drawable.ic_warranty_out);
            section_label.setText(getString(show ? R.string.label_in_warranty : R.string.label_not_in_warranty));
            sub_title.setText(getString(show ? R.string.label_this_part_is_under_warranty : R.string.label_this_part_is_not_under_warranty));
        }
    }

    private void initViews(View view) {
        take_pictures = (MciEditIconView) view.findViewById(R.id.take_pictures);
        take_pictures.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {
            @Override
            public void onButtonClick(MciEditIconView v, View view) {
                Intent intent = new Intent(mContext, AppCameraActivity.class);
                // The camera screen is told which module it serves; case 400 below reads the saved
                // image path back from the "filePath" extra.
                intent.putExtra("cameraModule", CameraModule.WARRANTY_IMAGE.getModule());
                startActivityForResult(intent, 400);

            }
        });
        war_img = (ImageView) view.findViewById(R.id.war_img);
        section_label = (TextView) view.findViewById(R.id.section_label);
        sub_title = (TextView) view.findViewById(R.id.sub_title);
        part_serial_number = (MciEditIconView) view.findViewById(R.id.part_serial_number);
        part_serial_number.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {
            @Override
            public void onButtonClick(MciEditIconView v, View view) {
                // mContext must be an Activity for this cast; code 300 marks the result as the
                // part serial number.
                new IntentIntegrator((Activity) mContext).setRequestCode(300).initiateScan();
            }
        });

        scanSerialNumber = (MciEditIconView) view.findViewById(R.id.serial_number);
        scanSerialNumber.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {
            @Override
            public void onButtonClick(MciEditIconView v, View view) {
                // Code 200 sends the scanned text to the serial_number field rather than
                // part_serial_number.
                new IntentIntegrator((Activity) mContext).setRequestCode(200).initiateScan();
            }
        });
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("ClaimFrag", "requestCode: :" + requestCode + ":resultCode:" + resultCode);

        // Any result other than RESULT_OK, a cancel included, only shows the cancelled toast,
        // whatever the request code.
        switch (resultCode) {
            case Activity.RESULT_OK:

                switch (requestCode) {
                    case 400:
                        // Assumes the camera activity returned extras; with none, getExtras gives
                        // null and getString throws.
                        Bundle bundle = intent.getExtras();
                        String filePath = bundle.getString("filePath");


                        Toast.makeText(mContext, getString(R.string.got_the_camera_result) + filePath, Toast.LENGTH_LONG).show();
                        Log.d("filePath", "filePath:" + filePath);

                        break;

                    case 300:
                        // ZXing reports a scan the user backed out of as null contents, which
                        // shows the cancelled toast and leaves the field unchanged.
                        IntentResult scanningResult = IntentIntegrator.parseActivityResult(resultCode, intent);
                        if (scanningResult.getContents() == null) {
                            Log.d("MainActivity", "Cancelled scan");
                            Toast.makeText(mContext, R.string.toast_lbl_cancelled, Toast.LENGTH_LONG).show();
                        } else {
                            Log.d("MainActivity", "Scanned");
                            part_serial_number.setEditTextStr(scanningResult.getContents());
                        }
                        break;

                    case 200:
                     // Reuses the variable declared in case 300, since both cases share one switch
                     // scope.
                     scanningResult = IntentIntegrator.parseActivityResult(resultCode, intent);
                        if (scanningResult.getContents() == null) {
                            Log.d("MainActivity", "Cancelled scan");
                            Toast.makeText(mContext, R.string.toast_lbl_cancelled, Toast.LENGTH_LONG).show();
                        } else {
                            Log.d("MainActivity", "Scanned");
                            scanSerialNumber.setEditTextStr(scanningResult.getContents());
                        }
                        break;

                }
                break;

            // A result such as RESULT_CANCELED (0) lands here.
            default:
                Toast.makeText(mContext, R.string.toast_lbl_cancelled, Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void onLoadFromStack() {

    }

    @Override
    public boolean handleBeforeModuleChange() {
        return true;
    }

    @Override
    public String onModuleChanging(int from, int to) {
        return null;
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    /**
     * Replaces any previously stored stack.
     */
    @Override
    public void whichStack(Stack<BaseNavigationModel> baseStack) {
        this.iBaseStack = baseStack;
    }


}
