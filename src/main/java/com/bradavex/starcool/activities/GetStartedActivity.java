/*
 * Shows an introductory list of six app features in a recycler and, when the user taps the start
 * button, records that the intro was accepted, logs a first-open event and moves on to the
 * dashboard. The list rows come from view models built here and drawn by the adapter this class
 * supplies.
 */
package com.bradavex.starcool.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.core.componentkit.activities.SimpleRecyclerActivity;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.GetStartedViewModel;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.SharedPref;

import java.util.ArrayList;

public class GetStartedActivity extends SimpleRecyclerActivity {
    private CompButton btnGetStart;

    @Override
    public BaseRecyclerAdapter newAdapterInstance() {
        // Supplies the adapter used to draw the rows added in onCreate.
        return  new MciRecyclerAdapter(this);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btnGetStart = findViewById(R.id.btn_get_start);
        // Each row pairs a drawable with a title and a subtitle string resource.
        ArrayList<BaseViewModel> data = new ArrayList<>();
        data.add(new GetStartedViewModel(1,R.drawable.alarm_light,getString(R.string.title_alarm_codes),getString(R.string.sub_title_alarm_codes)));
        data.add(new GetStartedViewModel(1,R.drawable.icon_dashboard,getString(R.string.dashboard),getString(R.string.sub_title_dashboard)));
        data.add(new GetStartedViewModel(1,R.drawable.icon_toolkit,getString(R.string.toolkit),getString(R.string.sub_title_toolkit)));
        data.add(new GetStartedViewModel(1,R.drawable.guides_light,getString(R.string.service_guides),getString(R.string.sub_title_service_guides)));
        data.add(new GetStartedViewModel(1,R.drawable.warranty_light,getString(R.string.warranty_check),getString(R.string.sub_title_warranty_check)));
        data.add(new GetStartedViewModel(1,R.drawable.inbox_light,getString(R.string.title_bulletins_newsletters),getString(R.string.sub_title_bulletins_newsletters)));
        addAll(data);

        btnGetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the acceptance flag under GET_STARTED_SCREEN so other code can read it
                // from shared preferences.
                SharedPref.getInstance(GetStartedActivity.this).saveString("GET_STARTED_SCREEN","ACCEPTED");
                Bundle mBundle = new Bundle();
                // The event is sent with an empty bundle, so it carries only its name.
                FEvent.log("first_open", mBundle);
                launchDashboard();
            }
        });

    }

    private void launchDashboard() {
        // Finishing first drops this screen from the back stack, so Back from the dashboard does
        // not return to it.
        finish();
        startActivity(new Intent(GetStartedActivity.this,DashboardActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_started;
    }
}
