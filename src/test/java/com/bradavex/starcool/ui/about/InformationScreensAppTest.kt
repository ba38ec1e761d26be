/*
 * Drives the app's information screens under Robolectric: About with its version footer and
 * licence list, the toolkit tab's temperature, NTC and refrigerant converters, and the start
 * destination DialogActivity opens for each mode. All tests share one BackendRule for the class.
 * The helpers build MainActivity, switch bottom-navigation destinations and type into fields.
 * After each UI action they drain the main looper, so posted work such as text watchers,
 * navigation and list binding has run before anything is asserted. The converter tests type into
 * one field and read the values the screen derives into the other fields.
 */
package com.bradavex.starcool.ui.about

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.DialogActivity
import com.bradavex.starcool.ui.DialogMode
import com.bradavex.starcool.ui.MainActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** About, the licences it leads to, the toolkit tab and DialogActivity's modes, in the app as it starts. */
@RunWith(RobolectricTestRunner::class)
class InformationScreensAppTest {
    companion object {
        @ClassRule @JvmField val backend = BackendRule()
    }

    /**
     * Runs every task queued on the main looper, so the effects of clicks and text changes posted
     * there are visible before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun toolkit(): MainActivity {
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist before a destination is selected.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectDestination(R.id.navigation_toolkit)
        idle()
        return main
    }

    /** Types into a field as a user would: the field takes focus, then its text changes. */
    private fun MainActivity.type(id: Int, text: String) {
        val field = requireViewById<EditText>(id)
        // Fails here if the field cannot take focus, rather than later with a misleading converted
        // value.
        assertTrue(field.requestFocus())
        field.setText(text)
        idle()
    }

    /**
     * Returns the controller without setting it up, so a caller can choose full setup() or
     * create() only; the mode travels in the DIALOG_MODE_EXTRA extra.
     */
    private fun dialog(mode: DialogMode) = Robolectric.buildActivity(DialogActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DialogActivity::class.java).putExtra(DialogActivity.DIALOG_MODE_EXTRA, mode))

    /**
     * Converts to String because the view's text may be another CharSequence type, which
     * assertEquals would not treat as equal to a String.
     */
    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun aboutShowsTheVersionAndLeadsToTheShippedLicences() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.control_settings_button).performClick()
        idle()
        // The expected footer is built from the same format resource, so the assertion checks that
        // the version is inserted, not the wording around it.
        val version = main.getString(R.string.about_version_format, "5.0.3")
        assertEquals(version, main.text(R.id.footer_text))

        main.requireViewById<TextView>(R.id.detail_text).performClick()
        idle()
        val list = main.requireViewById<RecyclerView>(R.id.recycler_view)
        assertEquals("common (1.1.1)", list.getChildAt(0).requireViewById<TextView>(R.id.text_pair_first_text).text.toString())
        // The expected count is the number of entries in both JSON arrays shipped in assets, so
        // the list must show every entry of both files and nothing more.
        val shipped = listOf("open_source_licenses.json", "custom_open_source_licenses.json")
            .sumOf { JSONArray(main.assets.open(it).reader().readText()).length() }
        assertEquals(shipped, list.adapter!!.itemCount)

        // AboutActivity and DialogActivity in About mode are each set up fresh and must show the
        // same footer as the About screen inside MainActivity.
        for (host in listOf(Robolectric.buildActivity(AboutActivity::class.java), dialog(DialogMode.About))) {
            val about = host.setup().get()
            idle()
            assertEquals(version, about.requireViewById<TextView>(R.id.footer_text).text.toString())
        }
    }

    @Test
    fun theToolkitConvertsTemperatures() {
        val main = toolkit()
        // (212 − 32) × 5 / 9 = 100, so input_email takes Fahrenheit and input_name shows Celsius,
        // whatever the ids suggest.
        main.type(R.id.input_email, "212")
        assertEquals("100", main.text(R.id.input_name))
        // Emptying one field must empty the other instead of leaving the last converted value.
        main.type(R.id.input_name, "")
        assertEquals("", main.text(R.id.input_email))
    }

    @Test
    fun theToolkitConvertsNtcResistanceAndTemperature() {
        val main = toolkit()
        main.requireViewById<View>(R.id.center_panel).performClick()
        // 10000 ohms gives 25 °C and 77 °F, and 25 × 9 / 5 + 32 = 77, so the two temperature
        // fields agree.
        main.type(R.id.third_input, "10000")
        assertEquals("25", main.text(R.id.first_input))
        assertEquals("77", main.text(R.id.second_input))
        // 32 °F is 0 °C, and the resistance is recomputed from the field that was just edited.
        main.type(R.id.second_input, "32")
        assertEquals("32687", main.text(R.id.third_input))
        // a character that makes no number is taken back, and the result stays
        main.requireViewById<EditText>(R.id.second_input).append("x")
        idle()
        assertEquals("32", main.text(R.id.second_input))
        assertEquals("32687", main.text(R.id.third_input))
    }

    @Test
    fun theToolkitConvertsRefrigerantPressureAndTemperature() {
        val main = toolkit()
        main.requireViewById<View>(R.id.left_panel).performClick()
        main.type(R.id.f9, "0") // R134a, degrees C
        // l9 is the psi field (see below); both pressures are shown to one decimal place.
        assertEquals("1.9", main.text(R.id.j9))
        assertEquals("27.8", main.text(R.id.l9))
        main.type(R.id.l9, "29") // psi
        // Both temperatures are whole numbers, so 33 °F is not the exact conversion of the shown 1
        // °C, which would be 33.8 °F.
        assertEquals("1", main.text(R.id.f9))
        assertEquals("33", main.text(R.id.h9))

        main.requireViewById<View>(R.id.e9).performClick() // R513A clears the fields
        idle()
        // The refrigerant switch must leave no value from R134a behind.
        assertEquals("", main.text(R.id.f9))
        main.type(R.id.h9, "32") // degrees F
        // At 32 °F (0 °C), R513A reads 2.2 and 32.5, unlike R134a's 1.9 and 27.8 at 0 °C, which
        // shows that the selected refrigerant's data is used.
        assertEquals("2.2", main.text(R.id.j9))
        assertEquals("32.5", main.text(R.id.l9))
    }

    @Test
    fun dialogActivityOpensTheStartDestinationOfEachMode() {
        // The start destination each DialogMode is expected to open.
        val starts = mapOf(
            DialogMode.Datalog to R.id.datalog, DialogMode.Firmware to R.id.firmware, DialogMode.SetPoint to R.id.set_point,
            DialogMode.ITIStatus to R.id.iti_status, DialogMode.About to R.id.about
        )
        // created only: the device screens read the connected modem once shown (SetPointsScreensTest opens one so)
        for ((mode, start) in starts) {
            val nav = dialog(mode).create().get().navController
            // The mode name is the assertion message, so a failure names the mode that broke.
            assertEquals(mode.name, start, nav.graph.startDestinationId)
            // Firmware mode shows the advisory over its start destination
            assertEquals(mode.name, if (mode == DialogMode.Firmware) R.id.navigation_advisory else start, nav.currentDestination!!.id)
        }
    }
}
