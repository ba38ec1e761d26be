package com.bradavex.starcool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;
import modem.ModemStandIn;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command (README, build/start.sh), not a test: boots the app from its manifest in
 * Robolectric (the Application, then the launcher activity), with the backend and modem stand-ins
 * (stubs/) running, and takes typed commands on standard input, one a line:
 * <pre>
 *   tap ID            click the view with that id name
 *   row ID [N]        click row N (default 0) of the list with that id name
 *   type ID TEXT      type TEXT into the view with that id name
 *   nav ID            choose that bottom-navigation item
 *   back              press back
 *   texts             list the texts on screen
 *   shot FILE.png     save a screenshot
 *   wait [MS]         let background work run (default 500 ms)
 *   quit
 * </pre>
 * It prints what each command did and what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts the backend stand-in, points the app at it (setting starcool.backend.url), then the app. */
    public static void main(String[] args) throws Exception {
        BackendStandIn backend = new BackendStandIn();
        System.setProperty("starcool.backend.url", "http://127.0.0.1:" + backend.start(0));
        System.out.println("backend stand-in: " + System.getProperty("starcool.backend.url"));
        try {
            JUnitCore.main(Start.class.getName());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        ModemStandIn modem = new ModemStandIn().install(RuntimeEnvironment.getApplication());
        System.out.println("modem stand-in: " + modem.getName() + " " + modem.getAddress());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        open(new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name));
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
                View v = find(c[1]);
                v.performClick();
                return "tapped " + c[1];
            }
            case "row": {
                int at = c.length > 2 ? Integer.parseInt(c[2]) : 0;
                ((RecyclerView) find(c[1])).findViewHolderForAdapterPosition(at).itemView.performClick();
                return "tapped row " + at + " of " + c[1];
            }
            case "type": {
                TextView v = (TextView) find(c[1]);
                v.setText(c.length > 2 ? c[2] : "");
                return "typed into " + c[1];
            }
            case "nav": {
                BottomNavigationView nav = first(roots(), BottomNavigationView.class);
                if (nav == null) return "no bottom navigation on screen";
                nav.setSelectedItemId(id(c[1]));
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

    /** Runs what is due on the main thread, follows started and finished activities. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            while (stack.size() > 1 && current().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().resume();
            }
            if (millis > 0) Thread.sleep(50);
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
