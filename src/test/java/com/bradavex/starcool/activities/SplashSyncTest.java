package com.bradavex.starcool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradavex.starcool.R;
import com.bradavex.starcool.fragments.alarm.AlarmDetailsFragment;
import com.bradavex.starcool.fragments.alarm.AlarmFragment;
import com.bradavex.starcool.fragments.dashboard.DashboardFragment;
import com.bradavex.starcool.fragments.inbox.InboxFragment;
import com.bradavex.starcool.fragments.warranty.WarrantyCheckFragment;
import com.bradavex.starcool.fragments.warranty.WarrantyFragment;
import com.bradavex.starcool.fragments.warranty.claims.ClaimConfirmationFragment;
import com.bradavex.starcool.fragments.warranty.claims.PartDetailsFragment;
import com.bradavex.starcool.fragments.warranty.claims.PartListFragment;
import com.core.cameragallery.activities.CameraImageActivity;
import com.google.zxing.client.android.Intents;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.bradavex.starcool.interactor.InboxInteractor;
import com.core.componentkit.ui.views.NavigationBarView;

import com.bradavex.starcool.database.dbcontent.AlarmCodeTable;
import com.bradavex.starcool.database.dbcontent.B2BUnitTable;
import com.bradavex.starcool.database.dbcontent.RefrigerantItemsTable;
import com.bradavex.starcool.database.dbcontent.ServiceGuideTable;
import com.bradavex.starcool.database.dbcontent.SoftwareInfoTable;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable2;
import com.bradavex.starcool.util.SharedPref;
import com.bradavex.starcool.util.WarrantyDownloadService;

