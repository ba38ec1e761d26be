/*
 * Drives MainActivity's guides tab under Robolectric against one BackendRule server shared by the
 * class. openGuidesTab builds the activity, selects the tab and idles the looper. shown reads the
 * titles from the laid-out rows. The tests search and pick a category, open a PDF guide into the
 * WebView's pdf.js viewer, and bookmark a guide and then destroy and rebuild the activity. The
 * ActivityController is kept in a field so the bookmark test can take its activity down before
 * opening the tab again.
 */
package com.bradavex.starcool.ui.serviceGuides

import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.R
import com.bradavex.starcool.await
import com.bradavex.starcool.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The guides tab of the app as it starts, synced from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServiceGuidesAppTest {
    companion object {
        @ClassRule @JvmField val backend = BackendRule()
    }

    /**
     * Replaced on every openGuidesTab call, so it always holds the latest activity.
     */
    private lateinit var app: ActivityController<MainActivity>

    private fun openGuidesTab(): MainActivity {
        app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = app.get()
        main.selectDestination(R.id.navigation_guides)
        // Lets the tab's fragment and its views come up before the test looks for the search
        // input.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun shown(main: MainActivity): List<String> {
        val list = main.requireViewById<RecyclerView>(R.id.guides_list)
        // Only laid-out rows are children, and each row's quaternary_value holds the guide's
        // title.
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.quaternary_value).text.toString() }
    }

    @Test
    fun searchAndACategoryNarrowTheListedGuides() {
        val main = openGuidesTab()
        val search = main.requireViewById<EditText>(R.id.search_input)
        // "guide" matches a single title.
        search.setText("guide")
        await { shown(main) == listOf("Quick guide: pre-trip inspection") }
        search.setText("")
        // t4 is the Electrical category chip; with the search cleared, the category alone decides
        // the list.
        main.requireViewById<TextView>(R.id.t4).performClick() // Electrical
        await { shown(main) == listOf("Service manual") }
    }

    @Test
    fun openingAPdfGuideDownloadsItAndLoadsItInTheViewer() {
        val main = openGuidesTab()
        main.requireViewById<EditText>(R.id.search_input).setText("manual")
        await { shown(main) == listOf("Service manual") }
        main.requireViewById<RecyclerView>(R.id.guides_list).getChildAt(0).performClick()
        // Returns false while the WebView is not yet in the layout, so shadowOf is never handed
        // null.
        await { shadowOf(main.findViewById<WebView>(R.id.web_view) ?: return@await false).lastLoadedUrl != null }
        val url = shadowOf(main.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The URL is also the failure message. The viewer must load a file under the
        // appassets.androidplatform.net host at guides/, the path the downloaded guide is served
        // from.
        assertTrue(url, url.contains("/pdf.js-2.11.338-dist/web/viewer.html?file=https://appassets.androidplatform.net/guides/"))
        assertEquals("Service manual", main.requireViewById<TextView>(R.id.control_title).text.toString())
        // the viewer page and the scripts it loads are in the app's assets (served under /assets/)
        val viewer = main.assets.open("pdf.js-2.11.338-dist/web/viewer.html").reader().readText()
        // Every src attribute in viewer.html is resolved against the viewer's folder and
        // normalized, so a script such as "../build/pdf.js" becomes
        // "pdf.js-2.11.338-dist/build/pdf.js". Each file is then opened from the assets; a missing
        // one throws and fails the test.
        Regex("src=\"([^\"]+)\"").findAll(viewer).forEach { main.assets.open(File("pdf.js-2.11.338-dist/web", it.groupValues[1]).normalize().path).close() }
    }

    @Test
    fun aBookmarkSurvivesARestart() {
        val main = openGuidesTab()
        main.requireViewById<EditText>(R.id.search_input).setText("guide")
        await { shown(main) == listOf("Quick guide: pre-trip inspection") }
        main.requireViewById<RecyclerView>(R.id.guides_list).getChildAt(0).performClick()
        await { main.findViewById<TextView>(R.id.control_title)?.text.toString() == "Quick guide: pre-trip inspection" }
        // message_text is the control tapped on the open guide to bookmark it.
        main.requireViewById<TextView>(R.id.message_text).performClick()
        // Takes the activity fully down, so the next activity can only get the bookmark from
        // stored app data.
        app.pause().stop().destroy()
        // over the same app data, the guides tab lists the bookmarked guide by default
        val again = openGuidesTab()
        // No search text is typed, so this is the default list.
        await { shown(again) == listOf("Quick guide: pre-trip inspection") }
    }
}
