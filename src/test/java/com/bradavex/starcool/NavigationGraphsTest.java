/*
 * Inflates the app's navigation graphs onto a NavController whose fragment and dialog navigators
 * only record destinations, then drives each graph through the generated Directions the screens
 * use. After each step it checks where the controller lands, which arguments the entry carries and
 * what Back exposes. Each test builds its own controller through controller(), which inflates the
 * graph and enters its start destination. current() and arguments() then read the top of the back
 * stack.
 */
package com.bradavex.starcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigator;
import com.bradavex.starcool.ui.advisory.AdvisoryFragmentArgs;
import com.bradavex.starcool.ui.advisory.AdvisoryFragmentDirections;
import com.bradavex.starcool.ui.alarm.AlarmDetailsFragmentArgs;
import com.bradavex.starcool.ui.alarm.AlarmDetailsFragmentDirections;
import com.bradavex.starcool.ui.alarm.AlarmFragmentDirections;
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode;
import com.bradavex.starcool.ui.connectionprogress.ConnectionProgressFragmentDirections;
import com.bradavex.starcool.ui.dashboard.DashboardFragmentDirections;
import com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragmentDirections;
import com.bradavex.starcool.ui.notification.NotificationFragmentArgs;
import com.bradavex.starcool.ui.notification.NotificationsDirections;
import com.bradavex.starcool.ui.setpoints.SetPointsFragmentDirections;
import com.bradavex.starcool.ui.troubleShooting.TroubleShootingFragmentArgs;
import navargs.BlankDialogFragmentArgs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The graphs' actions as the screens' Directions use them, on a controller without views. */
@RunWith(RobolectricTestRunner.class)
public class NavigationGraphsTest {

    /** Records destinations only: the graphs' routes are under test, not the screens. */
    private static class Recorder extends Navigator<NavDestination> {
        /**
         * Navigator name handed to each destination this recorder creates, so elements inflated
         * through it carry "fragment" or "dialog" as their navigator name.
         */
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        /**
         * The only member overridden: destinations are plain NavDestination objects with no
         * fragment or dialog class behind them.
         */
        @Override
        public NavDestination createDestination() {
            return new NavDestination(name);
        }
    }

    private static NavController controller(int graphId) {
        NavController controller = new NavController(RuntimeEnvironment.getApplication());
        // These registrations give the inflater a navigator for each fragment and dialog element
        // in the graphs, so both must be in place before inflate is called.
        controller.getNavigatorProvider().addNavigator("fragment", new Recorder("fragment"));
        controller.getNavigatorProvider().addNavigator("dialog", new Recorder("dialog"));
        NavGraph graph = controller.getNavInflater().inflate(graphId);
        // With null start arguments, setGraph enters the graph's start destination at once, which
        // the tests read as the first current destination.
        controller.setGraph(graph, null);
        return controller;
    }

    /**
     * Throws a NullPointerException if the back stack is empty, as getCurrentDestination then
     * gives null.
     */
    private static int current(NavController controller) {
        return controller.getCurrentDestination().getId();
    }

    private static Bundle arguments(NavController controller) {
        return controller.getCurrentBackStackEntry().getArguments();
    }

    @Test
    public void firmwareDialogGoesThroughAdvisoryAndClosesOnItsBlankScreens() {
        NavController nav = controller(R.navigation.dialog_navigation);
        assertEquals(R.id.firmware, current(nav));

        // DialogActivity in Firmware mode
        nav.navigate(AdvisoryDirections.Companion.factory(BluetoothLoadingMode.Firmware));
        assertEquals(R.id.navigation_advisory, current(nav));
        // The mode given to the factory comes back out of the destination's arguments, read
        // through the advisory's generated Args class.
        assertEquals(BluetoothLoadingMode.Firmware,
                AdvisoryFragmentArgs.Companion.fromBundle(arguments(nav)).getMode());

        nav.navigate(AdvisoryFragmentDirections.Companion
                .actionNavigationAdvisoryToConnectionProgressFragment(BluetoothLoadingMode.Firmware));
        assertEquals(R.id.connection_progress_fragment, current(nav));

        nav.navigate(ConnectionProgressFragmentDirections.Companion.actionToDeviceInfoAfterFirmware(true));
        assertEquals(R.id.device_info_fragment, current(nav));
        // The boolean passed to actionToDeviceInfoAfterFirmware is read back as
        // getSoftwareUpdateSuccess() through BlankDialogFragmentArgs from the navargs package.
        assertTrue(BlankDialogFragmentArgs.fromBundle(arguments(nav)).getSoftwareUpdateSuccess());

        // Back skips the advisory, which the connection screen replaced, and lands on the blank start
        nav.popBackStack();
        nav.popBackStack();
        // Two pops from device info reach firmware, so only one entry lies between them; any
        // further screen left on the stack would make this check fail.
        assertEquals(R.id.firmware, current(nav));
    }

