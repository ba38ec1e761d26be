package com.bradavex.starcool.ui.serviceGuides

import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guides tab of the app as it starts, synced from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServiceGuidesAppTest {
    companion object {
        private lateinit var backend: BackendStandIn

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.startForApp()
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.stopForApp()
        }
    }

    private fun openGuidesTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectDestination(R.id.navigation_guides)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun shown(main: MainActivity): List<String> {
        val list = main.requireViewById<RecyclerView>(R.id.guides_list)
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.quaternary_value).text.toString() }
    }

    @Test
    fun searchAndACategoryNarrowTheListedGuides() {
        val main = openGuidesTab()
        val search = main.requireViewById<EditText>(R.id.search_input)
        search.setText("guide")
        await { shown(main) == listOf("Quick guide: pre-trip inspection") }
        search.setText("")
        main.requireViewById<TextView>(R.id.t4).performClick() // Electrical
        await { shown(main) == listOf("Service manual") }
    }

    @Test
    fun openingAPdfGuideDownloadsItAndLoadsItInTheViewer() {
        val main = openGuidesTab()
        main.requireViewById<EditText>(R.id.search_input).setText("manual")
        await { shown(main) == listOf("Service manual") }
        main.requireViewById<RecyclerView>(R.id.guides_list).getChildAt(0).performClick()
        await { shadowOf(main.findViewById<WebView>(R.id.web_view) ?: return@await false).lastLoadedUrl != null }
        val url = shadowOf(main.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(url, url.contains("/pdf.js-2.11.338-dist/web/viewer.html?file=https://appassets.androidplatform.net/guides/"))
        assertEquals("Service manual", main.requireViewById<TextView>(R.id.control_title).text.toString())
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(50)
        }
    }
}
