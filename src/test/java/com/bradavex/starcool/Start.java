package com.bradavex.starcool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.Manifest;
import android.os.Bundle;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.core.componentkit.ui.views.NavigationBarView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import backend.BackendStandIn;
import com.google.firebase.messaging.RemoteMessage;
import camera.BitmapFrame;
import halosys.HalosysStub;
import s3.S3StandIn;
import com.bradavex.starcool.ui.camera.CameraActivity;
import com.journeyapps.barcodescanner.BarcodeView;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;
import modem.ModemStandIn;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The start command (README, build/start.sh), not a test: boots the app from its manifest in
 * Robolectric (the Application, then the launcher activity), with the backend, Halosys and modem
 * stand-ins (stubs/) running, and takes typed commands on standard input, one a line:
 * <pre>
 *   tap ID [N]        click the view with that id name (the Nth of them on screen, e.g. a list row);
 *                     as a finger would, a view that takes no clicks passes the tap to the clickable
 *                     view inside it, else to the clickable row it sits in
 *   type ID TEXT      type TEXT into the view with that id name (a number picker: into its field)
 *   row ID N          click row N (from 0) of the list with that id name
 *   scroll ID N       scroll the list with that id name to its row N (a list shows the rows that fit)
 *   press KEYS        tap a keypad's keys, one per character (keys with no ids)
 *   menu ID           choose the screen's options-menu item with that id name (an overflow item has no view)
 *   push GROUP TITLE  the backend publishes inbox message GROUP (EN) and pushes it; the push is tapped
 *   publish GROUP TITLE  the backend publishes inbox message GROUP (EN), with no push (the Halosys
 *                     stand-in publishes it too)
 *   restart           close every activity and launch the app again over the same app data
 *   start CLASS       start the activity CLASS (full name, or .name in the app's package) by its intent
 *   dongle [VERSION]  the modem stand-in's dongle runs that software version; prints the one it runs
 *   nav ID            choose that bottom-navigation item (or module of the older generation's shell)
 *   back              press back
 *   texts             list the texts on screen
 *   shot FILE.png     save a screenshot
 *   frame FILE.png    the camera screen sees that picture (the camera stand-in, stubs/camera); on
 *                     ZXing's scanner, until it reads the picture's code and returns it
 *   allow PERMISSION[,PERMISSION...]  allow those permissions, as the user would in the system's dialog
 *   wait [MS]         let background work run (default 500 ms)
 *   quit
 * </pre>
 * It prints what each command did and what the screen then shows. Services the app starts are
 * run as Android would run them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Start.StartedServices.class, Start.DeviceJpeg.class})
public class Start {

    /**
     * Robolectric lists a bound service as started too; Android runs onStartCommand only for
     * startService, so the intents given to it are kept here.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class StartedServices extends ShadowContextImpl {
        static final ConcurrentLinkedQueue<Intent> started = new ConcurrentLinkedQueue<>();

        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            started.add(service);
            return super.startService(service);
        }
    }

    /**
     * The device's JPEG encoder for camera frames (Robolectric has none, so the scanner's picture
     * of what it read came out empty). The camera's frames here are grey: their luminance is the
     * picture.
     */
    @Implements(android.graphics.YuvImage.class)
    public static class DeviceJpeg {
        @org.robolectric.annotation.RealObject private android.graphics.YuvImage image;

