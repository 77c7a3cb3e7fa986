/*
 * Drives the following/followers view models against the test backend, which the companion starts
 * once per class. Each test signs in fresh accounts and acts through a view model (follow, page,
 * search). It then waits with await until the backend or the view model's state shows the result,
 * and compares ids. The last test also replaces FollowingApi so that its search fails.
 */
package app.choice

import android.os.Looper
import app.creators.FollowSuggestionsViewModel
import app.network.following.FollowingApi
import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.repositories.otherProfileActions.IOtherProfileActionsRepo
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.ui.social.EventUserRow
import di.followingFollowersModule
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A citizen's followers list and the user's following list, loaded as the following/followers screen does, and following from them. */
@RunWith(RobolectricTestRunner::class)
class FollowersTest {
    /** The screen is opened from a profile, which has loaded the friend actions. */
    @Before
    fun loadScreenModules() = loadKoinModules(listOf(friendActionsModule, followingFollowersModule))

    /**
     * Ana starts with no followers, so the first load ends in isEmpty. Following her and
     * refreshing must then list only the signed-in account.
     */
    @Test
    fun aCitizensFollowersListShowsTheUserOnceTheyFollowThem() {
        val me = AppGraph.signIn("follower@example.com")
        val ana = TestBackend.createUser("ana@example.com", "secret-1", "Ana")["id"] as String
        val viewModel = AppGraph.get<FollowersViewModel>().apply { setId(ana) }
        viewModel.loadItems()
        await { viewModel.uiState.value.eventName == EventUserRow.isEmpty }

        var followed = false
        // followed turns true only once the follow has gone through, so the refresh below comes
        // after it.
        viewModel.followUser(ana, true, null) { followed = true }
        await { followed }
        viewModel.onRefresh()
        await { viewModel.uiState.value.userRowList.isNotEmpty() }
        assertEquals(listOf(me), viewModel.uiState.value.userRowList.map { it.id })
    }

    /**
     * The following list is the signed-in account's own, so setId gets me. total() counts
     * followingRows, so one followed account gives 1L.
     */
    @Test
    fun theFollowingListShowsACitizenOnceTheUserFollowsThem() {
        val me = AppGraph.signIn("following@example.com")
        val ben = TestBackend.createUser("ben@example.com", "secret-1", "Ben")["id"] as String
        val viewModel = AppGraph.get<FollowSuggestionsViewModel>().apply { setId(me) }

        viewModel.followUserWithState(ben)
        // Waits on the backend's own follow record, so the refresh cannot run ahead of the follow.
        await { TestBackend.backend.follows.follows(me, ben) }
        viewModel.onRefresh()
        await { viewModel.viewState.stateCurrentValue.followingRows.isNotEmpty() }
        assertEquals(listOf(ben), viewModel.viewState.stateCurrentValue.followingRows.map { it.id })
        assertEquals(1L, viewModel.viewState.stateCurrentValue.total())
    }

    /**
     * Twenty-one creators each publish one post. The test expects a first page of 20, so the 21st
     * comes only with the second page, after which canLoadMoreSuggestions is false.
     */
    @Test
    fun eachPageOfSuggestedCreatorsFollowsTheLast() {
        val creators = (1..21).map { n -> AppGraph.signIn("creator$n@example.com").also { runBlocking { AppGraph.publish("by $n") } } }
        AppGraph.signIn("suggested@example.com")
        val viewModel = AppGraph.get<FollowSuggestionsViewModel>()
        val suggested = { viewModel.viewState.stateCurrentValue.suggestedRows }

        viewModel.loadNextPage()
        await { suggested().size == 20 }
        viewModel.loadNextPage()
        await { suggested().size > 20 }
        shadowOf(Looper.getMainLooper()).idle()
        // The suggestions are expected in reverse order of sign-up, creator 21 down to creator 1.
        assertEquals(creators.reversed(), suggested().map { it.id })
        assertEquals(false, viewModel.viewState.stateCurrentValue.canLoadMoreSuggestions)
    }

    @Test
    fun searchingTheFollowingListListsTheMatchAndEndsItsLoading() {
        val me = AppGraph.signIn("seeking@example.com")
        val cyra = TestBackend.createUser("cyra@example.com", "secret-1", "Cyra", "Sought", "cyrasought")["id"] as String
        // Cyra is followed through the repository before the view model exists, so the search runs
        // over a list that holds her.
        runBlocking { AppGraph.get<IOtherProfileActionsRepo>().followCoroutine(cyra) }
        val viewModel = AppGraph.get<FollowSuggestionsViewModel>().apply { setId(me) }
        await { viewModel.myProfile.value.data != null }

        viewModel.search("cyra")
        await { viewModel.uiState.value.loadedUserRows.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(cyra), viewModel.uiState.value.loadedUserRows.map { it?.id })
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun aFollowersSearchThatCannotReachTheServerEndsAsAnEmptySearch() {
        AppGraph.signIn("unreached@example.com")
        val ana = TestBackend.createUser("ana.unreached@example.com", "secret-1", "Ana")["id"] as String
        // the network is down for the followers search
        val api = GlobalContext.get().get<FollowingApi>()
        loadKoinModules(module {
            single<FollowingApi> {
                object : FollowingApi by api {
                    override suspend fun searchFollowers(username: String?, query: String?, page: Int, count: Int): Flow<SReactionsResponse?> =
                        flow { throw IOException("offline") }
                }
            }
        })
        // The view model is resolved after the replacing module is loaded, so it gets the failing
        // API.
        val viewModel = AppGraph.get<FollowersViewModel>().apply { setId(ana) }

        viewModel.enterSearchMode()
        viewModel.search("ana")
        // Waits for any event other than NONE, then checks that it is isEmptySearch and that
        // paging stopped loading.
        await { viewModel.uiState.value.eventName != EventUserRow.NONE }
        // the screen cancels the search on isEmptySearch, so the same term can be searched again
        assertEquals(EventUserRow.isEmptySearch, viewModel.uiState.value.eventName)
        assertEquals(false, viewModel.pagingUiState().value.isLoading)
    }

    /**
     * Like AppLauncher.until, but each turn idles the main looper fully instead of 25 ms of its
     * clock. It fails after two minutes of real time.
     */
    private fun await(done: () -> Boolean) = AppLauncher.until(turn = { shadowOf(Looper.getMainLooper()).idle() }, check = done)

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