    @Test
    public void troubleShootingDialogPushesTheAlarmOverItsBlankStart() {
        NavController nav = controller(R.navigation.trouble_shooting_navigation);
        // "Sensor", the second of the factory's two strings, is read back as the alarm title; the
        // first string is not checked.
        nav.navigate(TroubleShootingDirections.Companion.factory("12", "Sensor"));
        assertEquals(R.id.trouble_shooting_fragment, current(nav));
        assertEquals("Sensor", TroubleShootingFragmentArgs.Companion.fromBundle(arguments(nav)).getAlarmTitle());
        nav.popBackStack();
        // Back uncovers the blank dialog screen, so the factory's action adds to the stack over
        // the graph's start rather than replacing it.
        assertEquals(R.id.blank_dialog_fragment, current(nav));
    }

    @Test
    public void mainGraphReachesDeviceScreensInboxAndAlarmDetails() {
        NavController nav = controller(R.navigation.main_navigation);
        assertEquals(R.id.navigation_dashboard, current(nav));

        nav.navigate(DashboardFragmentDirections.Companion
                .actionDashboardToConnectionProgress(BluetoothLoadingMode.ReadInfo));
        nav.navigate(ConnectionProgressFragmentDirections.Companion.actionToDeviceInfo(false));
        assertEquals(R.id.device_info_fragment, current(nav));
        // the connection screen is off the back stack: Back from device info shows the dashboard
        assertEquals(R.id.navigation_dashboard,
                nav.getPreviousBackStackEntry().getDestination().getId());

        // The edit-setpoints action takes null here, and sensor calibration is then reached from
        // the set points screen.
        nav.navigate(DeviceInfoFragmentDirections.Companion.actionDeviceInfoFragmentToEditSetpoints(null));
        nav.navigate(SetPointsFragmentDirections.Companion.actionToSensorCalibration());
        assertEquals(R.id.sensor_calibration_fragment, current(nav));

        // a push opened from any screen (MainActivity), then the inbox opens the message
        nav.navigate(NotificationDirections.Companion.openNotification("m-7"));
        assertEquals(R.id.inbox, current(nav));
        // The message id "m-7" handed to the notification action is read back from the inbox entry
        // before the same id opens its details.
        assertEquals("m-7", NotificationFragmentArgs.Companion.fromBundle(arguments(nav)).getMessageId());
        nav.navigate(NotificationsDirections.Companion.actionToDetail("m-7"));
        assertEquals(R.id.notification_details_fragment, current(nav));

        // the alarm tab: keypad, details, home again
        nav.navigate(R.id.navigation_alarm);
        assertEquals(R.id.alarm_fragment, current(nav));
        // Of actionWithDetails's four arguments only the first, the code "12", is checked on the
        // details screen.
        nav.navigate(AlarmFragmentDirections.Companion.actionWithDetails("12", null, null, true));
        assertEquals("12", AlarmDetailsFragmentArgs.Companion.fromBundle(arguments(nav)).getAlarmCode());
        nav.navigate(AlarmDetailsFragmentDirections.Companion.actionToHome());
        // actionToHome returns to the alarm tab's keypad screen, not to the dashboard.
        assertEquals(R.id.alarm_fragment, current(nav));
    }
}
