/*
 * Checks under Robolectric that the manifest's Application and launcher activity both start with
 * their injected fields set, and that the launcher opens inside the firmware navigation graph. The
 * single test runs in order: it checks the application, builds the launcher from the package's own
 * launch intent, drains the main looper, then checks the activity.
 */
package com.bradavex.starcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.bradavex.starcool.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The app starts from its manifest: BaseApplication, injected by Hilt, then the launcher on its first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsToTheFirstTabWithItsFieldsInjected() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertNotNull(((BaseApplication) app).getSyncManager());
        assertNotNull(((BaseApplication) app).getLogsFolder());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the manifest declares no launcher, the launch intent is null and this line throws
        // instead of failing the assertion.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Work posted to the main thread during setup must run before the activity's fields and
        // navigation destination are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getModemConnectionViewModel());
        assertNotNull(activity.getServiceGuideRepository());
        assertNotNull(activity.getSharedPref());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The parent of the current destination is compared here, so the start destination must
        // sit inside the nested navigation_firmware graph.
        assertEquals(R.id.navigation_firmware, host.getNavController().getCurrentDestination().getParent().getId());
    }
}