import halosys.HalosysStub;
import modem.ModemStandIn;
import s3.S3StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The old generation's start: SplashActivity, started by its intent, signs in to the hosted
 * backend stand-in, fills the SQLite reference tables from it, starts the warranty parts sync and
 * opens GetStartedActivity, whose "Get started" opens the dashboard shell.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashSyncTest {

    private HalosysStub stub;
    private Context context;

    @Before
    public void setUp() throws Exception {
        clearSession();
        // a new install again: not yet past "Get started", no inbox sync running (one that an
        // earlier test left running ended with it)
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).saveString(SharedPref.GET_STARTED_SCREEN, "");
        InboxInteractor.IS_CALL_INBOX_RUNNING = false;
        stub = new HalosysStub(new File(System.getProperty("basedir"), "stubs/halosys/data"));
        context = RuntimeEnvironment.getApplication();
        Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_META_DATA).metaData;
        // the manifest's setting names 127.0.0.1; the stand-in takes a free port there
        assertEquals("127.0.0.1", android.net.Uri.parse(metaData.getString("com.jalvalia.appUrl")).getHost());
        stub.startForApp(context);
    }

    @After
    public void tearDown() throws Exception {
        new OldScreensTest().endTheApp();
        // cleared while the stand-in answers: the session verifies itself on being asked for
        clearSession();
        stub.stop();
    }

    /**
     * The SDK's session is a process-wide singleton bound to one stand-in's address; so is the
     * app's SharedPref, whose saved sign-in a new stand-in does not know.
     */
    static void clearSession() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).saveString(SharedPref.LOGIN_EMAIL, "");
        try {
            com.jalvalia.android.api.impl.Session.getInstance().clearAppSession();
        } catch (Exception notStarted) {
            // no session yet
        }
    }

    /** Runs the splash, started by this intent, until it opens the next screen; returns that screen's intent. */
    private Intent splash(Intent intent) throws Exception {
        // the screens started before (they are kept for the whole app)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        ShadowActivity shadow = shadowOf(OldScreensTest.start(SplashActivity.class, intent));
        for (long end = System.currentTimeMillis() + 20000; shadow.peekNextStartedActivity() == null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadow.getNextStartedActivity();
        assertNotNull("splash opened nothing", next);
        return next;
    }

    /** The splash signs in and syncs, then GetStarted's "Get started" opens the dashboard shell. */
    private DashboardActivity shell() throws Exception {
        Intent next = splash(new Intent(context, SplashActivity.class));
        assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());
        GetStartedActivity getStarted = OldScreensTest.start(GetStartedActivity.class, next);
        assertEquals(6, getStarted.getAdapter().getItemCount());
        getStarted.findViewById(R.id.btn_get_start).performClick();
        Intent open = shadowOf(getStarted).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());
        return OldScreensTest.start(DashboardActivity.class, open);
    }

    /** Chooses a module on the shell's navigation bar. */
    private static void choose(DashboardActivity shell, int module) {
        ((NavigationBarView<?>) shell.findViewById(R.id.dashboard_navigation)).performOnClick(module);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types on the screen's keypad (its keys have no ids). */
    private static void press(Activity screen, String keys) {
        ViewGroup keypad = screen.findViewById(R.id.pass_code_view);
        for (char key : keys.toCharArray()) {
            OldScreensTest.view(keypad, v -> v instanceof Button && ((Button) v).getText().toString().equals(String.valueOf(key))).performClick();
        }
    }

    /** Types the code on the alarm keypad and taps Next. */
    private static void lookUp(DashboardActivity shell, String code) {
        press(shell, code);
        shell.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(Activity screen, String text) {
        return OldScreensTest.view(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) != null;
    }

    /** The view of the screen's list that shows the text, or null. */
    private static View row(Activity screen, String text) {
        return OldScreensTest.inList(screen, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** Taps the list row that shows the text; returns the URL of the in-app browser it opened. */
    private static String open(DashboardActivity shell, String row) {
        tap(row(shell, row));
        Intent browser = shadowOf(shell).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
        return browser.getStringExtra("URL");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the warranty parts sync that the splash started, to its end. */
    private static void syncParts() throws InterruptedException {
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> WarrantyDownloadService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildService(WarrantyDownloadService.class, sync).create().startCommand(0, 1);
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(worker)) worker.join(10000);
        }
    }

    @Test
    public void signsInFillsTablesSyncsPartsAndGetsStarted() throws Exception {
        DashboardActivity shell = shell();
        assertTrue(shell.getMasterFragment() instanceof DashboardFragment);

        // the parts sync that the splash started: the part whose ItemStatus is 0 is deleted, and a
        // catalogue of more than 1000 parts arrives whole
        for (int i = 0; i < 1000; i++) {
            Map<String, Object> part = new HashMap<>();
            part.put("ItemId", "P" + i);
            part.put("ItemStatus", "1");
            stub.publish("MCI-ContainerParts", part);
        }
        syncParts();
        assertEquals(1001, new WarrantyItemTable2().getCount(context));

        assertEquals(3, new AlarmCodeTable().getCount(context));
        assertEquals(3, new ServiceGuideTable().getCount(context));
        assertEquals(1, new B2BUnitTable().getCount(context));
        assertEquals(1, new RefrigerantItemsTable().getCount(context));
        assertEquals(1, new SoftwareInfoTable().getCount(context));
        assertEquals("High pressure cut-out", new AlarmCodeTable().getAlarmCode(context, "120", "en").getAlarmTitle());
    }

    @Test
    public void alarmCodeTypedOnTheKeypadOpensItsDetailsAndAnUnknownOneIsRefusedUntilAnotherIsTyped() throws Exception {
        DashboardActivity shell = shell();
        choose(shell, R.id.nav_item_alarm);
        lookUp(shell, "001");
        assertTrue(shell.getMasterFragment() instanceof AlarmDetailsFragment);
        assertTrue(shows(shell, "Supply air sensor error"));
        assertTrue(shows(shell, shell.getString(R.string.alarm_type_alarm)));
        assertEquals("https://manuals.example.com/alarms/001.pdf", open(shell, shell.getString(R.string.read_more)));

        shell.onBackPressed();
        lookUp(shell, "999");
        // not in the table: searched on the backend, which has none
        OldScreensTest.runUntil(() -> shows(shell, shell.getString(R.string.not_valid_alarm_code)));
        assertTrue(shell.getMasterFragment() instanceof AlarmFragment);
        // the next key starts a new code
        lookUp(shell, "120");
        assertTrue(shell.getMasterFragment() instanceof AlarmDetailsFragment);
        assertTrue(shows(shell, "High pressure cut-out"));
    }

    @Test
    public void toolkitOpensEachCalculatorWhichConvertsWhatIsTyped() throws Exception {
        DashboardActivity shell = shell();
        choose(shell, R.id.nav_item_toolkit);
        String[][] steps = {
                // calculator row, field tapped, keys, field read, value
                {"0", "rl_fh_holder", "212", "tv_celsius_input_field", "100"},
                {"1", "ll_resistant_holder", "10000", "tv_celsius_input_field", "25"},
                {"2", "ll_celsius_holder", "10", "tv_barg_input", "3.1"},
                {"3", "ll_farenheit_holder", "32", "tv_barg_input", "2.2"}};
        for (String[] step : steps) {
            ((ViewGroup) shell.findViewById(R.id.recycler_view)).getChildAt(Integer.parseInt(step[0])).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shell.findViewById(id(step[1])).performClick();
            press(shell, step[2]);
            assertEquals(step[0], step[4], text(shell, id(step[3])));
            shell.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Test
    public void guidesListTheSyncedGuidesInTheDevicesLanguageAndOpenOne() throws Exception {
        DashboardActivity shell = shell();
        choose(shell, R.id.nav_item_guides);
        OldScreensTest.runUntil(() -> shows(shell, "Operating manual"));
        assertTrue(shows(shell, "Pre-trip inspection quick guide"));
        // one guide per master id: the English one, not its Spanish version
        assertFalse(shows(shell, "Manual de operacion"));
        assertEquals("https://manuals.example.com/guides/operating-manual.pdf", open(shell, "Operating manual"));
    }

    @Test
    public void inboxListsTheSyncedMessagesAndItsCountFollowsWhatIsUnread() throws Exception {
        shell();
        // a push opens the app on the shell's inbox
        Intent launch = splash(new Intent(context, SplashActivity.class).putExtra("google.message_id", "m-7"));
        DashboardActivity shell = OldScreensTest.start(DashboardActivity.class, launch);
        assertTrue(shell.getMasterFragment() instanceof InboxFragment);
        OldScreensTest.runUntil(() -> shows(shell, "New service bulletin"));
        // the list shows what is stored; the sync that opening the inbox started ends first, as
        // a sync asked for while one runs is refused
        OldScreensTest.runUntil(() -> !InboxInteractor.IS_CALL_INBOX_RUNNING);

        // a message published after the first sync comes unread
        Map<String, Object> item = new HashMap<>();
        item.put("inboxitemid", "7");
        item.put("masterinboxid", 7);
        item.put("inboxitemtitle", "Door seal notice");
        item.put("inboxitemlink", "https://bulletins.example.com/2024/door-seal.html");
        item.put("inboxitemtype", "Bulletin");
        item.put("inboxitemstatus", "3");
        item.put("inboxitemlanguageisocode", "en");
        item.put("inboxitempublisheddate", "2025-03-01T08:00:00.000Z");
        item.put("inboxitemsaveddate", "2025-03-01T08:00:00.000Z");
        stub.publish("MCI-InboxItemDetail", item);
        choose(shell, R.id.nav_item_dashboard);
        OldScreensTest.runUntil(() -> "1".equals(text(shell, R.id.dashboard_notification_count)));
        choose(shell, R.id.nav_item_inbox);
        OldScreensTest.runUntil(() -> shows(shell, "Door seal notice"));
        assertEquals("https://bulletins.example.com/2024/door-seal.html", open(shell, "Door seal notice"));
        // opened, it is read: no count
        choose(shell, R.id.nav_item_dashboard);
        assertEquals("", text(shell, R.id.dashboard_notification_count));
    }

    @Test
    public void connectedContainersHistoryListsTheModemsAlarms() throws Exception {
        DashboardActivity shell = shell();
        new ModemStandIn().install(context);
        OldScreensTest.connect(shell, OldScreensTest.bindUartService(context));
        // the controller reports 120 and 1, found in the synced alarm table
        assertNotNull(row(shell, "High pressure cut-out"));
        assertNotNull(row(shell, "Supply air sensor error"));
    }

    @Test
    public void aModuleChosenAgainShowsTheScreenLastLeftInItNotOneLeftByBackOrItsOwnReturn() throws Exception {
        DashboardActivity shell = shell();
        choose(shell, R.id.nav_item_alarm);
        lookUp(shell, "120");
        shell.onBackPressed();
        choose(shell, R.id.nav_item_toolkit);
        choose(shell, R.id.nav_item_alarm);
        assertTrue(shell.getMasterFragment() instanceof AlarmFragment);

        // the connected container's Delete returns to the dashboard
        new ModemStandIn().install(context);
        choose(shell, R.id.nav_item_dashboard);
        OldScreensTest.connect(shell, OldScreensTest.bindUartService(context));
        shadowOf(shell).clickMenuItem(R.id.delete);
        tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        choose(shell, R.id.nav_item_alarm);
        choose(shell, R.id.nav_item_dashboard);
        assertTrue(shell.getMasterFragment() instanceof DashboardFragment);

        // back from a replayed screen shows the module's first screen, and back there leaves the shell
        choose(shell, R.id.nav_item_alarm);
        lookUp(shell, "120");
        choose(shell, R.id.nav_item_toolkit);
        choose(shell, R.id.nav_item_alarm);
        shell.onBackPressed();
        assertTrue(shell.getMasterFragment() instanceof AlarmFragment);
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
    }

    /** Taps the view, or the nearest of its parents that takes taps (a list row), and runs what follows. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view whose text starts with the text. */
    static View showing(Activity screen, String text) {
        return OldScreensTest.view(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith(text));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The warranty module checks the container's part; returns the verdict shown. */
    private static String check(DashboardActivity shell, String container, String part) throws Exception {
        type(shell, R.id.scan_view_edit, container);
        type(shell, R.id.item_view_edit, part);
        tap(shell.findViewById(R.id.btn_check_warranty));
        OldScreensTest.runUntil(() -> shell.getMasterFragment() instanceof WarrantyCheckFragment && ((TextView) shell.findViewById(R.id.section_label)).length() > 0
                && !shell.findViewById(R.id.bottom_view).isShown() || shows(shell, shell.getString(R.string.not_valid_container_str)));
        return text(shell, shell.getMasterFragment() instanceof WarrantyCheckFragment ? R.id.section_label : R.id.error_text);
    }

    @Test
    public void warrantyModuleChecksAPartOfTheSyncedPartsAgainstTheWarrantyHistory() throws Exception {
        DashboardActivity shell = shell();
        syncParts();
        choose(shell, R.id.nav_item_warranty);
        // the part picked from the part list: searched, opened, selected
        tap(shell.findViewById(R.id.item_view).findViewById(R.id.view_btn));
        OldScreensTest.runUntil(() -> row(shell, "100200A : Compressor") != null);
        type(shell, R.id.search_edit, "pump");
        assertNull(showing(shell, "100200A"));
        type(shell, R.id.search_edit, "comp");
        tap(row(shell, "100200A : Compressor"));
        assertEquals("Scroll compressor assembly", text(shell, R.id.wa_desc));
        tap(shell.findViewById(R.id.select));
        assertEquals("100200A", text(shell, R.id.item_view_edit));

        // delivered in 2015: out of warranty; Close goes back to the check
        assertEquals(shell.getString(R.string.label_not_in_warranty), check(shell, "MSKU1234565", "100200A"));
        tap(shell.findViewById(R.id.btn_close));
        assertTrue(shell.getMasterFragment() instanceof WarrantyFragment);
        // its compressor replaced in 2026 (the warranty history): in warranty for five years
        assertEquals(shell.getString(R.string.label_in_warranty), check(shell, "TRIU4567891", "100200A"));
        assertEquals(shell.getString(R.string.expires_on) + "15-Jun-2031", text(shell, R.id.expiry_date));
        shell.onBackPressed();
        // a container the backend does not know
        assertEquals(shell.getString(R.string.not_valid_container_str), check(shell, "ABCU1234560", "100200A"));
    }

    @Test
    public void claimFromAnInWarrantyCheckIsFiledOnceItsApproverIsOneOfTheUnitsAndTheBackendHoldsIt() throws Exception {
        S3StandIn s3 = S3StandIn.startForApp(new File(System.getProperty("basedir"), "stubs/s3/data").toPath());
        try {
            fileAClaim();
        } finally {
            s3.stopForApp();
        }
        // the backend lists it among the submitted claims, with the photo, uploaded to the S3 stand-in
        List<IClientObject> claims = new ClientObjectType("MCI-ClaimsSubmitted").search(0, 10, null, null, true);
        assertEquals(1, claims.size());
        assertEquals("TRIU4567891", claims.get(0).getData().get("containerNo"));
        assertEquals("claims@north-harbour.example", claims.get(0).getData().get("approverEmailId"));
        String photo = s3.uploads.keySet().iterator().next().replace("mci-dev-storage/WarrantyClaims/", "");
        assertTrue(claims.get(0).getData().get("claimDetails").toString().endsWith("CP123456 -> 100200A CP765432: Seized or blocked, Replace compressor, media [" + photo + "];"));
    }

    /** The camera button beside the field opens ZXing's scanner, which reads the code. */
    private static void scan(DashboardActivity shell, int field, String code) {
        tap(shell.findViewById(field).findViewById(R.id.view_btn));
        ShadowActivity.IntentForResult scanner = shadowOf(shell).getNextStartedActivityForResult();
        shadowOf(shell).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fileAClaim() throws Exception {
        DashboardActivity shell = shell();
        syncParts();
        choose(shell, R.id.nav_item_warranty);
        check(shell, "TRIU4567891", "100200A");
        tap(shell.findViewById(R.id.next));

        // user and location: the unit's claimable address, then an approver the unit does not have
        type(shell, R.id.employee_id, "E-4711");
        type(shell, R.id.business_unit_id, "B2B01");
        tap(showing(shell, shell.getString(R.string.dropdwon_label_shop_defective_part_location)));
        tap(showing(shell, "North harbour depot"));
        type(shell, R.id.et_cust_id_edit, "someone@else.example");
        tap(shell.findViewById(R.id.positive));
        String refused = shell.getString(R.string.invalid_cust_id_alert, "B2B01");
        OldScreensTest.runUntil(() -> showing(shell, refused) != null);
        type(shell, R.id.et_cust_id_edit, "claims@north-harbour.example");
        tap(shell.findViewById(R.id.positive));
        OldScreensTest.runUntil(() -> shell.getMasterFragment() instanceof PartDetailsFragment);

        // the part: serial numbers scanned and a photo (the camera allowed)
        scan(shell, R.id.serial_number, "CP123456");
        scan(shell, R.id.part_serial_number, "CP765432");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(shell.findViewById(R.id.take_pictures).findViewById(R.id.view_btn));
        ShadowActivity.IntentForResult camera = shadowOf(shell).getNextStartedActivityForResult();
        CameraImageActivity cameraScreen = OldScreensTest.start(CameraImageActivity.class, camera.intent);
        tap(cameraScreen.findViewById(R.id.clickme));
        tap(cameraScreen.findViewById(R.id.btn_close));
        shadowOf(shell).receiveResult(camera.intent, shadowOf(cameraScreen).getResultCode(), shadowOf(cameraScreen).getResultIntent());
        assertEquals("1", text(shell, R.id.image_count));
        tap(shell.findViewById(R.id.next));

        // about the repair: the repair and failure the backend lists for the part
        OldScreensTest.runUntil(() -> showing(shell, shell.getString(R.string.dropdown_label_failure_desc)) != null);
        tap(showing(shell, shell.getString(R.string.dropdown_label_repair_desc)));
        tap(showing(shell, "Replace compressor"));
        tap(showing(shell, shell.getString(R.string.dropdown_label_failure_desc)));
        tap(showing(shell, "Seized or blocked"));
        type(shell, R.id.edit_text, "Seized after 200 h");
        tap(shell.findViewById(R.id.positive));
        assertTrue(shell.getMasterFragment() instanceof PartListFragment);
        tap(shell.findViewById(R.id.positive));
        OldScreensTest.runUntil(() -> shell.getMasterFragment() instanceof ClaimConfirmationFragment);
    }
}
