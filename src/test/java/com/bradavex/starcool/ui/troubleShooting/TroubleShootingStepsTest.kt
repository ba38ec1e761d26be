/*
 * Builds TroubleShootingViewModel over a real AlarmRepository whose alarms are synced from a
 * per-test BackendRule into a Room database built in the test. setUp blocks until all four alarms
 * are stored, so the tests always load from a filled database. The first test walks alarm 001's
 * guided sections forward and back by section number. The second inserts a copy of that alarm with
 * sections renumbered 4 and 5, to show selection goes by number and not by list position.
 */
package com.bradavex.starcool.ui.troubleShooting

import androidx.room.Room
import app.sync.AlarmApi
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.await
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.model.GuidedSection
import com.bradavex.starcool.model.ShowWarranty
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Guided troubleshooting steps through TroubleShootingViewModel, over the alarms the backend
 * stand-in sends.
 */
@RunWith(RobolectricTestRunner::class)
class TroubleShootingStepsTest {
    /**
     * One BackendRule per test.
     */
    @get:Rule val backend = BackendRule()
    private lateinit var db: StarCoolDB
    private lateinit var repository: AlarmRepository
    private lateinit var viewModel: TroubleShootingViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // A file-backed database without allowMainThreadQueries, so Room refuses queries on the
        // main thread; tearDown closes it.
        db = Room.databaseBuilder(app, StarCoolDB::class.java, "starCool.db").build()
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(),
            NetworkModule.provideMoshi(NetworkModule.provideContentPolymorphicFactory()))
        repository = AlarmRepository(retrofit.create(AlarmApi::class.java), db.alarmDao(), ImagesLoader(app),
            NetworkModule.provideAppPreferences(app))
        repository.syncFromRemote()
        // first() takes the flow's current list, and runBlocking lets await poll it from plain
        // test code.
        await { runBlocking { db.alarmDao().getAllAlarms().first().size } == 4 }
        viewModel = TroubleShootingViewModel(repository)
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun stepsGoForwardAndBackThroughTheSections() {
        viewModel.loadByAlarmCode("001")
        await { viewModel.sections.value != null }
        // After loading, the active section is the alarm's first one.
        assertEquals("Check the plug", viewModel.activeSection.title)
        // next, as the fragment's next button does
        viewModel.setActiveSection(viewModel.getSectionByNumber(viewModel.activeSection.number + 1)!!)
        assertEquals("Replace the sensor", viewModel.activeSection.title)
        assertEquals(ShowWarranty.SHOW, viewModel.activeSection.showWarranty)
        // There is no section after the second one, so alarm 001's guide has exactly two, numbered
        // 1 and 2.
        assertNull(viewModel.getSectionByNumber(viewModel.activeSection.number + 1))
        // previous
        viewModel.setActiveSection(viewModel.getSectionByNumber(viewModel.activeSection.number - 1)!!)
        assertEquals(1, viewModel.activeSection.number)
    }

    @Test
    fun selectSectionMatchesTheSectionNumberNotItsPosition() {
        val alarm = runBlocking { db.alarmDao().getAllAlarms().first() }.first { it.id == "a-001-en" }
        val sections = alarm.guidedTroubleShooting!!
        // The insert runs on its own thread and is joined, because this database rejects
        // main-thread queries.
        thread {
            // Renumbering to 4 and 5 makes the numbers differ from any list position, so number 5
            // can only be found by matching the number.
            db.alarmDao().insertAlarm(alarm.copy(id = "a-777-en", code = "777",
                guidedTroubleShooting = listOf(sections[0].copy(number = 4), sections[1].copy(number = 5))))
        }.join()
        viewModel.loadByAlarmCode("777")
        await { viewModel.sections.value != null }
        // selectSection(5) must land on the second section, whose title is "Replace the sensor".
        viewModel.selectSection(5)
        assertEquals("Replace the sensor", viewModel.activeSection.title)
    }
}
