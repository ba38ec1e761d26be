package com.bradavex.starcool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bradavex.starcool.BuildConfig;
import com.bradavex.starcool.R;
import com.bradavex.starcool.fragments.dashboard.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older generation's screens, each started by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    private static <T extends android.app.Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void dashboardShellOpensOnTheDashboardModuleAndItsMenuOpensSettings() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        assertTrue(dashboard.getMasterFragment() instanceof DashboardFragment);
        assertEquals(R.id.nav_item_dashboard, dashboard.getPresenter().getActiveModuleId());

        dashboard.getPresenter().launchSettings();
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) screen.findViewById(R.id.txt1_sub)).getText().toString());
    }
}
