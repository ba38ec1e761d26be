package com.bradavex.starcool.ui.about

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.DialogActivity
import com.bradavex.starcool.ui.DialogMode
import com.bradavex.starcool.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About, the licences it leads to, the toolkit tab and DialogActivity's About mode, in the app as it starts. */
@RunWith(RobolectricTestRunner::class)
class InformationScreensAppTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aboutShowsTheVersionAndLeadsToTheShippedLicences() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<android.view.View>(R.id.control_settings_button).performClick()
        idle()
        assertEquals(main.getString(R.string.about_version_format, "5.0.3"), main.requireViewById<TextView>(R.id.footer_text).text.toString())

        main.requireViewById<TextView>(R.id.detail_text).performClick()
        idle()
        val list = main.requireViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(list.childCount > 0)
        assertEquals("common (1.1.1)", list.getChildAt(0).requireViewById<TextView>(R.id.text_pair_first_text).text.toString())
    }

    @Test
    fun theToolkitConvertsWhatIsTypedIntoAField() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectDestination(R.id.navigation_toolkit)
        idle()
        val celsius = main.requireViewById<EditText>(R.id.input_name)
        val fahrenheit = main.requireViewById<EditText>(R.id.input_email)
        assertTrue(fahrenheit.requestFocus())
        fahrenheit.setText("212")
        idle()
        assertEquals("100", celsius.text.toString())
        celsius.requestFocus()
        celsius.setText("")
        idle()
        assertEquals("", fahrenheit.text.toString())
    }

    @Test
    fun dialogActivityInAboutModeStartsOnAbout() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), DialogActivity::class.java)
            .putExtra(DialogActivity.DIALOG_MODE_EXTRA, DialogMode.About)
        val dialog = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
        idle()
        assertEquals(dialog.getString(R.string.about_version_format, "5.0.3"), dialog.requireViewById<TextView>(R.id.footer_text).text.toString())
    }
}
