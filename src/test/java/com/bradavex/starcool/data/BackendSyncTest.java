/*
 * Runs the repositories' syncs and uploads against the HTTP server held by BackendRule. It uses
 * the Retrofit, OkHttp and Moshi objects that NetworkModule provides, plus a Room database, then
 * checks the rows that land through raw SQL counts and the requests the server logged. The work
 * finishes off the test thread, so tests poll with await. Where results depend on the main thread,
 * the polled condition also idles the main looper.
 */
package com.bradavex.starcool.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.room.Room;

import app.sync.AlarmApi;
import app.sync.DongleSoftwareApi;
import app.sync.InboxApi;
import app.sync.RefreshCoordinator;
import app.sync.ServiceGuideApi;
import app.sync.VimeoApi;
import app.sync.WarrantyApi;

import com.bradavex.starcool.BackendRule;
import com.bradavex.starcool.db.StarCoolDB;
import com.bradavex.starcool.di.NetworkModule;
import com.bradavex.starcool.model.Language;
import com.bradavex.starcool.model.PublishState;
import com.bradavex.starcool.model.ServiceGuide;
import com.bradavex.starcool.model.util.ApiResult;
import com.bradavex.starcool.model.warranty.AboutRepair;
import com.bradavex.starcool.model.warranty.ActiveStatus;
import com.bradavex.starcool.model.warranty.ClaimJob;
import com.bradavex.starcool.model.warranty.ClaimRequest;
import com.bradavex.starcool.model.warranty.ClaimType;
import com.bradavex.starcool.model.warranty.ClaimUserLocation;
import com.bradavex.starcool.model.warranty.ClaimWarrantyCheck;
import com.bradavex.starcool.model.warranty.ContainerPart;
import com.bradavex.starcool.model.warranty.FailureDescription;
import com.bradavex.starcool.model.warranty.PartType;
import com.bradavex.starcool.model.warranty.RepairDescription;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The syncs against the backend stand-in, through the app's own Retrofit, Moshi and Room setup.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendSyncTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private StarCoolDB db;
    private AppPreferences preferences;
    private Retrofit retrofit;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A named, file-backed database rather than an in-memory one, closed after every test in
        // tearDown.
        db = Room.databaseBuilder(app, StarCoolDB.class, "starCool.db").build();
        preferences = NetworkModule.INSTANCE.provideAppPreferences(app);
        client = NetworkModule.INSTANCE.provideOkHttpClient();
        // Moshi is built with the content polymorphic factory and handed to Retrofit, along with
        // the same OkHttp client the guide repository later receives.
        retrofit = NetworkModule.INSTANCE.provideRetrofit(client, NetworkModule.INSTANCE.provideMoshi(NetworkModule.INSTANCE.provideContentPolymorphicFactory()));
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void foregroundRefreshLandsRowsAndDeletedRowsGoAway() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmRepository alarms = new AlarmRepository(retrofit.create(AlarmApi.class), db.alarmDao(), new ImagesLoader(context), preferences);
        InboxRepository inbox = new InboxRepository(retrofit.create(InboxApi.class), db.inboxMessageDao(), preferences);
        DongleSoftwareRepository dongle = new DongleSoftwareRepository(retrofit.create(DongleSoftwareApi.class), preferences, context.getCacheDir());
        ContainerPartRepository parts = new ContainerPartRepository(retrofit.create(WarrantyApi.class), preferences, db.containerPartDao());
        RefreshCoordinator coordinator = new RefreshCoordinator(alarms, inbox, dongle, parts, preferences);

        coordinator.refreshIfStale();
        // This first await never idles the main looper, so it relies on rows being written off the
        // main thread. The second one idles it on each pass until the alarm state reaches Content.
        await(() -> count("Alarm") == 4 && count("InboxMessage") == 3 && count("ContainerPart") == 4
                && preferences.getDongleSoftwareInfo() != null);
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return alarms.getState().getValue() == State.Content.INSTANCE; });
        // the first sync of an empty inbox stores every message as read
        assertEquals(0, count("InboxMessage WHERE read = 0"));
        // The stored info names version 2.4, and the cached package name carries that same
        // version.
        assertEquals("2.4", preferences.getDongleSoftwareInfo().getVersion());
        assertTrue(new File(context.getCacheDir(), "dongle-2.4.zip").exists());

        backend.server.delete("alarms", "a-310-en");
        backend.server.delete("inbox", "m-2-en");
        // The row counts drop to 3 and 2 only if a sync removes local rows that the backend no
        // longer lists.
        coordinator.refreshIfStale();
        alarms.syncFromRemote();
        inbox.syncFromRemote();
        await(() -> count("Alarm") == 3 && count("InboxMessage") == 2);
        assertEquals(0, count("Alarm WHERE id = 'a-310-en'"));
        // the second refresh within five minutes asked the backend for nothing
        assertEquals(2, requests("GET /api/v2/user/alarms"));
        // Alarms were fetched twice, by the first refresh and by the direct syncFromRemote. Parts
        // and dongle info were fetched only by the first refresh.
        assertEquals(1, requests("GET /api/v1/user/warranty/container/parts"));
        assertEquals(1, requests("GET /api/v1/user/donglesoftware/info"));
    }

    @Test
    public void serviceGuidesAndRepairHistoryLandTheirRows() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceGuideRepository guides = new ServiceGuideRepository(retrofit.create(ServiceGuideApi.class), db.serviceGuideDao(),
                context.getFilesDir(), retrofit.create(VimeoApi.class), client, preferences);
        ConnectionSessionRepository sessions = new ConnectionSessionRepository(db.connectionHistoryDao(), db.repairHistoryDao(),
                retrofit.create(WarrantyApi.class), preferences);

        // Both calls start work that completes later, so the checks only hold once the await below
        // sees every condition true together.
        guides.syncFromRemote();
        sessions.observeRepairHistoryFor("CSQU3054383");
        // the request time is stored after the rows land
        await(() -> count("ServiceGuide") == 3 && count("RepairHistory WHERE containerID = 'CSQU3054383'") == 2
                && preferences.getServiceGuideRequestTime() > 0);
        // No repair history row for any other container may be stored.
        assertEquals(0, count("RepairHistory WHERE containerID <> 'CSQU3054383'"));
    }

    @Test
    public void vimeoGuideDownloadsTheLowestQualityFromTheStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceGuideRepository guides = new ServiceGuideRepository(retrofit.create(ServiceGuideApi.class), db.serviceGuideDao(),
                context.getFilesDir(), retrofit.create(VimeoApi.class), client, preferences);
        ServiceGuide guide = new ServiceGuide("g-2-en", "g-2", Language.EN, "Fan", "https://vimeo.com/123456789", ServiceGuide.GroupType.Videos,
                ServiceGuide.ContentType.Video, 1L, PublishState.PUBLISHED, null, false);
        List<Boolean> done = new ArrayList<>();
        // The callback is a Kotlin function type seen from Java, so it must return Unit.INSTANCE.
        // It records whether the download succeeded.
        guides.downloadGuide(ServiceGuideRepository.DownloadSource.VimeoSource.INSTANCE, guide, ok -> { done.add(ok); return Unit.INSTANCE; });
        // The condition idles the main looper on each pass, so work posted to the main thread can
        // run before done is checked.
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return !done.isEmpty(); });
        assertEquals(List.of(true), done);
        // The basedir system property must be set. The file at fileFor(guide) must equal the
        // stored fan.mp4 byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("basedir"), "stubs/backend/data/files/fan.mp4")), Files.readAllBytes(guides.fileFor(guide).toPath()));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void postedClaimCarriesOnlyCheckedJobs() throws Exception {
        Moshi moshi = NetworkModule.INSTANCE.provideMoshi(NetworkModule.INSTANCE.provideContentPolymorphicFactory());
        WarrantyRepository warranty = new WarrantyRepository(retrofit.create(WarrantyApi.class), db.userLocationInfoDao(),
                db.claimRequestDao(), NetworkModule.INSTANCE.provideErrorResultAdapter(moshi));
        ContainerPart part = new ContainerPart("123456A", "Sensor", "Sensor, supply air", ActiveStatus.ACTIVE, null, null, true, true, PartType.STANDARD, 1L);
        AboutRepair repair = new AboutRepair(null, "loose plug", new FailureDescription("123456A", "Open circuit", "F01"),
                new RepairDescription("123456A", "Replace sensor", "R01", "0.5", ClaimType.STANDARD), null, null);
        // J1 and J2 differ in the third argument (true versus false) and in item number, and only
        // J1's item 123456A is expected in the posted body.
        ClaimRequest request = new ClaimRequest(1, "S1", 1765000000000L,
                new ClaimWarrantyCheck(1700000000000L, 1700500000000L, ActiveStatus.ACTIVE, "OWN-1", "CSQU3054383"),
                new ClaimUserLocation("E1", "Nordic Reefer Service", "DK001", "M3-0001", "ADDR-1", "approver@nordic-reefer.example"),
                ClaimType.STANDARD, "ref", null, null, List.of(
                        new ClaimJob("J1", 1765000000000L, true, true, "123456A", PartType.STANDARD, null, repair, part, null),
                        new ClaimJob("J2", 1765000000000L, false, true, "234567B", PartType.STANDARD, null, repair, part, null)));

        // runBlocking takes the Kotlin suspend lambda from Java, and the raw Continuation cast is
        // what the suppressed warnings cover. FlowKt.last waits for the flow's final emission.
        Object last = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.last(warranty.postClaim(request), (Continuation) continuation));

        assertEquals(new ApiResult.Success<>(true), last);
        // The first claim body the server stored is parsed into a plain Map, where Moshi reads
        // every JSON number as a Double.
        Map<?, ?> claim = moshi.adapter(Map.class).fromJson(backend.server.claims().get(0));
        List<?> jobs = (List<?>) claim.get("claimJobsDtos");
        assertEquals(1, jobs.size());
        Map<?, ?> job = (Map<?, ?>) jobs.get(0);
        assertEquals("123456A", job.get("oldItemNumber"));
        // R01 appears only as the RepairDescription code inside AboutRepair, so the job's reason
        // code is taken from there.
        assertEquals("R01", job.get("reasonCode"));
        // The submission time was given as 1765000000000, so posting that raw number would fail
        // this bound of 1e11.
        assertTrue((Double) claim.get("claimSubmissionDateTime") < 1e11);
    }

    /**
     * The argument is pasted after FROM, so callers may append a WHERE clause. The query goes
     * straight through Room's open helper, not through any DAO.
     */
    private int count(String tableAndWhere) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + tableAndWhere)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Works on a copy of the server log and counts exact matches of method and path, e.g. "GET
     * /api/v2/user/alarms".
     */
    private int requests(String request) {
        List<String> matching = new ArrayList<>(backend.server.requests());
        matching.removeIf(r -> !r.equals(request));
        return matching.size();
    }

    /**
     * Polls every 50 ms for up to 20 s and throws AssertionError on timeout or interruption. It
     * never idles the main looper itself.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
