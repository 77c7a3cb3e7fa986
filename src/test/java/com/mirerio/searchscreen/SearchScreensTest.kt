/*
 * Search and discovery, opened from the intents that the navigation manager builds, against the
 * backend stand-in; the search tabs' view models (hashtags, flows, people) as the app's Koin modules
 * make them: typing a keyword, no results, a new keyword replacing the results of the last, paging,
 * and following and adding a person found.
 */
package com.mirerio.searchscreen

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.start.TestBackend
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedActivity
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedViewModel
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
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.sdk.internal.SDKInternal
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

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

    @Test
    fun hashtagFeedShowsThePostsAndFlowsOfItsHashtag() {
        AppGraph.signIn("tags@mail.example")
        val cats = runBlocking { AppGraph.publish("sunny #cats") }
        runBlocking { AppGraph.publish("rainy #dogs") }
        val token = AppGraph.get<IPreferencesInteractor>().sessionToken
        for (text in listOf("purring #cats", "barking #dogs"))
            TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to text), token)

        ShadowChoreographer.setPaused(true) // the loading indicators animate without end: frames only as the clock moves
        val intent = SDKInternal.navigate(NavigationToHashtagSpecific(), WeakReference(AppGraph.app), NavigationData(hashtag = "cats"))
        val activity = Robolectric.buildActivity(HashTagFeedActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[HashTagFeedViewModel::class.java]
        until {
            viewModel.hashtagState.stateCurrentValue.itemsList.isNotEmpty() &&
                viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.isNotEmpty()
        }
        assertEquals(listOf(cats), viewModel.hashtagState.stateCurrentValue.itemsList.map { it.id })
        assertEquals(listOf("purring #cats"), viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.map { it.content.text })
    }

    @Test
    fun hashtagFeedLoadsItsNextPageWithTheContinuationToken() {
        AppGraph.signIn("pages@mail.example")
        val posts = runBlocking { (1..31).map { AppGraph.publish("post $it #pages") } }.reversed()
        ShadowChoreographer.setPaused(true)
        val intent = SDKInternal.navigate(NavigationToHashtagSpecific(), WeakReference(AppGraph.app), NavigationData(hashtag = "pages"))
        val activity = Robolectric.buildActivity(HashTagFeedActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[HashTagFeedViewModel::class.java]
        val shown = { viewModel.hashtagState.stateCurrentValue.itemsList.map { it.id } }
        until { shown().isNotEmpty() }
        assertEquals(posts.take(30), shown())
        viewModel.scrolledToBothItemsEnd()
        until { shown().size > 30 }
        assertEquals(posts, shown())
    }

    @Test
    fun typingAKeywordShowsTheHashtagsThatHoldItMostUsedFirstBesideTheTrendingAndPopularOnes() {
        AppGraph.signIn("hashtags@mail.example")
        loadKoinModules(searchHashtagModule)
        listOf("#sunrise", "#rain").forEach(::flow)
        repeat(40) { flow("another #sunset") }
        val viewModel = AppGraph.get<SearchTagsViewModel>()
        viewModel.search("sun")
        until { viewModel._state.stateCurrentValue.eventName == EventTag.SearchLoaded }
        assertEquals(listOf("sunset" to 40, "sunrise" to 1), viewModel._state.stateCurrentValue.items.map { it.hashtag to it.count })
        until { viewModel._state.stateCurrentValue.suggestedListHashtag.isNotEmpty() }
        // a title, then its hashtags: trending and most popular both lead with the most used one
        val sections = viewModel._state.stateCurrentValue.suggestedListHashtag
        val leads = sections.indices.filter { sections[it] !is HashtagSuggestedListUi }.map { (sections[it + 1] as HashtagSuggestedListUi).hashtag }
        assertEquals(listOf("sunset", "sunset"), leads)
    }

    @Test
    fun aNewKeywordReplacesTheResultsOfTheOneBeforeAndPagesFollowTheOffset() {
        AppGraph.signIn("pagedtags@mail.example")
        loadKoinModules(searchHashtagModule)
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
        loadKoinModules(searchFlowsModule)
        (1..22).forEach { flow("meowing cat $it") }
        flow("barking dog")
        val viewModel = AppGraph.get<SearchFlowsViewModel>()
        val shown = { viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.map { it.content.text } }
        viewModel.search("meowing")
        until { shown().isNotEmpty() }
        assertEquals((22 downTo 3).map { "meowing cat $it" }, shown())
        viewModel.loadRalreRixFeed(false)
        until { shown().size == 22 }
        assertEquals((22 downTo 1).map { "meowing cat $it" }, shown())
    }

    @Test
    fun typingANameShowsThePeopleWhoBearItOrNoneAndFollowingOneMarksTheirRowAndAddingOneAsksThem() {
        val zelda = TestBackend.createUser("zelda@mail.example", "secret-1", "Zelda", "Quill")["id"] as String
        val zorro = TestBackend.createUser("zorro@mail.example", "secret-1", "Zorro", "Quill")["id"] as String
        val me = AppGraph.signIn("peoplesearch@mail.example")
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
        viewModel.doAdded(zorro, state().searchedUsers.first { it.id == zorro }, 0, "")
        until { TestBackend.backend.follows.friendRequests.values.any { it.fromId == me && it.toId == zorro } }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
