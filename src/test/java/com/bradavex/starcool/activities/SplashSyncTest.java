package com.bradavex.starcool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bradavex.starcool.database.dbcontent.AlarmCodeTable;
import com.bradavex.starcool.database.dbcontent.B2BUnitTable;
import com.bradavex.starcool.database.dbcontent.RefrigerantItemsTable;
import com.bradavex.starcool.database.dbcontent.ServiceGuideTable;
import com.bradavex.starcool.database.dbcontent.SoftwareInfoTable;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable2;
import com.bradavex.starcool.util.SharedPref;
import com.bradavex.starcool.util.WarrantyDownloadService;

import halosys.HalosysStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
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
        stub = new HalosysStub(new File(System.getProperty("basedir"), "stubs/halosys/data"));
        context = RuntimeEnvironment.getApplication();
        Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_META_DATA).metaData;
        // the manifest's setting names 127.0.0.1; the stand-in takes a free port there
        assertEquals("127.0.0.1", android.net.Uri.parse(metaData.getString("com.jalvalia.appUrl")).getHost());
        stub.startForApp(context);
    }

    @After
    public void tearDown() {
        stub.stop();
        clearSession();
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

    @Test
    public void signsInFillsTablesSyncsPartsAndGetsStarted() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(context, SplashActivity.class)).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        for (long end = System.currentTimeMillis() + 20000; shadow.peekNextStartedActivity() == null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadow.getNextStartedActivity();
        assertNotNull("splash opened nothing", next);
        assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());
        GetStartedActivity getStarted = Robolectric.buildActivity(GetStartedActivity.class, next).setup().get();
        assertEquals(6, getStarted.getAdapter().getItemCount());
        getStarted.findViewById(com.bradavex.starcool.R.id.btn_get_start).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(getStarted).getNextStartedActivity().getComponent().getClassName());

        // the parts sync that the splash started: the part whose ItemStatus is 0 is deleted
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> WarrantyDownloadService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildService(WarrantyDownloadService.class, sync).create().startCommand(0, 1);
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(worker)) worker.join(10000);
        }
        assertEquals(1, new WarrantyItemTable2().getCount(context));

        assertEquals(3, new AlarmCodeTable().getCount(context));
        assertEquals(2, new ServiceGuideTable().getCount(context));
        assertEquals(1, new B2BUnitTable().getCount(context));
        assertEquals(1, new RefrigerantItemsTable().getCount(context));
        assertEquals(1, new SoftwareInfoTable().getCount(context));
        assertEquals("Return air sensor fault", new AlarmCodeTable().getAlarmCode(context, "AL02", "en").getAlarmTitle());
    }
}
