package com.bradavex.starcool.ui.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.R
import com.bradavex.starcool.await
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.scanner.ScanState
import modem.ModemStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The dashboard's job in the app as it starts, with the modem and backend stand-ins: the scan
 * lists the modem, a tap on it opens its device info with the container's id, temperatures and
 * alarm texts, and back on the dashboard the connection is in the history.
 */
@RunWith(RobolectricTestRunner::class)
class ScanConnectTest {
    companion object {
        @ClassRule @JvmField val backend = BackendRule()
    }

    private val modem = ModemStandIn().install(RuntimeEnvironment.getApplication())

    @Test
    fun scannedModemIsReadShownAndKeptInTheHistory() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.content_layout) as NavHostFragment).navController
        activity.requireViewById<View>(R.id.scan_button).performClick()
        // The dashboard lists what the scan found and reads the first modem by itself.
        await { activity.modemConnectionViewModel.modems.singleOrNull()?.state is ScanState.Loaded }
        await { texts(activity).contains(modem.name) }

        activity.requireViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { nav.currentDestination!!.id == R.id.device_info_fragment }
        await { texts(activity).contains("High pressure cut-out") }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf(modem.containerId, "-17.5 °C", "-16.2 °C")))

        activity.onBackPressedDispatcher.onBackPressed()
        await { nav.currentDestination!!.id == R.id.navigation_dashboard }
        await { activity.findViewById<RecyclerView>(R.id.history_list)?.adapter?.itemCount == 1 }
        assertEquals(modem.containerId, activity.requireViewById<TextView>(R.id.thumbnail_subtitle).text.toString())

        // A second scan lists and reads the same modem again.
        activity.requireViewById<View>(R.id.scan_button).performClick()
        await { activity.modemConnectionViewModel.modems.singleOrNull()?.state is ScanState.Loaded }

        // A modem whose read failed shows the error icon, not progress, and is read again when
        // tapped, once the scan has stopped.
        val list = activity.requireViewById<RecyclerView>(R.id.list)
        activity.modemConnectionViewModel.modems.single().state = ScanState.Error
        list.adapter!!.notifyItemChanged(0)
        await { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.first_image)?.isShown == true }
        assertFalse(list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.progress_bar).isShown)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { nav.currentDestination!!.id == R.id.connection_progress_fragment }
    }

    private fun texts(activity: MainActivity): List<String> =
        mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
