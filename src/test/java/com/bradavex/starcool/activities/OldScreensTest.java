package com.bradavex.starcool.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavex.starcool.BackendRule;
import com.bradavex.starcool.BuildConfig;
import com.bradavex.starcool.R;
import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbcontent.ConnectedContainerTable;
import com.bradavex.starcool.database.dbcontent.SoftwareInfoTable;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.fragments.dashboard.DashboardFragment;
import com.bradavex.starcool.fragments.dashboard.DashboardHistoryDetailFragment;
import com.bradavex.starcool.log.activities.DeviceInfoActivity;
import com.bradavex.starcool.log.fragments.LogFilterFragment;
import com.bradavex.starcool.log.scanner.ScannerFragment;
import com.bradavex.starcool.log.service.UARTService;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.log.views.MciEditIconView;
import com.core.cameragallery.activities.CameraImageActivity;
import com.core.componentkit.ui.views.NavigationBarView;
import com.jalvalia.android.api.impl.Poll;
import com.jalvalia.android.saml.SamlAuthenticator;
import com.jalvalia.android.ui.activity.PollDetailActivity;

import halosys.HalosysStub;
import modem.ModemStandIn;
import s3.S3StandIn;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        SCREENS.add(screen);
        T activity = screen.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the app, its clock and its background work until the condition holds; 20 s at most. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The first view under root that the test accepts, or null. */
    static View view(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** The view of the screen's list that the test accepts, or null: the list lays out the rows that fit, so it is scrolled to each in turn. */
    static View inList(Activity screen, Predicate<View> test) {
        RecyclerView list = (RecyclerView) view(screen.getWindow().getDecorView(), v -> v instanceof RecyclerView && v.isShown());
        View found = null;
        for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            found = view(list, test);
        }
        return found;
    }

    /**
     * Ends the app as its process would end: its screens close (the dashboard shell's leave the
     * broadcasts and the event bus), and what it keeps for the process goes, which Robolectric keeps
     * from test to test: the support library's LocalBroadcastManager and the app's one SQLite
     * adapter, open on the test's database.
     */
    @After
    public void endTheApp() throws Exception {
        for (ActivityController<?> screen : SCREENS) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished by the app itself
            }
        }
        SCREENS.clear();
        forget(LocalBroadcastManager.class, "mInstance");
        forget(DBAdapter.class, "dbAdapter");
        forget(DBAdapter.class, "dataBaseHelper");
    }

    private static void forget(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Android hands the UART service's binder to a screen that binds it (Robolectric alone hands none). */
    static ServiceController<UARTService> bindUartService(Context app) {
        ServiceController<UARTService> uart = Robolectric.buildService(UARTService.class).create();
        Intent bind = new Intent(app, UARTService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, UARTService.class), uart.get().onBind(bind));
        return uart;
    }

    /** The scanner that the screen shows, or null while it shows none. */
    private static AlertDialog scanner(FragmentActivity screen) {
        ScannerFragment scanner = (ScannerFragment) screen.getSupportFragmentManager().findFragmentByTag("scan_fragment");
        return scanner != null ? (AlertDialog) scanner.getDialog() : null;
    }

    /** The device list of the scanner that the screen shows, or null while it shows none. */
    private static ListView scannerList(FragmentActivity screen) {
        return scanner(screen) != null ? scanner(screen).getListView() : null;
    }

    /** The scanner's device list once it lists the modem. */
    private static ListView devices(FragmentActivity screen) throws InterruptedException {
        runUntil(() -> scannerList(screen) != null && scannerList(screen).getCount() == 1);
        return scannerList(screen);
    }

    /** The modem picked in the screen's scanner; Android runs the UART service that connects to it. */
    private static void pickModem(FragmentActivity screen, ServiceController<UARTService> uart) throws InterruptedException {
        ListView devices = devices(screen);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        uart.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
    }

    /** Connect on the dashboard shell and the modem picked: the connected container's screen shows what was read. */
    static void connect(DashboardActivity dashboard, ServiceController<UARTService> uart) throws InterruptedException {
        dashboard.findViewById(R.id.bt_connect).performClick();
        pickModem(dashboard, uart);
        runUntil(() -> dashboard.getMasterFragment() instanceof DashboardHistoryDetailFragment);
    }

    /** The dashboard shell, connected to the modem. */
    private static DashboardActivity connectedShell(ServiceController<UARTService> uart) throws InterruptedException {
        DashboardActivity dashboard = start(DashboardActivity.class);
        connect(dashboard, uart);
        return dashboard;
    }

    @Test
    public void dashboardShellConnectsReadsTheModemAndItsMenuOpensSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ModemStandIn modem = new ModemStandIn().install(app);
        DashboardActivity dashboard = connectedShell(bindUartService(app));
        assertEquals("MCIU 123456 7", text(dashboard, R.id.dashboard_page_title));
        assertEquals(modem.getSoftwareVersion() + " rev 00", text(dashboard, R.id.sub_text));

        dashboard.getPresenter().launchSettings();
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) screen.findViewById(R.id.txt1_sub)).getText().toString());
    }

    @Test
    public void containerWithNoAlarmsShowsItsScreenWithNoAlarmList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ModemStandIn modem = new ModemStandIn().install(app);
        modem.getAlarmWords().clear();
        DashboardActivity dashboard = connectedShell(bindUartService(app));
        assertEquals("MCIU 123456 7", text(dashboard, R.id.dashboard_page_title));
        assertNull(SplashSyncTest.showing(dashboard, dashboard.getString(R.string.alarms_and_warning)));
    }

    @Test
    public void cancelledDeviceListReturnsToTheDashboardModule() throws Exception {
        new ModemStandIn().install(RuntimeEnvironment.getApplication());
        DashboardActivity dashboard = start(DashboardActivity.class);
        assertTrue(dashboard.getMasterFragment() instanceof DashboardFragment);
        assertEquals(R.id.nav_item_dashboard, dashboard.getPresenter().getActiveModuleId());
        dashboard.findViewById(R.id.bt_connect).performClick();
        devices(dashboard);
        scanner(dashboard).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getMasterFragment() instanceof DashboardFragment);
    }

    /**
     * The connected container's datalog, the dialog's option chosen, downloaded over a second
     * connection: the row shows it downloaded and dated, and the file ends with the modem's last record.
     */
    private static void datalog(ModemStandIn modem, int option) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ServiceController<UARTService> uart = bindUartService(app);
        DashboardActivity dashboard = connectedShell(uart);
        inList(dashboard, v -> v.getId() == R.id.positive).performClick();
        dashboard.findViewById(option).performClick();
        dashboard.findViewById(R.id.ok).performClick();
        pickModem(dashboard, uart);
        runUntil(() -> dashboard.getMasterFragment() instanceof DashboardHistoryDetailFragment);

        ConnectionContainerModel connected = new ConnectedContainerTable().getConnectedContainer(app);
        assertEquals(app.getString(R.string.datalog_downloaded), text(dashboard, R.id.title_text));
        assertEquals(connected.getDatalogDownloadDate(), text(dashboard, R.id.sub_text));
        byte[] file = Files.readAllBytes(new File(connected.getDatalogFilePath()).toPath());
        byte[] last = modem.getLogRecords().get(modem.getLogRecords().size() - 1).getSecond();
        assertArrayEquals(last, Arrays.copyOfRange(file, file.length - last.length, file.length));
    }

    @Test
    public void datalogDownloadsFromTheConnectedContainerAndItsRowShowsTheDate() throws Exception {
        ModemStandIn modem = new ModemStandIn().install(RuntimeEnvironment.getApplication());
        datalog(modem, R.id.prepare_all);
        assertEquals(modem.getLogRecords().size(), LogModel.getTotalNoOfBlocks());
    }

    @Test
    public void datalogOfSpecificDatesHoldsTheRecordsFromThePresetDayToToday() throws Exception {
        ModemStandIn modem = new ModemStandIn().install(RuntimeEnvironment.getApplication());
        // the dialog presets a day two months back: the last days' records, not the old trip's
        datalog(modem, R.id.specific);
        assertEquals(10, LogModel.getTotalNoOfBlocks());
    }

    @Test
    public void softwareUpdateOfferedBySyncedInfoIsFlashedAndReadBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the splash syncs the software table from the Halosys stand-in (0512 rev 03)
        HalosysStub halosys = new HalosysStub(new File(System.getProperty("basedir"), "stubs/halosys/data"));
        SplashSyncTest.clearSession();
        halosys.startForApp(app);
        try {
            SplashActivity splash = start(SplashActivity.class);
            runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        } finally {
            SplashSyncTest.clearSession();
            halosys.stop();
        }
        assertEquals("0512", new SoftwareInfoTable().getSoftwareInfo(app).getSoftwareVersion());

        ModemStandIn modem = new ModemStandIn().install(app);
        ServiceController<UARTService> uart = bindUartService(app);
        S3StandIn s3 = S3StandIn.startForApp(new File(System.getProperty("basedir"), "stubs/s3/data").toPath());
        try {
            DashboardActivity dashboard = connectedShell(uart);
            dashboard.findViewById(R.id.update).performClick();
            // the image, fetched from the S3 stand-in, ends with the version it holds
            runUntil(() -> LogModel.getSizeOfBinFile() > 0);
            dashboard.findViewById(R.id.ok).performClick();
            pickModem(dashboard, uart);
            runUntil(() -> modem.getSoftwareVersion().equals("0512"));

            // ten minutes later the shell reads the modem again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            pickModem(dashboard, uart);
            runUntil(() -> dashboard.getMasterFragment() instanceof DashboardHistoryDetailFragment);
            assertEquals("0512 rev 03", text(dashboard, R.id.sub_text));
            assertEquals(View.GONE, dashboard.findViewById(R.id.update).getVisibility());
        } finally {
            s3.stopForApp();
        }
    }

    /** Opens the field's date picker, sets its day, month and year fields to the date and confirms. */
    private static String pickDate(FragmentActivity screen, int field, int year, int month, int day) {
        MciEditIconView date = screen.findViewById(field);
        date.findViewById(R.id.view_btn).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return date.getEditViewText();
    }

    @Test
    public void deviceInfoNextFiltersTheLogByDatesRetrievesItAndOffersItByEmail() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ModemStandIn modem = new ModemStandIn().install(app);
        ServiceController<UARTService> uart = bindUartService(app);
        // the UART service bound with no device yet: the scanner opens and lists the modem
        DeviceInfoActivity device = start(DeviceInfoActivity.class);
        pickModem(device, uart);
        runUntil(() -> device.findViewById(R.id.next).isEnabled());
        device.findViewById(R.id.next).performClick();
        assertTrue(device.getMasterFragment() instanceof LogFilterFragment);

        device.findViewById(R.id.specific).performClick();
        assertEquals("20-11-2023", pickDate(device, R.id.from_date, 2023, 11, 20));
        // an end before the start is refused: the picker holds it at the start
        assertEquals("20-11-2023", pickDate(device, R.id.to_date, 2023, 11, 15));
        assertEquals("24-11-2023", pickDate(device, R.id.to_date, 2023, 11, 24));
        device.findViewById(R.id.next).performClick();
        runUntil(() -> device.findViewById(R.id.next).isEnabled());

        device.findViewById(R.id.next).performClick();
        Intent chooser = shadowOf(device).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Container ID: " + modem.getContainerId()));
        // the records of 20 to 23 November (the end is the day's start), each 112 bytes after the header
        assertEquals(4, LogModel.getTotalNoOfBlocks());
        byte[] file = Files.readAllBytes(new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
        byte[] last = modem.getLogRecords().get(9).getSecond();
        assertArrayEquals(last, Arrays.copyOfRange(file, file.length - last.length, file.length));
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
        // opened with no scan, for the code to be typed
        assertEquals("", text(start(BarcodeDisplayActivity.class), R.id.barcode_edit));

        // flash starts off: the button's tag steps from 3 to 1; tapped before the camera is allowed, it stays
        AppCameraActivity camera = start(AppCameraActivity.class);
        camera.findViewById(R.id.flash_btn).performClick();
        assertEquals("1", camera.findViewById(R.id.flash_btn).getTag());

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
