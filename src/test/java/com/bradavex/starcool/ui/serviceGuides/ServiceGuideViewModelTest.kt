/*
 * Builds a ServiceGuideRepository from the app's network and database providers, lets a
 * ServiceGuideViewModel sync three guides into the database, and then reads filterGuides.
 * filterGuides returns a pair of the matching guides and a ListState. The states checked are:
 * nothing chosen, a search hit, a category filter, a search and category with no match, and the
 * bookmark list a second view model shows by default. Both view models share one repository and
 * database, so the bookmark set through the first is what the second loads.
 */
package com.bradavex.starcool.ui.serviceGuides

import app.sync.ServiceGuideApi
import app.sync.VimeoApi
import com.bradavex.starcool.BackendRule
import com.bradavex.starcool.await
import com.bradavex.starcool.data.ServiceGuideRepository
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.di.DatabaseModule
import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.model.ServiceGuideCategory
import com.bradavex.starcool.ui.serviceGuides.ServiceGuideViewModel.ListState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Guides synced from the backend stand-in, listed, filtered, searched and bookmarked through the view model. */
@RunWith(RobolectricTestRunner::class)
class ServiceGuideViewModelTest {
    @get:Rule val backend = BackendRule()
    private lateinit var db: StarCoolDB
    private lateinit var repository: ServiceGuideRepository

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        db = DatabaseModule.provideStarCoolDatabase(app)
        val client = NetworkModule.provideOkHttpClient()
        val retrofit = NetworkModule.provideRetrofit(client, NetworkModule.provideMoshi(NetworkModule.provideContentPolymorphicFactory()))
        // The repository gets the app's filesDir, both the guide and Vimeo APIs from the same
        // Retrofit, and the same OkHttp client that Retrofit uses.
        repository = ServiceGuideRepository(retrofit.create(ServiceGuideApi::class.java), db.serviceGuideDao(), app.filesDir,
            retrofit.create(VimeoApi::class.java), client, NetworkModule.provideAppPreferences(app))
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun guidesAreListedFilteredSearchedAndABookmarkIsKept() {
        val viewModel = ServiceGuideViewModel(repository)
        viewModel.loadData()
        // The guides only reach the database through this download; loadData alone would leave the
        // list empty.
        viewModel.startDownloadIfNeeded()
        await { viewModel.guides.value!!.size == 3 }

        // With an empty query and no category the state is Blank_Start, even though three guides
        // are stored.
        assertEquals(ListState.Blank_Start, viewModel.filterGuides("").second)
        assertEquals(listOf("g-2-en"), viewModel.filterGuides("FAN").first.map { it.id })
        viewModel.toggleCategory(ServiceGuideCategory.ELECTRICAL)
        // The category alone narrows the list to g-1-en and marks it Filtered_List.
        assertEquals(listOf("g-1-en") to ListState.Filtered_List, viewModel.filterGuides("").let { (l, s) -> l.map { it.id } to s })
        // "fan" finds g-2-en on its own (as "FAN" did above), but with ELECTRICAL selected the
        // result is No_Match, so search and category both have to match.
        assertEquals(ListState.No_Match, viewModel.filterGuides("fan").second)
        viewModel.clearCategories()

        // setBookmarked takes the flag first and the guide id second.
        viewModel.setBookmarked(true, "g-3-en")
        // a new view model over the same database lists the bookmark by default
        val reopened = ServiceGuideViewModel(repository)
        reopened.loadData()
        // Once a bookmark exists, the empty query without a category yields Bookmark_List with
        // only the bookmarked guide, rather than the Blank_Start seen earlier.
        await { reopened.filterGuides("").let { (l, s) -> s == ListState.Bookmark_List && l.map { it.id } == listOf("g-3-en") } }
    }
}
