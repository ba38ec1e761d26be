/*
 * Walks the newer app's MainActivity, then the older generation's splash, get-started and
 * dashboard shell, through a fixed sequence of taps. Each screen is checked with look() and each
 * tap with touch(). look() draws the uppermost window to a PNG and checks that shown texts and
 * enabled controls have a size and stay in the window unless a scrolling ancestor holds them. It
 * also checks, through taker(), that no other clickable view covers a control at its centre.
 * touch() scrolls the target into view, dispatches a real down and up at its centre and records
 * which views report a click through temporarily wrapped accessibility delegates. Both go through
 * window(), so a showing dialog is checked and touched in place of its activity.
 */
package com.bradavex.starcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.activities.GetStartedActivity;
import com.bradavex.starcool.activities.OldScreensTest;
import com.bradavex.starcool.activities.SplashActivity;
import com.bradavex.starcool.ui.MainActivity;
import com.bradavex.starcool.util.SharedPref;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import halosys.HalosysStub;
import modem.ModemStandIn;

/**
 * Both generations walked from their start by touch on a phone of 360 by 740 dp: on each screen
 * reached, every shown control and text has a size and lies on the screen (or in a list or scroll
 * view that brings it there), no control lies under another one, and each control touched at its
 * centre takes the touch itself.
 * Each screen's picture goes to target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /**
     * Started before the test method and stopped after it, shared by both generations' walks.
     */
    @ClassRule public static BackendRule backend = new BackendRule();

    @Test
    public void everyScreenOnTheWayInIsUsableByTouch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        new ModemStandIn().install(app);
        // Built from the package's launch intent, as a launcher would, and taken through setup to
        // a resumed, visible state.
        Activity main = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        look(main, "dashboard");
        touch(main, R.id.control_settings_button);
        look(main, "about");
        touch(main, R.id.detail_text);
        look(main, "licences");
        back(main);
        back(main);
        touch(main, R.id.control_stop_button);
        look(main, "inbox");
        back(main);
        // each tab, then a control on it
        int[][] tabs = {{R.id.navigation_alarm, R.id.l3}, {R.id.navigation_guides, R.id.t4},
                {R.id.navigation_toolkit, R.id.center_panel}, {R.id.navigation_warranty, R.id.settings_action_button}, {R.id.navigation_firmware, R.id.scan_button}};
        for (int[] tab : tabs) {
            touch(main, tab[0]);
            look(main, main.getResources().getResourceEntryName(tab[0]));
            touch(main, tab[1]);
            look(main, main.getResources().getResourceEntryName(tab[1]));
        }
        // The last pair taps the firmware tab's scan button; the modem list fills in the
        // background, so the walk waits for a first row before touching it.
        RecyclerView modems = main.findViewById(R.id.list);
        OldScreensTest.runUntil(() -> modems.getChildCount() > 0);
        touch(modems.getChildAt(0));
        OldScreensTest.runUntil(() -> main.findViewById(R.id.set_points_view) != null && main.findViewById(R.id.set_points_view).isShown());
        look(main, "device_info");
        touch(main, R.id.edit_button);
        // The edit button starts another activity, which opened() builds from the queued intent;
        // it is destroyed before the walk touches main again.
        ActivityController<? extends Activity> setPoints = opened(main);
        look(setPoints.get(), "set_points");
        setPoints.pause().stop().destroy();
        touch(main, R.id.list_action_button);
        ActivityController<? extends Activity> iti = opened(main);
        // The iti screen is pictured only once its recycler view holds a row, so the picture and
        // checks see a filled list.
        OldScreensTest.runUntil(() -> iti.get().findViewById(R.id.recycler_view) != null && ((ViewGroup) iti.get().findViewById(R.id.recycler_view)).getChildCount() > 0);
        look(iti.get(), "iti_status");
        iti.pause().stop().destroy();

        // the older generation from its splash, which signs in to the Halosys stand-in
        HalosysStub halosys = new HalosysStub(new File(System.getProperty("basedir"), "stubs/halosys/data"));
        SharedPref.getInstance(app).saveString(SharedPref.GET_STARTED_SCREEN, "");
        halosys.startForApp(app);
        try {
            Activity splash = OldScreensTest.start(SplashActivity.class, new Intent(app, SplashActivity.class));
            // The splash starts its next screen only later, so the walk waits for a queued intent
            // and builds GetStartedActivity from it.
            OldScreensTest.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Activity getStarted = OldScreensTest.start(GetStartedActivity.class, shadowOf(splash).getNextStartedActivity());
            look(getStarted, "get_started");
            touch(getStarted, R.id.btn_get_start);
            Intent open = shadowOf(getStarted).getNextStartedActivity();
            assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());
            Activity shell = OldScreensTest.start(DashboardActivity.class, open);
            for (int module : new int[] {R.id.nav_item_dashboard, R.id.nav_item_alarm, R.id.nav_item_guides, R.id.nav_item_inbox, R.id.nav_item_warranty, R.id.nav_item_toolkit}) {
                touch(shell, module);
                look(shell, shell.getResources().getResourceEntryName(module));
            }
            // The toolkit is the last module chosen, so the row touched is the first of the
            // toolkit's list.
            touch(((ViewGroup) shell.findViewById(R.id.recycler_view)).getChildAt(0));
            look(shell, "toolkit_calculator");
        } finally {
            new OldScreensTest().endTheApp();
            halosys.stop();
        }
    }

    private static void touch(Activity screen, int id) {
        // Idling first lets pending layout and fragment work finish before the id is looked up in
        // the uppermost window; a missing id yields null for touch(View).
        shadowOf(Looper.getMainLooper()).idle();
        touch(window(screen).findViewById(id));
    }

    /** The screen that the app started from this one, opened as Android would. */
    private static ActivityController<? extends Activity> opened(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call gets the
        // next screen the app started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /** The screen's uppermost window: a dialog shown over it, else its own. */
    private static View window(Activity screen) {
        // getLatestDialog can still return a dialog after it is dismissed, hence the isShowing
        // check before its window is used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (dialog != null && dialog.isShowing() ? dialog.getWindow() : screen.getWindow()).getDecorView();
    }

    private static void back(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog takes Back itself, as on a device, instead of the activity beneath it.
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else screen.onBackPressed();
    }

    /** A finger's tap at the view's centre (scrolled to first, as a finger would): the view (or the clickable view around it) must take it. */
    private static void touch(View target) {
        // With immediate set, each scrolling ancestor jumps the target into view at once, so the
        // checks below see its scrolled position.
        target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = target.getRootView();
        String where = describe(target);
        assertTrue(where + " is 0 px", target.getWidth() > 0 && target.getHeight() > 0);
        int[] at = onScreen(target);
        // The position is in window coordinates and compared with the root's size, so a view
        // reaching past any edge fails.
        assertTrue(where + " is off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + target.getWidth() <= root.getWidth() && at[1] + target.getHeight() <= root.getHeight());
        List<View> clicked = new ArrayList<>();
        List<View> all = new ArrayList<>();
        collect(root, all);
        // Each view's own delegate sits at the same index as the view in all, so the loop after
        // the touch puts back exactly what was there.
        List<View.AccessibilityDelegate> before = new ArrayList<>();
        for (View v : all) {
            View.AccessibilityDelegate own = v.getAccessibilityDelegate();
            before.add(own);
            v.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int type) {
                    // performClick reports TYPE_VIEW_CLICKED through the delegate, so clicked
                    // lists every view a click reaches, in order; other events only pass through.
                    if (type == AccessibilityEvent.TYPE_VIEW_CLICKED) clicked.add(host);
                    if (own != null) own.sendAccessibilityEvent(host, type);
                    else super.sendAccessibilityEvent(host, type);
                }
            });
        }
        // Centre of the target in window coordinates, e.g. a 100 by 40 px view at 20,100 is tapped
        // at 70,120.
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the pair reads as a tap rather
        // than a long press or a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Delegates are restored before any check, so a failed touch leaves no recorder behind on
        // the views.
        for (int i = 0; i < all.size(); i++) all.get(i).setAccessibilityDelegate(before.get(i));
        assertTrue("a touch on " + where + " reached nothing", !clicked.isEmpty());
        View took = clicked.get(0);
        // the target, a view inside it, or the clickable view it sits in
        View around = target;
        while (!around.isClickable() && around.getParent() instanceof View) around = (View) around.getParent();
        if (took != around && !isWithin(took, target) && !isWithin(target, took)) {
            fail("a touch on " + where + " went to " + describe(took));
        }
    }

    /** Every shown control and text on the screen has a size, and lies on it unless a list or scroll view holds it. */
    private static void look(Activity screen, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = window(screen);
        File dir = new File(System.getProperty("basedir", "."), "target/walk");
        dir.mkdirs();
        // The bitmap takes the window's size; a window with zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
            // Only shown views with text, or enabled clickable ones, are checked; empty labels and
            // decoration are skipped.
            if (!v.isShown() || !(text || v.isClickable() && v.isEnabled())) continue;
            assertTrue(name + ": " + describe(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            // The size check above holds even inside scrolling views; only the position and
            // covering checks are skipped for them.
            if (scrolled(v)) continue;
            int[] at = onScreen(v);
            assertTrue(name + ": " + describe(v) + " is off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
            View top = taker(root, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
            // a view clipped away by the view that holds it is not drawn, so covers nothing and is covered by nothing
            boolean drawn = v.getGlobalVisibleRect(new android.graphics.Rect());
            // Only clickable views can be covered; the taker counts as no cover when it is v, lies
            // inside v, or holds v.
            if (drawn && v.isClickable() && top != null && !isWithin(top, v) && !isWithin(v, top)) {
                fail(name + ": " + describe(v) + " is covered by " + describe(top));
            }
        }
    }

    /** The clickable view that a touch at this point (window coordinates) goes to: the uppermost child first, as a ViewGroup hands it on. */
    private static View taker(View v, float x, float y) {
        // Bounds are half-open, e.g. a view at x 0 with width 100 holds x 99.5 but not 100; a
        // hidden view holds nothing.
        int[] at = onScreen(v);
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
            // List.sort is stable, so children of equal Z keep their drawing order, e.g. A at 0, B
            // at 4, C at 0 sorts to B, A, C.
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (int i = 0; i < children.size(); i++) {
                // among children of equal height, the one drawn last is uppermost
                int last = i;
                while (last + 1 < children.size() && children.get(last + 1).getZ() == children.get(i).getZ()) last++;
                // Within a run of equal Z the search goes from the last drawn back, so in the
                // example B is tried, then C, then A.
                for (int j = last; j >= i; j--) {
                    // A child that holds the point but has no clickable view there gives null, and
                    // the search goes on to the children beneath it.
                    View found = taker(children.get(j), x, y);
                    if (found != null) return found;
                }
                i = last;
            }
        }
        return v.isClickable() ? v : null;
    }

    private static int[] onScreen(View v) {
        // Coordinates are relative to the window, the frame every check here compares against the
        // root's size.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at;
    }

    private static boolean scrolled(View v) {
        // The climb stops at the root, whose parent is not a View; both RecyclerView packages and
        // ViewPager count as scrolling.
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof AbsListView || p instanceof RecyclerView
                    || p instanceof android.support.v7.widget.RecyclerView || p instanceof androidx.viewpager.widget.ViewPager) return true;
        }
        return false;
    }

    private static boolean isWithin(View v, View around) {
        // True when around is v itself or any of its ancestors up to the root.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == around) return true;
        }
        return false;
    }

    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private static String describe(View v) {
        String id = "";
        try {
            // A view with no id has a negative one and is left unnamed.
            if (v.getId() > 0) id = "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException generated) {
            // an id made by code
        }
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        // E.g. a Button with id ok and text Save reads Button#ok 'Save'.
        return v.getClass().getSimpleName() + id + text;
    }
}