        @Implementation
        protected boolean compressToJpeg(android.graphics.Rect rect, int quality, java.io.OutputStream stream) {
            byte[] yuv = image.getYuvData();
            int stride = image.getStrides()[0];
            int[] argb = new int[rect.width() * rect.height()];
            for (int y = 0; y < rect.height(); y++) {
                for (int x = 0; x < rect.width(); x++) {
                    int luma = yuv[(rect.top + y) * stride + rect.left + x] & 0xff;
                    argb[y * rect.width() + x] = 0xff000000 | luma * 0x010101;
                }
            }
            return Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** One running instance of each service, started and bound alike, until it stops itself. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private static BackendStandIn backend;
    private static HalosysStub halosys;
    private static int published;
    private static S3StandIn s3;
    private Intent launcher;
    private boolean servicesBound;
    private ModemStandIn modem;

    public static void main(String[] args) throws Exception {
        JUnitCore.main(Start.class.getName());
    }

    /** Starts the backend stand-in and points the app at it (setting starcool.backend.url), before the app starts. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.startForApp();
        System.out.println("backend stand-in: " + backend.baseUrl());
        halosys = new HalosysStub(new File(System.getProperty("starcool.halosys.data")));
        s3 = S3StandIn.startForApp(java.nio.file.Paths.get(System.getProperty("starcool.s3.data")));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stopForApp();
        halosys.stop();
        s3.stopForApp();
    }

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        modem = new ModemStandIn().install(RuntimeEnvironment.getApplication());
        // the device's back camera (its pictures come from frame FILE.png)
        ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        // its speaker plays any sound (the scanner's beep)
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
        System.out.println("halosys stand-in: " + halosys.startForApp(RuntimeEnvironment.getApplication()));
        System.out.println("modem stand-in: " + modem.getName() + " " + modem.getAddress());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        launcher = new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        open(launcher);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("quit")) break;
            try {
                System.out.println("> " + line + ": " + command(line.split(" ", 3)));
            } catch (Exception e) {
                System.out.println("> " + line + ": failed: " + e);
            }
            settle(0);
            if (current().isFinishing()) {
                System.out.println("the app closed");
                break;
            }
            show();
        }
    }

    private String command(String[] c) throws Exception {
        switch (c[0]) {
            case "tap": {
                View v = c.length > 2 ? all(c[1]).get(Integer.parseInt(c[2]) - 1) : find(c[1]);
                View tapped = v;
                View hit = first(v, View::hasOnClickListeners);
                while (hit == null && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                    if (v.hasOnClickListeners()) hit = v;
                }
                // with no listener around it (e.g. a radio button), the view itself takes the tap
                (hit != null ? hit : tapped).performClick();
                return "tapped " + c[1] + (c.length > 2 ? " " + c[2] : "");
            }
            case "menu":
                shadowOf(current()).clickMenuItem(id(c[1]));
                return "chose menu item " + c[1];
            case "press": {
                // a keypad's keys, which have no ids: for each character, the shown button with that text
                for (char k : c[1].toCharArray()) {
                    View key = null;
                    for (View root : roots()) {
                        if (key == null) key = first(root, v -> v instanceof android.widget.Button && v.isShown() && ((TextView) v).getText().toString().equals(String.valueOf(k)));
                    }
                    if (key == null) throw new IllegalArgumentException("no key " + k + " on screen");
                    key.performClick();
                }
                return "pressed " + c[1];
            }
            case "scroll": {
                // a list shows the rows that fit on the screen
                View list = find(c[1]);
                int n = Integer.parseInt(c[2]);
                if (list instanceof android.support.v7.widget.RecyclerView) ((android.support.v7.widget.RecyclerView) list).scrollToPosition(n);
                else if (list instanceof androidx.recyclerview.widget.RecyclerView) ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(n);
                else ((AdapterView<?>) list).setSelection(n);
                return "scrolled " + c[1] + " to row " + n;
            }
            case "type": {
                View found = find(c[1]);
                // a number picker: its input field, whose text it takes when the field loses focus
                TextView v = found instanceof TextView ? (TextView) found : first(found, EditText.class);
                v.requestFocus();
                v.setText(c.length > 2 ? c[2] : "");
                if (v != found) v.clearFocus();
                return "typed into " + c[1];
            }
            case "row": {
                ViewGroup list = (ViewGroup) find(c[1]);
                int n = Integer.parseInt(c[2]);
                if (list instanceof AdapterView) {
                    ((AdapterView<?>) list).performItemClick(list.getChildAt(n), n, ((AdapterView<?>) list).getItemIdAtPosition(n));
                } else {
                    list.getChildAt(n).performClick();
                }
                return "tapped row " + c[2] + " of " + c[1];
            }
            case "publish":
            case "push": {
                String title = c.length > 2 ? c[2] : c[1];
                Map<String, Object> row = new HashMap<>();
                row.put("id", c[1] + "-en");
                row.put("groupId", c[1]);
                row.put("language", "EN");
                row.put("headline", title);
                row.put("description", title);
                row.put("link", "");
                row.put("type", "BULLETIN");
                row.put("published", "PUBLISHED");
                backend.publish("inbox", row);
                // the older generation's inbox: the same message in the Halosys stand-in, saved now
                String now = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now());
                Map<String, Object> item = new HashMap<>();
                item.put("inboxitemid", c[1]);
                item.put("masterinboxid", 100 + ++published);
                item.put("inboxitemtitle", title);
                item.put("inboxitemdescription", title);
                item.put("inboxitemlink", "");
                item.put("inboxitemtype", "Bulletin");
                item.put("inboxitemstatus", "3");
                item.put("inboxitemlanguageisocode", "en");
                item.put("inboxitempublisheddate", now);
                item.put("inboxitemsaveddate", now);
                halosys.publish("MCI-InboxItemDetail", item);
                if (c[0].equals("publish")) return "published " + c[1];
                Bundle payload = new Bundle();
                payload.putString("gcm.n.e", "1");
                payload.putString("gcm.n.title", title);
                payload.putString(FCMService.Companion.getNotificationIdExtra(), c[1]);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
                Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(payload));
                NotificationManager manager = current().getSystemService(NotificationManager.class);
                Notification posted = shadowOf(manager).getAllNotifications().get(0);
                open(shadowOf(posted.contentIntent).getSavedIntent());
                return "pushed " + c[1] + " and tapped its notification";
            }
            case "restart": {
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
                if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
                open(launcher);
                return "restarted the app";
            }
            case "start": {
                String name = c[1].startsWith(".") ? RuntimeEnvironment.getApplication().getPackageName() + c[1] : c[1];
                bindServices();
                open(new Intent().setClassName(RuntimeEnvironment.getApplication(), name));
                return "started " + name;
            }
            case "dongle": {
                if (c.length > 1) modem.setDongleVersion(c[1]);
                return "the modem stand-in's dongle runs " + modem.getDongleVersion();
            }
            case "nav": {
                BottomNavigationView nav = first(roots(), BottomNavigationView.class);
                // the older generation's shell: the UI kit's bar, one item per module
                NavigationBarView<?> bar = first(roots(), NavigationBarView.class);
                if (nav != null) nav.setSelectedItemId(id(c[1]));
                else if (bar != null) bar.performOnClick(id(c[1]));
                else return "no bottom navigation on screen";
                return "chose " + c[1];
            }
            case "back": {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return "closed the dialog";
                }
                if (current() instanceof ComponentActivity) {
                    ((ComponentActivity) current()).getOnBackPressedDispatcher().onBackPressed();
                } else {
                    current().onBackPressed();
                }
                return "pressed back";
            }
            case "texts":
                return "listed";
            case "shot": {
                View root = roots().get(roots().size() - 1);
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(c[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return "saved " + c[1] + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
            }
            case "frame": {
                if (current() instanceof CaptureActivity) return scan(picture(c[1]));
                ((CameraActivity) current()).getAnalyzer().analyze(new BitmapFrame(picture(c[1]), 0));
                return "camera saw " + c[1];
            }
            case "allow":
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(c[1].split(","));
                return "allowed " + c[1];
            case "wait":
                settle(c.length > 1 ? Long.parseLong(c[1]) : 500);
                return "waited";
            default:
                return "unknown command";
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("opened " + type.getSimpleName());
    }

    /** As Android does, the app's services hand their own binder to a screen that binds them (Robolectric alone hands none). */
    private void bindServices() throws Exception {
        if (servicesBound) return;
        servicesBound = true;
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        for (android.content.pm.ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_SERVICES).services) {
            Intent bind = new Intent().setClassName(app, info.name);
            try {
                android.os.IBinder binder = service(bind).get().onBind(bind);
                if (binder != null) shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
            } catch (Exception | LinkageError notHere) {
                // a service that can't run here stays unbound
            }
        }
    }

