/*
 * Robolectric integration test that starts HalosysStub over a data folder and writes its URL, app
 * key and app secret into the application's meta-data. It then signs in through BaseHalosys and
 * checks the user returned to the success callback. Next it copies "MCI-AlarmCodes" records into
 * AlarmCodeTable and reads one back. Last, it queries records changed after one record's
 * LastModifiedTime. The test calls BaseHalosys.initialize only after setUp has patched the
 * meta-data, and tearDown stops the server after each test.
 */
package com.core.elements.halosys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bradavex.starcool.database.dbcontent.AlarmCodeTable;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.jalvalia.android.EOperator;
import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IUser;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.jalvalia.android.api.impl.Session;

import halosys.HalosysStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The old generation's sign-in to the hosted backend stand-in (verify, register, token) through
 * BaseHalosys, then the alarm-code sync into the SQLite store, as SplashActivity does it.
 */
@RunWith(RobolectricTestRunner.class)
public class HalosysSignInTest {

    private HalosysStub stub;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // When the basedir property is unset, File gets a null parent and the path resolves
        // against the working directory.
        stub = new HalosysStub(new File(System.getProperty("basedir"), "stubs/halosys/data"));
        String url = stub.start(0);
        context = RuntimeEnvironment.getApplication();
        // the values the manifest's <meta-data> carry, pointed at the stand-in's free port
        Bundle metaData = new Bundle();
        metaData.putString("com.jalvalia.appName", "MCI");
        metaData.putString("com.jalvalia.appUrl", url);
        metaData.putString("com.jalvalia.appKey", stub.appKey());
        metaData.putString("com.jalvalia.appSecret", stub.appSecret());
        // Replacing the metaData on Robolectric's mutable PackageInfo makes later application-info
        // lookups in this test see these values.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void signsInAndFillsAlarmCodes() throws Exception {
        BaseHalosys.initialize(context);
        String email = "device-1@halosys.com";
        // Creates the account in the Session singleton with the same email and the "1234" that the
        // login call below uses.
        Session.getInstance().registerUser("MCI", "Android", email, "", "1234", null, "");

        // The callbacks can run on another thread, so each one writes into its own slot of a final
        // array: index 0 for success and index 1 for failure.
        final HalosysResponse[] result = new HalosysResponse[2];
        new BaseHalosys(1002, "").login(new IHalosysResponseHandler() {
            @Override
            public void onSuccess(HalosysResponse halosysResponse) {
                result[0] = halosysResponse;
            }

            @Override
            public void onFailure(HalosysResponse halosysResponse) {
                result[1] = halosysResponse;
            }
        }, email, "1234");
        // Polls for up to 10 seconds, sleeping 20 ms each round. Each round it idles the main
        // looper so that callbacks posted to it run, and it stops as soon as either slot is
        // filled.
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && result[1] == null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The assertion message carries the failure's error message, or "timeout" when neither
        // callback ran.
        assertNotNull("login failed: " + (result[1] != null ? result[1].getErrorMessage() : "timeout"), result[0]);
        assertEquals(1002, result[0].getUniqueId());
        // The test expects the login response's client-object slot to hold the signed-in IUser
        // itself rather than a list.
        assertEquals(email, ((IUser) result[0].getiClientObjectList()).getUsername());

        AlarmCodeTable alarmCodeTable = new AlarmCodeTable();
        ClientObjectType alarmCodes = new ClientObjectType("MCI-AlarmCodes");
        // The search result is passed straight to addAlarmCode; the test then expects three stored
        // rows and an English title for code 120.
        alarmCodeTable.addAlarmCode(context, alarmCodes.search(0, 1000, null, null, true));
        assertEquals(3, alarmCodeTable.getCount(context));
        assertEquals("High pressure cut-out", alarmCodeTable.getAlarmCode(context, "120", "en").getAlarmTitle());

        // the later, incremental sync asks only for records changed after a given time
        String after = DateUtilsMci.getUtcDateTime(alarmCodes.search(0, 1, Collections.singletonMap("AlarmCodeId", "2"), null)
                .get(0).getData().get("LastModifiedTime").toString());
        // The filter value is that time prefixed with "%20", a URL-encoded space. The test expects
        // exactly one later record, the one with code "310".
        List<IClientObject> changed = alarmCodes.searchWithFilterStatement(0, 100000, Collections.singletonList(
                new FilterStatement("LastModifiedTime", EOperator.GREATER_THAN, "%20" + after)), null, null, null, null);
        assertEquals(1, changed.size());
        assertEquals("310", changed.get(0).getData().get("AlarmCode"));
        assertTrue(Session.getInstance().getAuthToken() != null);
    }
}
