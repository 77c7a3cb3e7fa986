/*
 * The search tabs' view models (hashtags, flows, people) as the app's Koin modules make them, against
 * the backend stand-in: typing a keyword, no results, a new keyword replacing the results of the
 * last, paging, and following a person found.
 */
package com.mirerio.searchscreen

import android.os.Looper
import app.start.TestBackend
import com.mirerio.searchscreen.searchCitizens.SearchCitizenEvent
import com.mirerio.searchscreen.searchCitizens.SearchCitizensViewModel
import com.mirerio.searchscreen.searchCitizens.repository.SearchFriendsRepoImpl
import com.mirerio.searchscreen.searchCitizens.useCases.DismissUserSeachUseCase
import com.mirerio.searchscreen.searchCitizens.useCases.FetchSuggestedFriendsUseCaseFeedSearch
import com.mirerio.searchscreen.searchCitizens.useCases.SearchFriendsUseCase
import com.mirerio.searchscreen.searchFlows.di.searchFlowsModule
import com.mirerio.searchscreen.searchFlows.presentation.SearchFlowsViewModel
import com.mirerio.searchscreen.searchTags.EventTag
import com.mirerio.searchscreen.searchTags.SearchTagsViewModel
import com.mirerio.searchscreen.searchTags.module.searchHashtagModule
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.domain.HashtagSuggestedListUi
import com.selvatec.android.di.friendActionsModule
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTabsTest {

    private fun until(check: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen never reached the expected state")
    }

    private fun flow(text: String) = TestBackend.post(
        "api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to text), AppGraph.get<IPreferencesInteractor>().sessionToken
    )

    @Before
    fun modules() = loadKoinModules(listOf(searchHashtagModule, searchFlowsModule))

    @Test
    fun typingAKeywordShowsTheHashtagsThatHoldItMostUsedFirstBesideTheTrendingAndPopularOnes() {
        AppGraph.signIn("hashtags@mail.example")
        listOf("#sunset at sea", "#sunrise", "another #sunset", "#rain").forEach(::flow)
        val viewModel = AppGraph.get<SearchTagsViewModel>()
        viewModel.search("sun")
        until { viewModel._state.stateCurrentValue.eventName == EventTag.SearchLoaded }
        assertEquals(listOf("sunset" to 2, "sunrise" to 1), viewModel._state.stateCurrentValue.items.map { it.hashtag to it.count })
        until { viewModel._state.stateCurrentValue.suggestedListHashtag.isNotEmpty() }
        // a title, then its hashtags: trending and most popular both lead with the most used one
        val sections = viewModel._state.stateCurrentValue.suggestedListHashtag
        val leads = sections.indices.filter { sections[it] !is HashtagSuggestedListUi }.map { (sections[it + 1] as HashtagSuggestedListUi).hashtag }
        assertEquals(listOf("sunset", "sunset"), leads)
    }

    @Test
    fun aNewKeywordReplacesTheResultsOfTheOneBeforeAndPagesFollowTheOffset() {
        AppGraph.signIn("pagedtags@mail.example")
        (1..25).forEach { flow("#page$it") }
        flow("#other")
        val viewModel = AppGraph.get<SearchTagsViewModel>()
        viewModel.search("other")
        until { viewModel._state.stateCurrentValue.items.map { it.hashtag } == listOf("other") }
        viewModel.search("page")
        until { viewModel._state.stateCurrentValue.items.size == 20 }
        assert(viewModel._state.stateCurrentValue.items.all { it.hashtag.startsWith("page") })
        viewModel.scrolledToSearchItemsEnd()
        until { viewModel._state.stateCurrentValue.eventName == EventTag.LoadMoreSearch }
        assertEquals((1..25).map { "page$it" }.toSet(), viewModel._state.stateCurrentValue.items.map { it.hashtag }.toSet())
    }

    @Test
    fun typingAKeywordShowsTheFlowsThatHoldItAndTheNextPageFollowsTheToken() {
        AppGraph.signIn("flowsearch@mail.example")
        (1..22).forEach { flow("purring cat $it") }
        flow("barking dog")
        val viewModel = AppGraph.get<SearchFlowsViewModel>()
        val shown = { viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.map { it.content.text } }
        viewModel.search("purring")
        until { shown().isNotEmpty() }
        assertEquals((22 downTo 3).map { "purring cat $it" }, shown())
        viewModel.loadRalreRixFeed(false)
        until { shown().size == 22 }
        assertEquals((22 downTo 1).map { "purring cat $it" }, shown())
    }

    @Test
    fun typingANameShowsThePeopleWhoBearItOrNoneAndFollowingOneMarksTheirRow() {
        val zelda = TestBackend.createUser("zelda@mail.example", "secret-1", "Zelda", "Quill")["id"] as String
        TestBackend.createUser("zorro@mail.example", "secret-1", "Zorro", "Quill")
        AppGraph.signIn("peoplesearch@mail.example")
        loadKoinModules(friendActionsModule)
        // the people tab's view model as feedSearchModule defines it
        val koin = GlobalContext.get()
        val repo = SearchFriendsRepoImpl(koin.get(), koin.get())
        val viewModel = SearchCitizensViewModel(
            koin.get(), koin.get(), FetchSuggestedFriendsUseCaseFeedSearch(repo), koin.get(), koin.get(),
            DismissUserSeachUseCase(repo), SearchFriendsUseCase(repo), koin.get(), koin.get(), koin.get()
        )
        val state = { viewModel.citizenState.stateCurrentValue }
        viewModel.setSearchMode(true)
        viewModel.search("nobody")
        until { state().eventName == SearchCitizenEvent.isEmptySearch }
        viewModel.search("quill")
        until { state().eventName == SearchCitizenEvent.SearchItemsLoaded }
        assertEquals(listOf("Zelda Quill", "Zorro Quill"), state().searchedUsers.map { it.name })
        viewModel.followUser(zelda, 0)
        until { state().searchedUsers.first { it.id == zelda }.amIfollowing }
        assertEquals(listOf(false), state().searchedUsers.filter { it.id != zelda }.map { it.amIfollowing })
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
