/*
 * Search and discovery, opened from the intents that the navigation manager builds, against the
 * backend stand-in; the search tabs' view models (hashtags, flows) as the app's Koin modules make
 * them: typing a keyword, no results, a new keyword replacing the results of the last, paging,
 * the people tab reached from the main screen's search, following and adding a person found,
 * accepting, declining and cancelling a friend request, and dismissing a suggestion.
 */
package com.mirerio.searchscreen

import android.view.inputmethod.EditorInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import com.cytalor.friends.laidOut
import androidx.viewpager2.widget.ViewPager2
import app.start.AppLauncher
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
import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.HashtagSuggestedListUi
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.sdk.internal.SDKInternal
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    private val app = SearchApp()

    /**
     * The citizen id that the request goes to is appended to this path.
     */
    private val friendRequest = "api.backend.example/eightsocialapi/v1/citizens/me/friend-request/"

    /**
     * Waits on the main looper with nothing to show besides the check.
     */
    private fun until(check: () -> Boolean) = app.until(check = check)

    /**
     * The session token is read at each call, so flows are posted as whoever signed in last.
     */
    private fun flow(text: String) = TestBackend.post(
        "api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to text), AppGraph.get<IPreferencesInteractor>().sessionToken
    )

    @Test
    fun hashtagFeedShowsThePostsAndFlowsOfItsHashtag() {
        AppGraph.signIn("tags@mail.example")
        // One post and one flow carry #cats and the others #dogs, so the "cats" screen must show
        // exactly one of each.
        val cats = runBlocking { AppGraph.publish("sunny #cats") }
        runBlocking { AppGraph.publish("rainy #dogs") }
        val token = AppGraph.get<IPreferencesInteractor>().sessionToken
        for (text in listOf("purring #cats", "barking #dogs"))
            TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to text), token)

        ShadowChoreographer.setPaused(true) // the loading indicators animate without end: frames only as the clock moves
        // SDKInternal.navigate builds the intent the app sends for a hashtag screen, and the
        // activity is started from that intent.
        val intent = SDKInternal.navigate(NavigationToHashtagSpecific(), WeakReference(AppGraph.app), NavigationData(hashtag = "cats"))
        val activity = Robolectric.buildActivity(HashTagFeedActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[HashTagFeedViewModel::class.java]
        // Posts and flows load into two separate states, and both must fill before anything is
        // asserted.
        until {
            viewModel.hashtagState.stateCurrentValue.itemsList.isNotEmpty() &&
                viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.isNotEmpty()
        }
        assertEquals(listOf(cats), viewModel.hashtagState.stateCurrentValue.itemsList.map { it.id })
        assertEquals(listOf("purring #cats"), viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.map { it.content.text })
        // the post's tile (taller than wide) takes a third of the window's width, as the grid's three columns do
        val tile = {
            app.laidOut(activity.window.decorView)
            AppLauncher.semanticsNodes(activity.window.decorView).firstOrNull { SemanticsActions.OnClick in it.config && it.size.height > it.size.width }
        }
        // The tile lambda lays the views out again on each call before it searches the semantics
        // nodes, so the wait can see a tile drawn after a later frame.
        until { tile() != null }
        // With a window 1080 pixels wide the tile should be about 360 pixels; the 8-pixel
        // tolerance allows for spacing and rounding.
        assertEquals(activity.resources.displayMetrics.widthPixels / 3.0, tile()!!.size.width.toDouble(), 8.0)
    }

    @Test
    fun hashtagFeedLoadsItsNextPageWithTheContinuationToken() {
        AppGraph.signIn("pages@mail.example")
        // The posts are published from 1 to 31 and then reversed, so the list runs newest first,
        // as the feed shows them.
        val posts = runBlocking { (1..31).map { AppGraph.publish("post $it #pages") } }.reversed()
        ShadowChoreographer.setPaused(true)
        val intent = SDKInternal.navigate(NavigationToHashtagSpecific(), WeakReference(AppGraph.app), NavigationData(hashtag = "pages"))
        val activity = Robolectric.buildActivity(HashTagFeedActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[HashTagFeedViewModel::class.java]
        val shown = { viewModel.hashtagState.stateCurrentValue.itemsList.map { it.id } }
        until { shown().isNotEmpty() }
        // The first page holds 30 posts, the newest ones: post 31 down to post 2.
        assertEquals(posts.take(30), shown())
        // The next page is asked for with the continuation token and brings post 1 alone, making
        // all 31 in order.
        viewModel.scrolledToBothItemsEnd()
        until { shown().size > 30 }
        assertEquals(posts, shown())
    }

    @Test
    fun hashtagFeedWhoseFlowsCannotLoadSaysSomethingWentWrong() {
        AppGraph.signIn("offline@mail.example")
        runBlocking { AppGraph.publish("calm #quiet") }
        // the network is down for the hashtag's flows
        val repo = GlobalContext.get().get<IRalreRixRepo>()
        // Only the hashtag flows fail, and with an IOException, while the posts load as usual; the
        // wait below looks for the generic error message.
        loadKoinModules(module {
            factory<IRalreRixRepo> {
                object : IRalreRixRepo by repo {
                    override suspend fun getFlowsHashtag(continuationToken: String, keyword: String): RalreRixFeedDto = throw IOException("offline")
                }
            }
        })
        ShadowChoreographer.setPaused(true)
        val intent = SDKInternal.navigate(NavigationToHashtagSpecific(), WeakReference(AppGraph.app), NavigationData(hashtag = "quiet"))
        val activity = Robolectric.buildActivity(HashTagFeedActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[HashTagFeedViewModel::class.java]
        // the screen's top toast takes the message (it shows once the window reports its insets)
        until { viewModel.ralreRixStateWrapper.stateCurrentValue.message == com.welledor.sdk.R.string.error_something_wrong }
    }

    @Test
    fun typingAKeywordShowsTheHashtagsThatHoldItMostUsedFirstBesideTheTrendingAndPopularOnes() {
        AppGraph.signIn("hashtags@mail.example")
        // The tags view model's definitions come from this module, which is loaded before the
        // graph is asked for the view model.
        loadKoinModules(searchHashtagModule)
        // #sunrise and #rain are used once each and #sunset 40 times. "sun" matches sunset and
        // sunrise but not rain, and the most used comes first: sunset 40, then sunrise 1.
        listOf("#sunrise", "#rain").forEach(::flow)
        repeat(40) { flow("another #sunset") }
        val viewModel = AppGraph.get<SearchTagsViewModel>()
        viewModel.search("sun")
        // SearchLoaded marks the keyword's results. The suggested sections arrive separately and
        // are awaited next.
        until { viewModel._state.stateCurrentValue.eventName == EventTag.SearchLoaded }
        assertEquals(listOf("sunset" to 40, "sunrise" to 1), viewModel._state.stateCurrentValue.items.map { it.hashtag to it.count })
        until { viewModel._state.stateCurrentValue.suggestedListHashtag.isNotEmpty() }
        // a title, then its hashtags: trending and most popular both lead with the most used one
        val sections = viewModel._state.stateCurrentValue.suggestedListHashtag
        // Each section opens with a title item that is not a HashtagSuggestedListUi, and the item
        // after it is that section's first hashtag. With sunset used 40 times, both sections lead
        // with it.
        val leads = sections.indices.filter { sections[it] !is HashtagSuggestedListUi }.map { (sections[it + 1] as HashtagSuggestedListUi).hashtag }
        assertEquals(listOf("sunset", "sunset"), leads)
    }

    @Test
    fun aNewKeywordReplacesTheResultsOfTheOneBeforeAndPagesFollowTheOffset() {
        AppGraph.signIn("pagedtags@mail.example")
        loadKoinModules(searchHashtagModule)
        (1..25).forEach { flow("#page$it") }
        // The "other" results come first, so the "page" search after them must replace those rows
        // rather than add to them.
        flow("#other")
        val viewModel = AppGraph.get<SearchTagsViewModel>()
        viewModel.search("other")
        until { viewModel._state.stateCurrentValue.items.map { it.hashtag } == listOf("other") }
        viewModel.search("page")
        // The first page holds 20 of the 25 page hashtags, and none of them may be the earlier
        // "other".
        until { viewModel._state.stateCurrentValue.items.size == 20 }
        assert(viewModel._state.stateCurrentValue.items.all { it.hashtag.startsWith("page") })
        // Reaching the end asks for the next page by offset. LoadMoreSearch marks its arrival,
        // after which the rows must cover all 25 page hashtags.
        viewModel.scrolledToSearchItemsEnd()
        until { viewModel._state.stateCurrentValue.eventName == EventTag.LoadMoreSearch }
        assertEquals((1..25).map { "page$it" }.toSet(), viewModel._state.stateCurrentValue.items.map { it.hashtag }.toSet())
    }

    @Test
    fun typingAKeywordShowsTheFlowsThatHoldItAndTheNextPageFollowsTheToken() {
        AppGraph.signIn("flowsearch@mail.example")
        loadKoinModules(searchFlowsModule)
        (1..22).forEach { flow("meowing cat $it") }
        // This flow does not contain "meowing", so it must never show.
        flow("barking dog")
        val viewModel = AppGraph.get<SearchFlowsViewModel>()
        val shown = { viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.map { it.content.text } }
        viewModel.search("meowing")
        until { shown().isNotEmpty() }
        // The flows come newest first, 20 to a page: cat 22 down to cat 3.
        assertEquals((22 downTo 3).map { "meowing cat $it" }, shown())
        // false asks for the next page with the continuation token rather than a fresh load, and
        // the last two flows, 2 and 1, follow.
        viewModel.loadRalreRixFeed(false)
        until { shown().size == 22 }
        assertEquals((22 downTo 1).map { "meowing cat $it" }, shown())
    }

    /** The people tab's view model as feedSearchModule defines it. */
    private fun peopleViewModel(): SearchCitizensViewModel {
        // The friend-action definitions are loaded before the Koin lookups below that depend on
        // them.
        loadKoinModules(friendActionsModule)
        val koin = GlobalContext.get()
        // One repository instance backs the suggestion, dismiss and search use cases alike.
        val repo = SearchFriendsRepoImpl(koin.get(), koin.get())
        // Search mode is set before the view model is returned, so every test that uses it starts
        // in that mode.
        return SearchCitizensViewModel(
            koin.get(), koin.get(), FetchSuggestedFriendsUseCaseFeedSearch(repo), koin.get(), koin.get(),
            DismissUserSeachUseCase(repo), SearchFriendsUseCase(repo), koin.get(), koin.get(), koin.get()
        ).apply { setSearchMode(true) }
    }

    @Test
    fun typingANameShowsThePeopleWhoBearItOrNoneAndFollowingOneMarksTheirRowAndAddingOneAsksThem() {
        // Both users share the surname Quill, so "quill" finds the two of them.
        val zelda = TestBackend.createUser("zelda@mail.example", "secret-1", "Zelda", "Quill")["id"] as String
        val zorro = TestBackend.createUser("zorro@mail.example", "secret-1", "Zorro", "Quill")["id"] as String
        val me = AppGraph.signIn("peoplesearch@mail.example")
        val viewModel = peopleViewModel()
        val state = { viewModel.citizenState.stateCurrentValue }
        // No user bears "nobody", so the search ends in the empty-search event.
        viewModel.search("nobody")
        until { state().eventName == SearchCitizenEvent.isEmptySearch }
        viewModel.search("quill")
        until { state().eventName == SearchCitizenEvent.SearchItemsLoaded }
        assertEquals(listOf("Zelda Quill", "Zorro Quill"), state().searchedUsers.map { it.name })
        // The row's position, 0, is passed with the user's id.
        viewModel.followUser(zelda, 0)
        until { state().searchedUsers.first { it.id == zelda }.amIfollowing }
        // Only the followed user's row changes, and the other stays unfollowed.
        assertEquals(listOf(false), state().searchedUsers.filter { it.id != zelda }.map { it.amIfollowing })
        // Adding a person sends a friend request, which is checked on the backend as one from the
        // signed-in user to Zorro.
        viewModel.doAdded(zorro, state().searchedUsers.first { it.id == zorro }, 0, "")
        until { TestBackend.backend.follows.friendRequests.values.any { it.fromId == me && it.toId == zorro } }
    }

    /** The people tab as the user reaches it: the main screen's search button, a name typed, the tab tapped, the name typed on. */
    @Test
    fun aNameTypedInTheMainScreensSearchShowsThePeopleWhoBearItOnThePeopleTab() {
        // Both users share the surname Larkspur, so the people tab should list both of them for
        // "larkspur".
        listOf("Wynn", "Wade").forEach { TestBackend.createUser("$it@larkspur.example", "secret-1", it, "Larkspur") }
        AppGraph.signIn("peopletab@mail.example")
        // app.stop in finally ends the screens opened here even when a wait fails.
        try {
            val search = app.openSearch()
            until { app.destination(search) == R.id.discoveryFragment }
            // The keyword is sent from discovery's search field, which moves the host to the feed
            // search screen whose pager holds the tabs.
            app.searchField(search).apply { setText("lark") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The tab is tapped only once the pager is laid out, so the tap lands on drawn views.
            until { app.destination(search) == R.id.feedSearchFragment && app.shown(search).filterIsInstance<ViewPager2>().single().isLaidOut }
            // the query goes to the tab showing: the user taps the people tab once the screen is drawn
            AppLauncher.tap(app.shown(search).filterIsInstance<TabLayout>().single().getTabAt(1)!!.view)
            // The name is typed again once the people tab shows, so this query goes to that tab.
            app.searchField(search).apply { setText("larkspur") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The view model comes from the activity's scope, so it is the instance the people tab
            // uses.
            val people = search.getViewModel<SearchCitizensViewModel>()
            // Names are sorted, and rows without a name are skipped, so the result order does not
            // matter.
            val names = { people.citizenState.stateCurrentValue.searchedUsers.mapNotNull { it.name }.sorted() }
            app.until(names) { names() == listOf("Wade Larkspur", "Wynn Larkspur") }
        } finally {
            app.stop()
        }
    }

    /** The row actions that the friend bottom sheet and a suggestion's dismiss button call. */
    @Test
    fun aFoundPersonsRequestIsAcceptedOrDeclinedOnesSentIsCancelledAndADismissedSuggestionGoesAway() {
        // All four users share the surname Wren, so the "wren" search finds all of them.
        val (ada, bea, cleo, dora) = listOf("Ada", "Bea", "Cleo", "Dora").map {
            TestBackend.createUser("$it@wren.example", "secret-1", it, "Wren")["id"] as String
        }
        val me = AppGraph.signIn("requests@mail.example")
        // Ada and Bea send requests to the signed-in user, the signed-in user sends one to Cleo,
        // and Dora has none.
        for (asker in listOf("Ada", "Bea"))
            TestBackend.post(friendRequest + me, emptyMap(), TestBackend.login("$asker@wren.example", "secret-1")["accessToken"] as String)
        TestBackend.post(friendRequest + cleo, emptyMap(), AppGraph.get<IPreferencesInteractor>().sessionToken)
        val viewModel = peopleViewModel()
        viewModel.loadSuggestionsOnly(NetworkPolicy.Network) // as the search screen does when it opens
        viewModel.search("wren")
        val state = { viewModel.citizenState.stateCurrentValue }
        val row = { id: String -> state().searchedUsers.first { it.id == id } }
        val statuses = { listOf(ada, bea, cleo, dora).map { row(it).status } }
        // the row actions rebuild the suggestions from the list they started with: wait for it first
        until { state().searchedUsers.size == 4 && state().suggestions.any { it.id == dora } }
        // Incoming requests (Ada, Bea) and the outgoing one (Cleo) all read "requested", while
        // Dora reads "not_requested".
        assertEquals(listOf("requested", "requested", "requested", "not_requested"), statuses())
        // friendRequestIsOut marks the outgoing direction, which only Cleo's row has.
        assertEquals(listOf(cleo), state().searchedUsers.filter { it.friendRequestIsOut == true }.map { it.id })

        // Each wait below reads this collection again, looking for a request to be gone.
        val requests = TestBackend.backend.follows.friendRequests.values
        // Accepting makes Ada a friend, which the wait confirms on the backend.
        viewModel.doAcceptRequest(ada, row(ada), "", "", "")
        until { ada in TestBackend.backend.friends.friendsOf(me) }
        // The decline takes its arguments in a different order from accept and cancel: id, then a
        // string, then the row.
        viewModel.doDeclineRequest(bea, "", row(bea), "", "")
        until { requests.none { it.fromId == bea } }
        // Cancelling removes the signed-in user's request to Cleo.
        viewModel.doCancelRequest(cleo, row(cleo), "", "", "")
        until { requests.none { it.toId == cleo } }
        // Once the three actions are done, only Ada is a friend and the other three read
        // "not_requested".
        assertEquals(listOf("friends", "not_requested", "not_requested", "not_requested"), statuses())

        // Dora, who has no request in either direction, is a suggestion, and dismissing her
        // removes her from the suggestions.
        viewModel.dismissUser(dora)
        until { state().suggestions.none { it.id == dora } }
    }

    companion object {
        /**
         * The backend starts once for the whole class, before its first test, and stops after the
         * last.
         */
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