    private void runStartedServices() throws ClassNotFoundException {
        for (Intent service; (service = StartedServices.started.poll()) != null; ) {
            if (service.getComponent() == null) continue;
            service(service).withIntent(service).startCommand(0, ++startId);
            System.out.println("ran service " + service.getComponent().getShortClassName());
        }
    }

    /** The service's running instance, created as Android would on its first start or bind. */
    private ServiceController<? extends Service> service(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> running = services.get(name);
        if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
            running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, running);
        }
        return running;
    }

    /** Runs what is due on the main thread, follows started and finished activities. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            // as on Android, a service's start runs before the bind callbacks that follow it
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            if (next != null) {
                // no screen of the app takes it (e.g. a chooser): what was asked, and what a chooser offers
                Intent offered = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("started " + next + (offered != null ? " offering " + offered + " " + offered.getExtras() : ""));
            }
            while (stack.size() > 1 && current().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                try {
                    shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                stack.peek().resume();
            }
            if (millis > 0) {
                // the app's own delays (debounces, timers) run on the looper's clock
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } while (System.currentTimeMillis() < end);
    }

    private Activity current() {
        return stack.peek().get();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        return roots;
    }

    private int id(String name) {
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        // the platform's own ids, e.g. a dialog's buttons (button1 positive, button2 negative)
        if (id == 0) id = current().getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id named " + name);
        return id;
    }

    private View find(String name) {
        int id = id(name);
        for (int i = roots().size() - 1; i >= 0; i--) {
            View v = roots().get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    /**
     * ZXing's scanner screen: its preview surface is made ready (Robolectric makes none), and the
     * camera shows the picture, filling its viewfinder, frame after frame until the scanner reads it.
     */
    private String scan(Bitmap picture) throws Exception {
        BarcodeView scanner = first(current().getWindow().getDecorView(), BarcodeView.class);
        SurfaceView surface = first(scanner, SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadow.<ShadowSurfaceView>extract(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, surface.getWidth(), surface.getHeight());
        }
        settle(500);
        Size size = scanner.getPreviewSize();
        if (size == null) return "the scanner's camera is closed (allow android.permission.CAMERA first)";
        Bitmap seen = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(seen);
        canvas.drawColor(android.graphics.Color.WHITE);
        android.graphics.Rect viewfinder = scanner.getPreviewFramingRect();
        float scale = Math.min((float) viewfinder.width() / picture.getWidth(), (float) viewfinder.height() / picture.getHeight());
        canvas.translate(viewfinder.exactCenterX() - scale * picture.getWidth() / 2, viewfinder.exactCenterY() - scale * picture.getHeight() / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(picture, 0, 0, null);
        // NV21, the camera's preview format: the picture's luminance, then neutral colour
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        new BitmapFrame(seen, 0).getPlanes()[0].getBuffer().get(frame, 0, size.width * size.height);
        java.lang.reflect.Method manager = CameraInstance.class.getDeclaredMethod("getCameraManager");
        manager.setAccessible(true);
        android.hardware.Camera camera = ((CameraManager) manager.invoke(scanner.getCameraInstance())).getCamera();
        Activity screen = current();
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            settle(100);
        }
        return screen.isFinishing() ? "the scanner read " + shadowOf(screen).getResultIntent().getStringExtra(Intents.Scan.RESULT) : "the scanner read nothing";
    }

    private static Bitmap picture(String file) throws Exception {
        byte[] bytes;
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            bytes = in.readAllBytes();
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private List<View> all(String name) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) all(root, id(name), found);
        return found;
    }

    private static void all(View v, int id, List<View> found) {
        if (v.getId() == id && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    private static View first(View v, java.util.function.Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T first(List<View> roots, Class<T> type) {
        for (View root : roots) {
            T found = first(root, type);
            if (found != null) return found;
        }
        return null;
    }

    private static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show() {
        StringBuilder out = new StringBuilder("screen: " + current().getClass().getSimpleName() + "\n");
        for (View root : roots()) texts(root, out);
        System.out.print(out);
    }

    private static void texts(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = v.getId() > 0 && v.getResources() != null ? name(v) : "";
            out.append("  [").append(name).append("] ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
