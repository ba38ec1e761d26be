package com.bradavex.starcool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavex.starcool.BackendRule;
import com.bradavex.starcool.BuildConfig;
import com.bradavex.starcool.R;
import com.bradavex.starcool.fragments.dashboard.DashboardFragment;
import com.bradavex.starcool.fragments.dashboard.DashboardHistoryDetailFragment;
import com.bradavex.starcool.log.activities.DeviceInfoActivity;
import com.bradavex.starcool.log.scanner.ScannerFragment;
import com.bradavex.starcool.log.service.UARTService;
import com.core.cameragallery.activities.CameraImageActivity;
import com.core.componentkit.ui.views.NavigationBarView;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    /** Runs the app, its clock and its background work until the condition holds; 20 s at most. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Android hands the UART service's binder to a screen that binds it (Robolectric alone hands none). */
    private static ServiceController<UARTService> bindUartService(Context app) {
        ServiceController<UARTService> uart = Robolectric.buildService(UARTService.class).create();
        Intent bind = new Intent(app, UARTService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, UARTService.class), uart.get().onBind(bind));
        return uart;
    }

    /** The device list of the scanner that the screen shows, or null while it shows none. */
    private static ListView scannerList(FragmentActivity screen) {
        ScannerFragment scanner = (ScannerFragment) screen.getSupportFragmentManager().findFragmentByTag("scan_fragment");
        return scanner != null ? ((AlertDialog) scanner.getDialog()).getListView() : null;
    }

    /**
     * Connect on the shell's dashboard: the scanner lists the modem stand-in; the one picked is read
     * through the UART service, up to the connected container's history detail.
     */
    static ModemStandIn connectToTheModem(DashboardActivity dashboard) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ModemStandIn modem = new ModemStandIn().install(app);
        ServiceController<UARTService> uart = bindUartService(app);
        dashboard.findViewById(R.id.bt_connect).performClick();
        runUntil(() -> scannerList(dashboard) != null && scannerList(dashboard).getCount() == 1);
        ListView devices = scannerList(dashboard);
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        // the UART service's start (after any service that the app started before)
        Intent connect = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> UARTService.class.getName().equals(i.getComponent().getClassName())).reduce((a, b) -> b).get();
        uart.withIntent(connect).startCommand(0, 1);
        runUntil(() -> dashboard.getMasterFragment() instanceof DashboardHistoryDetailFragment);
        return modem;
    }

    @Test
    public void dashboardShellConnectsReadsTheModemAndItsMenuOpensSettings() throws Exception {
        DashboardActivity dashboard = start(DashboardActivity.class);
        assertTrue(dashboard.getMasterFragment() instanceof DashboardFragment);
        assertEquals(R.id.nav_item_dashboard, dashboard.getPresenter().getActiveModuleId());

        ModemStandIn modem = connectToTheModem(dashboard);
        assertEquals("MCIU 123456 7", text(dashboard, R.id.dashboard_page_title));
        assertEquals(modem.getSoftwareVersion() + " rev 00", text(dashboard, R.id.sub_text));

        dashboard.getPresenter().launchSettings();
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) screen.findViewById(R.id.txt1_sub)).getText().toString());
    }

    @Test
    public void warrantyScanButtonOpensTheCameraWhoseReadContainerNumberFillsTheField() throws Exception {
        DashboardActivity dashboard = start(DashboardActivity.class);
        ((NavigationBarView<?>) dashboard.findViewById(R.id.dashboard_navigation)).performOnClick(R.id.nav_item_warranty);
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.scan_view).findViewById(R.id.view_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(AppCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // the text the OCR screen hands back (its licence check refuses here: OcrReaderLicenceTest)
        shadowOf(dashboard).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("ocrText", "MSKU1234565"));
        assertEquals("MSKU1234565", text(dashboard, R.id.scan_view_edit));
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

        // the UART service bound with no device yet: the scanner opens and lists the modem
        new ModemStandIn().install(app);
        bindUartService(app);
        DeviceInfoActivity device = start(DeviceInfoActivity.class);
        runUntil(() -> scannerList(device).getCount() == 1);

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
