package com.bradavex.starcool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradavex.starcool.BackendRule;
import com.bradavex.starcool.BuildConfig;
import com.bradavex.starcool.R;
import com.bradavex.starcool.fragments.dashboard.DashboardFragment;
import com.bradavex.starcool.log.activities.DeviceInfoActivity;
import com.bradavex.starcool.log.scanner.ScannerFragment;
import com.bradavex.starcool.log.service.UARTService;
import com.core.cameragallery.activities.CameraImageActivity;
import com.jalvalia.android.api.impl.Poll;
import com.jalvalia.android.saml.SamlAuthenticator;
import com.jalvalia.android.ui.activity.PollDetailActivity;

import modem.ModemStandIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The older generation's screens, each started by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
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

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachOtherOldScreenOpensByItsIntentAndShowsItsContent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.title_alarm_codes), text(start(GetStartedActivity.class), R.id.i_text));

        String guide = "http://127.0.0.1/guides/manual.pdf";
        InAppBrowserActivity browser = start(InAppBrowserActivity.class, new Intent(app, InAppBrowserActivity.class)
                .putExtra("URL", guide).putExtra("fileName", "manual.pdf").putExtra("guideId", "g-1"));
        assertTrue(shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl().contains(guide));

        File image = new File(app.getCacheDir(), "barcode.jpg");
        assertTrue(image.createNewFile());
        BarcodeDisplayActivity barcode = start(BarcodeDisplayActivity.class, new Intent(app, BarcodeDisplayActivity.class)
                .putExtra("SCAN_RESULT", "CSQU3054383").putExtra("SCAN_RESULT_IMAGE_PATH", image.getPath()));
        assertEquals("CSQU3054383", text(barcode, R.id.barcode_edit));

        // flash starts off: the button's tag steps from 3 to 1
        assertEquals("1", start(AppCameraActivity.class).findViewById(R.id.flash_btn).getTag());

        // Android hands the bound UART service's binder over; with no device yet the scanner opens
        new ModemStandIn().install(app);
        UARTService uart = Robolectric.buildService(UARTService.class).create().get();
        Intent bind = new Intent(app, UARTService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, UARTService.class), uart.onBind(bind));
        DeviceInfoActivity device = start(DeviceInfoActivity.class);
        ScannerFragment scanner = (ScannerFragment) device.getSupportFragmentManager().findFragmentByTag("scan_fragment");
        assertTrue(scanner.getDialog().isShowing());

        assertEquals("00:00:00", text(start(CameraImageActivity.class), R.id.cm_video_timer));

        Map<String, Object> choice = new HashMap<>();
        choice.put("poll_choice_id", 7);
        choice.put("text", "Yes");
        Map<String, Object> poll = new HashMap<>();
        poll.put("poll_id", 3);
        poll.put("title", "Was the guide useful?");
        poll.put("type", "SINGLE_CHOICE_TEXT");
        poll.put("choices", Collections.singletonList(choice));
        PollDetailActivity pollScreen = start(PollDetailActivity.class, new Intent(app, PollDetailActivity.class)
                .putExtra("poll_parcelable_object", new Poll(poll)));
        assertEquals("Was the guide useful?", text(pollScreen, R.id.poll_detail_title));
        assertEquals(1, pollScreen.getListAdapter().getCount());

        String sso = "http://127.0.0.1:8090/saml/login";
        SamlAuthenticator saml = start(SamlAuthenticator.class, new Intent(app, SamlAuthenticator.class).putExtra("url", sso));
        assertEquals(sso, shadowOf((WebView) saml.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
