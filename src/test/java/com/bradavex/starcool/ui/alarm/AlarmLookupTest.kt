/*
 * Builds the alarm lookup chain by hand: Retrofit from NetworkModule's providers, a Room database,
 * AlarmRepository and AlarmViewModel, with a new BackendRule for each test. setUp waits until the
 * Alarm table holds four rows, so each test starts only after that content is stored. Tests type
 * codes through onDigit, submit them, and poll the view model's LiveData with await. The last test
 * renders an alarm's sections with ContentRenderingEngine and checks the text that comes out.
 */
package com.bradavex.starcool.ui.alarm

import android.os.Looper
import android.text.SpannableStringBuilder
import androidx.room.Room
import app.sync.AlarmApi
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.await
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.model.Alarm
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.model.Section
import com.bradavex.starcool.ui.ContentRenderingEngine
import com.bradavex.starcool.util.Analytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The keypad lookup through AlarmViewModel and AlarmRepository against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmLookupTest {
    @get:Rule val backend = BackendRule()
    private lateinit var db: StarCoolDB
    private lateinit var viewModel: AlarmViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // A database file named "starCool.db", not an in-memory one; tearDown closes it after each
        // test.
        db = Room.databaseBuilder(app, StarCoolDB::class.java, "starCool.db").build()
        // The providers are called in dependency order: the OkHttp client and the Moshi instance,
        // built with the content polymorphic factory, feed provideRetrofit.
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(),
            NetworkModule.provideMoshi(NetworkModule.provideContentPolymorphicFactory()))
        val repository = AlarmRepository(retrofit.create(AlarmApi::class.java), db.alarmDao(), ImagesLoader(app),
            NetworkModule.provideAppPreferences(app))
        viewModel = AlarmViewModel(repository, Analytics(app))
        viewModel.stop()
        // Without this wait, a lookup could run before the four alarms are in the table and find
        // nothing.
        await { alarmRows() == 4 }
    }

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * Each digit goes to onDigit in order, as taps on the keypad would.
     */
    private fun type(vararg digits: Int) = digits.forEach { viewModel.onDigit(it) }

    @Test
    fun aKnownCodeOpensItsAlarm() {
        val found = mutableListOf<Alarm?>()
        // observeForever needs no lifecycle owner and records every alarm event emitted during the
        // test.
        viewModel.alarmEvent.observeForever { found.add(it) }
        type(0, 0, 1)
        viewModel.submitAlarm(AlarmType.STAR_COOL)
        await { found.isNotEmpty() }
        // single() also fails if more than one event arrived for one submit.
        assertEquals("Supply air sensor error", found.single()!!.title)
        // the keypad starts over for the next code
        assertEquals("", viewModel.digit1Live.value)
    }

    @Test
    fun anUnknownCodeShowsNotFoundAndKeepsTheDigits() {
        val found = mutableListOf<Alarm?>()
        viewModel.alarmEvent.observeForever { found.add(it) }
        type(9, 9, 9)
        viewModel.submitAlarm(AlarmType.STAR_COOL)
        // Once loadingLive reports true, the test expects that no alarm was emitted and that the
        // entered digits are still shown.
        await { viewModel.loadingLive.value == true }
        assertTrue(found.isEmpty())
        assertEquals("9", viewModel.digit3Live.value)
        // the next digit starts a fresh code
        type(1)
        // Drains the looper so the digit values set by onDigit are applied before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // After a not-found code, the next digit clears the old ones and fills the first slot.
        assertEquals(listOf("1", "", ""), listOf(viewModel.digit1Live.value, viewModel.digit2Live.value, viewModel.digit3Live.value))
    }

    @Test
    fun theDetailsRenderTheAlarmsContentTree() {
        // as AlarmDetailsFragment: fetch by code, then render each section with the engine
        viewModel.fetchAlarm("001", AlarmType.STAR_COOL)
        // fetchAlarm completes asynchronously; alarmLive stays null until the alarm is loaded.
        await { viewModel.alarmLive.value != null }
        val alarm = viewModel.alarmLive.value!!
        val engine = ContentRenderingEngine(RuntimeEnvironment.getApplication(), ImagesLoader(RuntimeEnvironment.getApplication()))
        // Renders one section into a fresh builder and returns its plain text, dropping the spans.
        fun render(section: Section) = SpannableStringBuilder().also { engine.renderContents(section.content, it) }.toString()
        // The heading and the sentence run together without a separator, and the rendered section
        // ends with a newline.
        assertEquals("Sensor faultThe controller uses the return air sensor instead.\n", render(alarm.description))
        assertEquals("The supply air sensor reads outside its range or is open circuit.\n", render(alarm.cause))
        val troubleShooting = render(alarm.troubleShooting)
        assertTrue(troubleShooting, troubleShooting.startsWith("1. Check the sensor plug at the controller."))
        assertTrue(troubleShooting, troubleShooting.contains("2. Measure the sensor resistance"))
        // the picture is not loaded yet, so its alternative text stands in
        assertTrue(troubleShooting, troubleShooting.endsWith("Supply air sensor position"))
    }

    /**
     * Counts rows with raw SQL through the open helper, not through the DAO; moveToFirst must come
     * before getInt, and use closes the cursor.
     */
    private fun alarmRows() = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM Alarm").use { it.moveToFirst(); it.getInt(0) }
}
