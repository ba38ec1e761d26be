/*
 * Drives MainActivity's warranty tab against one BackendRule server shared by the class. Small
 * helpers type into views, tap them and read what is shown, idling the main looper after each
 * action. check fills the warranty check form in the order the form enables its fields, and
 * awaitCatalogue makes sure the part catalogue has loaded first. The tests cover check results,
 * the part search, a full claim that the server then holds, refrigerant quantities, the claim type
 * sheet after recreation, and an unfinished claim being offered again. The last test builds
 * WarrantyViewModel directly over an in-memory database to check the serial rule. All helpers act
 * on the main field, so they drive whichever activity was opened last.
 */
package com.bradavex.starcool.ui.warranty

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.StackView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.sync.WarrantyApi
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ContainerPartRepository
import com.bradavex.starcool.data.WarrantyRepository
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.di.AnalyticsModule
import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.model.warranty.AboutRepair
import com.bradavex.starcool.model.warranty.ClaimType
import com.bradavex.starcool.model.warranty.UserLocation
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairFragment
import com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModel
import com.bradavex.starcool.ui.imagepicker.ImageCaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The warranty jobs through the app (MainActivity's warranty tab, Hilt, the backend stand-in), and
 * the one rule the app's screens cannot show.
 */
@RunWith(RobolectricTestRunner::class)
class WarrantyCheckTest {
    companion object {
        /**
         * One server for all tests; the claim test reads the claims and requests it recorded.
         */
        @ClassRule @JvmField val backend = BackendRule()
    }

    /**
     * Set by openWarrantyTab, or directly in the recreate test, and used by every helper.
     */
    private lateinit var main: MainActivity

    /**
     * Each pass advances the looper clock by 20 ms, so delayed posts run as well as pending ones.
     * It throws AssertionError after 20 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** The app as it starts, on its warranty tab. */
    private fun openWarrantyTab(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectDestination(R.id.navigation_warranty)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun type(id: Int, text: String) {
        // Setting the text directly fires the view's text watchers, as typing would, and the
        // looper is idled so the form reacts before the next step.
        main.requireViewById<TextView>(id).text = text
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(id: Int) {
        main.requireViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives "" for a view that is missing or hidden, so a non-empty result means the text is
     * actually on screen.
     */
    private fun shown(id: Int): String = main.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString() ?: ""

    /**
     * True only for a view that is present, shown and enabled.
     */
    private fun enabled(id: Int) = main.findViewById<View>(id)?.let { it.isShown && it.isEnabled } == true

    /** Fills the check form and checks once the form takes it; the part must be in the app's catalogue. */
    private fun check(container: String, item: String, serial: String) {
        type(R.id.settings_name_input, container)
        type(R.id.settings_value_input, item)
        // The serial field turns on only after the container and item number are in, and the
        // confirm button only after the serial.
        waitFor { enabled(R.id.settings_extra_input) }
        type(R.id.settings_extra_input, serial)
        waitFor { enabled(R.id.settings_confirm_button) }
        tap(R.id.settings_confirm_button)
        waitFor { shown(R.id.warranty_check_status).isNotEmpty() || shown(R.id.settings_label2).isNotEmpty() }
        // Waiting for either a status or an error, then expecting no error, makes a refused check
        // fail here and show its message.
        assertEquals("", shown(R.id.settings_label2))
    }

    @Test
    fun checkShowsAPartInAndOutOfWarranty() {
        openWarrantyTab()
        awaitCatalogue()
        // The same part and serial are checked on two containers: the first comes out in warranty,
        // and the second out of warranty with its owner shown.
        check("CSQU3054383", "123456A", "12345678")
        assertEquals("In warranty", shown(R.id.warranty_check_status))
        assertEquals("123456A: Sensor, supply air", shown(R.id.warranty_check_part))
        // Back returns to the form for the second check.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        check("MSKU1234565", "123456A", "12345678")
        assertEquals("Out of warranty", shown(R.id.warranty_check_status))
        assertEquals("Harbour Leasing", shown(R.id.warranty_check_owner))
    }

    /** Waits for the app's part catalogue, which the app fetches from the backend as it starts, in the part search. */
    private fun awaitCatalogue() {
        tap(R.id.settings_action_button)
        val rows = main.requireViewById<RecyclerView>(R.id.search_part_list)
        // Rows in the part search mean the catalogue has arrived; back then returns to the check
        // form.
        waitFor { rows.childCount > 0 }
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchedPartGoesBackIntoTheCheckForm() {
        openWarrantyTab()
        tap(R.id.settings_action_button)
        type(R.id.search_part_input, "fan")
        val rows = main.requireViewById<RecyclerView>(R.id.search_part_list)
        // "fan" leaves a single part in the search.
        waitFor { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        waitFor { shown(R.id.search_part_detail_id) == "234567B" }
        assertEquals("Fan motor, condenser", shown(R.id.search_part_detail_name))
        tap(R.id.search_part_detail_select)
        // Selecting the part puts its item number, 234567B, into the check form's item field.
        waitFor { shown(R.id.settings_value_input) == "234567B" }
    }

    /** The view itself or the first one inside it that takes clicks, as a finger would hit. */
    private fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    private fun tapInside(id: Int) {
        clickable(main.requireViewById(id))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pickFirstRow() {
        val rows = main.requireViewById<RecyclerView>(R.id.select_list)
        waitFor { rows.childCount > 0 }
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From a check, to the claim's location with the employee and the B2B unit's address filled in. */
    private fun startClaim() {
        tap(R.id.warranty_check_claim)
        type(R.id.user_location_employee_id, "E-4711")
        type(R.id.user_location_b2b_unit_id, "SG002")
        // The address appears only after the B2B unit SG002 has been looked up, so the test waits
        // for it.
        waitFor { shown(R.id.user_location_address).isNotEmpty() }
    }

    @Test
    fun claimGoesFromTheCheckToClaimReceivedAndTheBackendHoldsItWithItsPhoto() {
        openWarrantyTab()
        awaitCatalogue()
        check("CSQU3054383", "234567B", "FM-2024-AB")
        startClaim()
        type(R.id.user_location_customer_id, "approver@nordic-reefer.example")
        tap(R.id.user_location_submit)
        waitFor { shown(R.id.user_location_error).isNotEmpty() }
        // An approver address that is not valid for SG002 is refused with this message; a
        // different address is then accepted.
        assertEquals("The approver is not valid for this B2B unit", shown(R.id.user_location_error))
        type(R.id.user_location_customer_id, "claims@straits-cold.example")
        tap(R.id.user_location_submit)

        // parts details: both item numbers are taken, submit waits for both serials to match
        waitFor { main.findViewById<View>(R.id.search_filter_layout)?.isShown == true }
        // The part serial goes in the search field; the extra layout with a second serial field
        // appears only after that.
        type(R.id.search_input, "FM-2024-AB")
        waitFor { main.requireViewById<View>(R.id.search_extra_layout).isShown }
        assertFalse(enabled(R.id.search_submit_button))
        type(R.id.search_comment_input, "FM-2024-AB")
        waitFor { enabled(R.id.search_submit_button) }
        tap(R.id.search_submit_button)

        // about the repair: the photo first, so Save turns on with the last selection made
        waitFor { main.findViewById<View>(R.id.file_picker) != null }
        tapInside(R.id.file_picker)
        // The file picker starts ImageCaptureActivity for a result. That activity is built from
        // the same intent, its first bottom button takes a photo, and the result is handed back to
        // MainActivity.
        val started = shadowOf(main).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(ImageCaptureActivity::class.java, started.intent).setup().get()
        capture.requireViewById<ViewGroup>(R.id.bottom_buttons).getChildAt(0).performClick()
        waitFor { capture.requireViewById<StackView>(R.id.thumbnail_stack).adapter.count == 1 }
        capture.requireViewById<View>(R.id.close_button).performClick()
        shadowOf(main).receiveResult(started.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        type(R.id.edit_text_two, "Fan motor seized after 200 h")
        tapInside(R.id.image_text_section_one)
        pickFirstRow()
        // Save stays off after the first of the two selections and turns on only after the second.
        assertFalse(enabled(R.id.button))
        tapInside(R.id.image_text_section_two)
        pickFirstRow()
        waitFor { enabled(R.id.button) }
        tap(R.id.button)

        waitFor { enabled(R.id.confirm_list_submit) }
        tap(R.id.confirm_list_submit)
        waitFor { shown(R.id.z6).isNotEmpty() }
        assertEquals("Claim received", shown(R.id.z6))
        // single() expects exactly one claim on the server. Each listed value must appear in it:
        // those typed in the test, those from the lookups and picked rows, and the "/uploads/"
        // path of the photo.
        val sent = backend.server.claims().single()
        for (value in listOf("CSQU3054383", "E-4711", "SG002", "M3-0003", "claims@straits-cold.example", "234567B",
                "FM-2024-AB", "R10", "F10", "Fan motor seized after 200 h", "/uploads/", "STANDARD")) {
            assertTrue(value, sent.contains(value))
        }
        // The photo was also sent to the claim image endpoint.
        assertTrue(backend.server.requests().any { it.contains("/claim/image") })
    }

    @Test
    fun refrigerantClaimOffersEachQuantityFromMinToMaxInItsSteps() {
        openWarrantyTab()
        awaitCatalogue()
        check("CSQU3054383", "345678C", "R-1")
        startClaim()
        type(R.id.user_location_customer_id, "claims@straits-cold.example")
        tap(R.id.user_location_submit)

        val host = main.supportFragmentManager.findFragmentById(R.id.content_layout) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is AboutRepairFragment }
        // Asking ViewModelProvider with the shown AboutRepairFragment as owner returns the view
        // model scoped to that fragment, whose quantities the screen offers.
        val quantities = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[AboutRepairViewModel::class.java]
            .quantitiesLiveData2
        waitFor { quantities.value != null }
        // the stand-in's R513A: 0.5 to 6.0 kg in steps of 0.1
        assertEquals((5..60).map { it / 10.0 }, quantities.value)
    }

    @Test
    fun claimTypeSheetIsShownAgainWhenTheActivityIsRecreated() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = app.get()
        main.selectDestination(R.id.navigation_warranty)
        shadowOf(Looper.getMainLooper()).idle()
        // settings_row2 opens the claim type sheet as a dialog.
        tap(R.id.settings_row2)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val before = ShadowDialog.getLatestDialog()
        app.recreate()
        // Only a dialog that is not the one shown before recreation counts, so the sheet must have
        // been shown again by the new activity.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before }?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.hello_world_button) != null)
    }

    private fun claimDialog(after: android.app.Dialog?): AlertDialog {
        // Skips the dialog passed in, so the caller gets a newly shown one; the cast fails if it
        // is not an AlertDialog.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== after }?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun claimInProgressIsOfferedWhenTheFlowStartsAgainUntilDiscarded() {
        // a claim left after its repair step (a refrigerant part skips the parts details)
        openWarrantyTab()
        awaitCatalogue()
        check("CSQU3054383", "345678C", "R-1")
        // Fills the activity-scoped flow view model directly, as the screens up to the repair step
        // would have, and registers a claim job.
        ViewModelProvider(main)[WarrantyFlowViewModel::class.java].run {
            updateUserLocation(UserLocation("E-1", "Straits Cold Chain", "SG002", "M3-0003", "ADDR-3", "claims@straits-cold.example", false, false))
            updateAboutRepair(AboutRepair(1.5, "Recharged", null, null, null, null))
            setClaimType(ClaimType.STANDARD)
            addClaimJob("job-1")
        }

        // A new MainActivity is opened; the offer naming the container shows the unfinished claim
        // outlived the previous activity.
        openWarrantyTab()
        val offered = claimDialog(null)
        assertTrue(shadowOf(offered).message.contains("CSQU3054383"))
        offered.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button leaves the check form, but does not discard the claim, since the
        // next opening offers it again.
        waitFor { !offered.isShowing && main.findViewById<View>(R.id.settings_name_input) == null }

        openWarrantyTab()
        val again = claimDialog(offered)
        assertNotSame(offered, again)
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val flow = ViewModelProvider(main)[WarrantyFlowViewModel::class.java]
        // The positive button discards: the flow's claim request data is cleared and the check
        // form becomes usable again.
        waitFor { !again.isShowing && flow.getClaimRequestData().value == null && enabled(R.id.settings_name_input) }
    }

    @Test
    fun checkIsRefusedUntilThePartSerialMatchesItsPattern() {
        val app = RuntimeEnvironment.getApplication()
        // In-memory and with main-thread queries allowed, because the view model is driven
        // synchronously from the test thread.
        val db = Room.inMemoryDatabaseBuilder(app, StarCoolDB::class.java).allowMainThreadQueries().build()
        val moshi = NetworkModule.provideMoshi(NetworkModule.provideContentPolymorphicFactory())
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(), moshi).create(WarrantyApi::class.java)
        val vm = WarrantyViewModel(
            ContainerPartRepository(api, NetworkModule.provideAppPreferences(app), db.containerPartDao()),
            WarrantyRepository(api, db.userLocationInfoDao(), db.claimRequestDao(), NetworkModule.provideErrorResultAdapter(moshi)),
            AnalyticsModule.provideAnalytics(app))
        vm.setItemNumberEdited(true)
        vm.setItemNumber("CSQU3054383")
        vm.setSerialNumber("123456A")
        vm.setOwnReference("1234", false)
        // formValid is read right after each setter, so the view model updates it without waiting
        // for background work. The part serial "1234" leaves the form invalid, while "12345678"
        // makes it valid.
        assertEquals(false, vm.formValid.value)
        vm.setOwnReference("12345678", true)
        assertEquals(true, vm.formValid.value)
        // a later edit of the container keeps the serial's result
        vm.setItemNumber("CSQU3054383")
        assertEquals(true, vm.formValid.value)
        db.close()
    }
}
