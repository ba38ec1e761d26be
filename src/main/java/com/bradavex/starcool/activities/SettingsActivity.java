package com.bradavex.starcool.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.core.componentkit.activities.BaseActivity;
import com.bradavex.starcool.BuildConfig;
import com.bradavex.starcool.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The old generation's settings and about screen, opened from the dashboard's menu: the app's
 * version above fixed texts.
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.txt1_sub)
    TextView txt1Ver;
    @BindView(R.id.txt_2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.txt6)
    TextView txt6;
    @BindView(R.id.txt8)
    TextView txt8;
    @BindView(R.id.txt10)
    TextView txt10;
    @BindView(R.id.txt12)
    TextView txt12;
    @BindView(R.id.txt13)
    TextView txt13;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBarTitle(getString(R.string.settings));
        txt1Ver.setText(BuildConfig.VERSION_NAME);
    }
}
