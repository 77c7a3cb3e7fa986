/*
 * Tests the main screen (SponsorTree) under Robolectric against TestBackend, with a dispatcher
 * rule and an empty Compose rule so Compose content inside the launched activities can be advanced
 * frame by frame. Most tests publish content as one user, sign in as another, launch the app with
 * AppLauncher and then tap tabs, icons and buttons, pull, pinch or run workers. Each then polls
 * through waitFor until the screen, the feed cache or the backend's stores show the effect.
 * Reflection reaches private state that has no public accessor: the refresher's listener, the
 * preload service's WorkManager and the screen's lazily created view models.
 */
package com.selvatec.stage

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Bundle
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.navigationManager.NavigationToWallet
import android.widget.TextView
import com.selvatec.android.ui.social.comments.CommentsBottomSheet
import com.selvatec.android.ui.social.uploadContent.UploadBottomSheet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.resources.ResourceIds
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.android.app.repositories.postRepository.IPostRepository
import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import app.feed.FeedPrefetchViewModel
import app.feed.MainFeedViewModel
import kotlinx.coroutines.flow.first
import com.selvatec.android.navigationManager.GenericNavigationActivity
import com.selvatec.android.network.prefetchWorkers.ContinuationTokenNorvitec
import com.selvatec.android.network.prefetchWorkers.FetchFeedWorker
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.app.db.daos.profile.ProfilePostsDao
import com.selvatec.android.data.quiz.LocalContentItem
import com.selvatec.android.data.CreatorsContentBody
import com.selvatec.android.data.InfluencerOriginalFileNameRequestContent
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.precaching.VideoPreloadWorker
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import androidx.media3.ui.PlayerView
import androidx.viewpager2.widget.ViewPager2
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToFeedSearch
import com.selvatec.android.navigationManager.NavigationToMyProfile
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.features.singleRalreRix.SingleRalreRixActivity
import com.welledor.sdk.AppResources
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import app.di.comments.commentsModule
import app.feed2.OtherProfileViewModel
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.ui.feedComponents.feedAdapters.EvdeBexAdapter
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.profile.profileView.otherUserProfile.userProfileModule
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The main screen, from the app's start with a stored login, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SponsorTreeTest {
    /**
     * Order 0 makes the dispatcher rule wrap the Compose rule at order 1, so it is set up before
     * the Compose rule and torn down after it.
     */
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()

    /**
     * The rule launches no activity itself; the tests use its mainClock to advance frames in the
     * screens AppLauncher starts.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()


    /**
     * Moves the main looper's clock forward by millis and runs every task that comes due; the
     * default of 100 ms is one polling step for waitFor.
     */
    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * what describes the current state for AppLauncher.until, and each turn idles the main looper
     * for 100 ms before condition is checked again.
     */
    private fun waitFor(what: () -> Any, condition: () -> Boolean) = AppLauncher.until(what, turn = { idle() }, check = condition)

    /** Opens the page of the tab at [index] by tapping the tab. */
    private fun page(tree: SponsorTree, index: Int): Fragment {
        // The tab's own view is tapped so the switch goes through the tab layout's click handling,
        // not a direct pager call.
        AppLauncher.tap(SponsorTree.getBindingOf(tree).tabLayout.getTabAt(index)!!.view)
        val pager = SponsorTree.getBindingOf(tree).mainPager
        // Returns only once the pager shows index and has stopped scrolling, so the page's
        // fragment is in place when it is looked up.
        waitFor({ pager.currentItem }) { pager.currentItem == index && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id, which
        // is the position when ids are not overridden; the !! fails the test if that page was
        // never created.
        return tree.supportFragmentManager.findFragmentByTag("f$index")!!
    }

    /** Pulls [page] down from its upper part by 400 px, as a finger does. */
    private fun pull(tree: SponsorTree, page: View) {
        // single fails if the page holds no SwipeRefreshLayout or more than one.
        val refresher = views(page).filterIsInstance<SwipeRefreshLayout>().single()
        val at = IntArray(2).also(page::getLocationInWindow)
        val x = at[0] + page.width / 2f
        // The gesture starts a quarter of the way down the page: for a page at window y 100 and
        // 800 px tall, top is 100 + 200 = 300.
        val top = at[1] + page.height / 4f
        val start = SystemClock.uptimeMillis()
        // Each step is 16 ms later and 20 px lower than the one before, so step 20 lands 400 px
        // below the start after 320 ms.
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, x, top + step * 20f, 0)
            .let { tree.window.decorView.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 20)
        // Fails here, with the message, if the drag did not put the refresher into its refreshing
        // state.
        check(refresher.isRefreshing) { "the pull did not reach the refresher" }
        // the refresher tells its listener once the spinner's animation ends, as the display draws it; Robolectric draws no
        // frames, so the listener is told here
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresher) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A second of looper time lets the fetch started by the refresh and the resulting UI
        // updates run.
        idle(1000)
    }

    private fun texts(activity: Activity) = AppLauncher.visibleTexts(activity)

    /**
     * Fails with the name of whatever activity was shown if the launch does not end on the main
     * screen.
     */
    private fun open(): SponsorTree = AppLauncher.launch().let { it as? SponsorTree ?: error("showing $it") }

    @Test
    fun aStoredLoginOpensTheStageFeedFromTheBackend() {
        AppGraph.signIn("creator@example.com")
        // The post is published under the creator, and the viewer then signs in, so the feed shows
        // another user's post.
        runBlocking { AppGraph.publish("sunset at the pier") }
        AppGraph.signIn("viewer@example.com")
        val tree = open()
        page(tree, 0)
        waitFor({ texts(tree) }) { "sunset at the pier" in texts(tree) }
        // Besides showing on screen, the caption must also be in the feed repository's cache.
        assertTrue(runBlocking { AppGraph.get<IFeedRepository>().getAllCachedFeedItems().first() }.any { it.caption == "sunset at the pier" })
    }

    @Test
    fun aPostOfTheStageFeedIsLikedAndSharedByTappingIt() {
        AppGraph.signIn("poster@example.com")
        val id = runBlocking { AppGraph.publish("likeable") }
        val me = AppGraph.signIn("fan@example.com")
        val tree = open()
        val feed = page(tree, 0).requireView()
        waitFor({ texts(tree) }) { "likeable" in texts(tree) }
        val post = TestBackend.backend.content.post(id)!!
        // findViewById returns the first matching view in the page, which belongs to the post just
        // waited for.
        AppLauncher.tap(feed.findViewById(AppResources.ViewIds.heart_icon_container))
        // post is the backend's record, read again on every poll, so the wait ends once the like
        // from the signed-in fan is recorded.
        waitFor({ post.likedBy }) { post.likedBy == setOf(me) }
        AppLauncher.tap(feed.findViewById(AppResources.ViewIds.share_icon_container))
        // The share must be recorded by the backend and AppGraph must report the share for id as
        // ended.
        waitFor({ post.sharedBy }) { post.sharedBy == setOf(me) && AppGraph.shareEnded(id) }
        // The share also starts a chooser activity on the screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(tree).nextStartedActivity.action)
    }

    @Test
    fun aVideoPostPlaysThroughMedia3AndIsPreloaded() {
        AppGraph.signIn("filmmaker@example.com")
        val url = videoPost("a moving picture")
        AppGraph.signIn("watcher@example.com")
        val tree = open()
        val feed = page(tree, 0).requireView()
        // Collects the URI of the media item loaded in each PlayerView under the feed; players
        // with no item are skipped.
        fun players() = views(feed).filterIsInstance<PlayerView>().mapNotNull { it.player?.currentMediaItem?.localConfiguration?.uri?.toString() }
        // The video must be both loaded into a player and among the enqueued preload work.
        waitFor({ players() to preloaded() }) { url in players() && url in preloaded() }
    }

    @Test
    fun everyVideoOfTheFeedIsPreloadedNotJustTheFirst() {
        AppGraph.signIn("director@example.com")
        val urls = listOf("first cut", "second cut").map { videoPost(it) }
        AppGraph.signIn("binge@example.com")
        page(open(), 0)
        // Both posts' video addresses must be preloaded, not only the first one shown.
        waitFor({ preloaded() }) { preloaded().containsAll(urls) }
    }

    @Test
    fun aPinchOnAFeedImageZoomsItAsFarAsTheFingersSpread() {
        val (_, feed) = feedShowing("zoom in", "pincher@example.com")
        val image = feed.findViewById<View>(AppResources.ViewIds.userVideoPostsImage)
        // Builds one event with a finger per y value: pointer ids count up from 0, every finger
        // sits at x 100, and the event goes straight to the image view.
        fun touch(action: Int, vararg ys: Float) = MotionEvent.obtain(0, 0, action, ys.size,
            Array(ys.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(ys.size) { MotionEvent.PointerCoords().apply { x = 100f; y = ys[it] } }, 0, 0, 1f, 1f, 0, 0, 0, 0)
            .let { image.dispatchTouchEvent(it); it.recycle() }
        // two fingers 200 px apart spread to 300 px over five moves: the image grows to 1.5 times its size
        touch(MotionEvent.ACTION_DOWN, 100f)
        // ACTION_POINTER_DOWN with pointer index 1 in the index bits puts the second finger down
        // at y 300, 200 px below the first.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 300f)
        for (step in 1..5) touch(MotionEvent.ACTION_MOVE, 100f, 300f + step * 20f)
        // A tolerance of 0.01 allows for rounding in the scale computed from the moves.
        assertEquals(1.5f, image.scaleX, 0.01f)
    }

    @Test
    fun anUnlikeUndoesTheLikeAtTheBackendAndInTheSocialData() {
        val creator = AppGraph.signIn("poster2@example.com")
        val id = runBlocking { AppGraph.publish("liked then not") }
        AppGraph.signIn("fickle@example.com")
        // The prefetch view model is the one the screen itself holds, so the calls below go
        // through the screen's own instance.
        val feed = open().delegate<FeedPrefetchViewModel>("feedPrefetchViewModel")
        val social = AppGraph.get<ISocialDataRepository>()
        val post = TestBackend.backend.content.post(id)!!
        runBlocking {
            // The post's social data is fetched from the network first so that getSocialData reads
            // an entry for it after each action.
            social.getSocialDataOfPostNetworkFeed(id, creator)
            feed.likePost(id)
            // One assertion checks that the backend's like count and the local didLike flag agree.
            assertEquals(1 to true, post.likedBy.size to social.getSocialData(id, creator).first()!!.didLike)
            feed.unLikePost(id)
            assertEquals(0 to false, post.likedBy.size to social.getSocialData(id, creator).first()!!.didLike)
        }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageByTheContinuationToken() {
        AppGraph.signIn("prolific@example.com")
        // 21 posts, captioned post 0 to post 20.
        runBlocking { repeat(21) { AppGraph.publish("post $it") } }
        AppGraph.signIn("scroller@example.com")
        val tree = open()
        page(tree, 0)
        waitFor({ texts(tree) }) { "post 20" in texts(tree) }
        // After the first page the test expects the continuation token to read "20".
        assertEquals("20", ContinuationTokenNorvitec.continuationToken)
        val feed = tree.delegate<FeedPrefetchViewModel>("feedPrefetchViewModel")
        // Acts as if the user reached the last item, which is expected to request the next page.
        feed.scrolledToItemsEnd()
        waitFor({ feed.uiFeedState.value }) { feed.uiFeedState.value.event == FeedEvents.LoadMore }
        val next = feed.uiFeedState.value.cachedFirst.map { it.caption }
        // The next page is expected to contain post 0 but not post 1.
        assertTrue("post 0" in next && "post 1" !in next)
        // Loading the next page must move the continuation token on.
        assertNotEquals("20", ContinuationTokenNorvitec.continuationToken)
    }

    @Test
    fun thePrefetchWorkerKeepsACachedFeedForTenMinutesThenFetchesAgain() {
        AppGraph.signIn("early@example.com")
        runBlocking { AppGraph.publish("first post") }
        AppGraph.signIn("reader2@example.com")
        open()
        val cache = AppGraph.get<IFeedRepository>()
        fun captions() = runBlocking { cache.getAllCachedFeedItems().first() }.orEmpty().map { it.caption }
        waitFor({ captions() }) { "first post" in captions() }
        // The reader's session token is saved and restored after publishing as another user, so
        // the worker below fetches the reader's feed.
        val me = Interactors.preferences.sessionToken
        AppGraph.signIn("late@example.com")
        runBlocking { AppGraph.publish("second post") }
        Interactors.preferences.sessionToken = me
        fun prefetch() {
            val work = OneTimeWorkRequestBuilder<FetchFeedWorker>()
                .setInputData(workDataOf(FetchFeedWorker.AM_LOGGED_IN to true, FetchFeedWorker.FORCE_REFRESH to false)).build()
            val manager = WorkManager.getInstance(app)
            manager.enqueue(work)
            // Polls until the work is succeeded, failed or cancelled.
            waitFor({ "prefetch" }) { manager.getWorkInfoById(work.id).get()!!.state.isFinished }
        }
        prefetch()
        // Right after the first fetch the cache is still fresh, so the second post must not
        // appear.
        assertFalse("second post" in captions())
        // Setting the saved time 11 minutes back puts the cache past ten minutes, so the next run
        // fetches again.
        Interactors.preferences.norviTecWhenSavedTimeStamp = System.currentTimeMillis() - Duration.ofMinutes(11).toMillis()
        prefetch()
        assertTrue("second post" in captions())
    }

    @Test
    fun theFriendsPageShowsThePostsOfThePeopleFollowed() {
        val friend = AppGraph.signIn("friend@example.com")
        // Published as private, so it is seen only by followers.
        runBlocking { AppGraph.publish("for my followers", "private") }
        AppGraph.signIn("follower@example.com")
        // true requests a follow; both callbacks are no-ops.
        runBlocking { AppGraph.get<IPostRepository>().didFollowOrUnfollow(friend, "", true, {}, {}) }
        val tree = open()
        page(tree, 1)
        waitFor({ texts(tree) }) { "for my followers" in texts(tree) }
    }

    @Test
    fun aFlowOfTheFlowsPageIsLikedRepostedAndOpenedByTappingIt() {
        AppGraph.signIn("writer@example.com")
        // The flow is posted to the backend directly as the writer, using the session token set by
        // sign-in.
        val id = TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to "a flow of words"),
            Interactors.preferences.sessionToken)["flowId"] as String
        val me = AppGraph.signIn("reader@example.com")
        val tree = open()
        page(tree, 2)
        val flow = TestBackend.backend.feeds.flow(id)!!
        // One Compose frame is advanced before each read, so the semantics nodes reflect the
        // latest recomposition.
        fun nodes() = compose.mainClock.advanceTimeByFrame().let { AppLauncher.semanticsNodes(tree.window.decorView) }
        // Gathers a node's own texts and those of all its descendants.
        fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
        fun shown() = nodes().filter { "a flow of words" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        waitFor({ texts(tree) }) { shown().isNotEmpty() }
        // the flow's icon row: reply, repost, like, share (icons without text; a count beside one is a text)
        fun tap(icon: Int) = AppLauncher.click(nodes().filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }
            .groupBy { it.boundsInRoot.top }.values.single { it.size == 4 }.sortedBy { it.boundsInRoot.left }[icon])
        // Icons are sorted left to right, so index 2 is the like icon.
        tap(2)
        waitFor({ flow.likedBy }) { flow.likedBy == setOf(me) }
        // Index 1 is the repost icon.
        tap(1)
        waitFor({ flow.repostedBy }) { flow.repostedBy == setOf(me) }
        // Tapping the flow's text opens it.
        AppLauncher.click(shown().first())
        idle()
        val started = shadowOf(tree).nextStartedActivityForResult.intent
        // The started intent must target the single flow screen and carry this flow's id as
        // FLOW_ID.
        assertEquals(SingleRalreRixActivity::class.java.name to id, started.component!!.className to started.getStringExtra("FLOW_ID"))
    }

    @Test
    fun anUploadUnderWayShowsItsTileWithItsProgress() {
        val me = AppGraph.signIn("uploader@example.com")
        val tree = open()
        val tile = SponsorTree.getBindingOf(tree).uploadContainerComponent
        // Upload progress is set to 40 before the tile appears, so the tile must show "40%".
        UploadHelper.setProcess(40)
        // the post the uploader records once the backend has made its content (UploadHelper.startUpload)
        val upload = LocalContentItem("upload-1", "file:///photo.jpg", "image", "1080", me, false, "1080", "1080", "1080",
            "1:1", null, "on its way", "", "", "uploader", "public", null)
        // Saving the item in the profile posts DAO is what the tile is expected to react to.
        runBlocking { AppGraph.get<ProfilePostsDao>().saveUploadedItem(upload.convertToProfilePost()) }
        waitFor({ texts(tree) }) { tile.isShown && "40%" in texts(tree) }
        // The progress set above is reset at the end so that it does not remain set when later
        // tests run.
        UploadHelper.initializeProcess()
        idle()
    }

    @Test
    fun firstRunTutorialShowsOnceAndIsRemembered() {
        AppGraph.signIn("newcomer@example.com")
        // This counter decides whether the first-run tutorial is shown, so it is set back to zero
        // before opening.
        Interactors.onboardingPreferences.timesAppOpenedAfterSignup = 0 // as sign-up leaves it
        val tree = open()
        val grey = SponsorTree.getBindingOf(tree).greyArea
        // The tutorial's subtitle must be on screen right after opening.
        assertTrue(app.getString(AppResources.string.first_tutorial_subtitle) in texts(tree))
        // Four taps on the grey overlay, a second apart, step through the tutorial until it
        // closes.
        repeat(4) { AppLauncher.tap(grey); idle(1000) }
        assertFalse(grey.isShown)
        // Opening the app again must not show the tutorial: that it was seen is remembered.
        assertFalse(SponsorTree.getBindingOf(open()).greyArea.isShown)
        // Disables the tutorial so that it stays off when later tests open the app.
        Interactors.onboardingPreferences.disableTutorial()
    }

    @Test
    fun theBottomBarOpensWhatTheNavigationManagerBuilds() {
        AppGraph.signIn("navigator@example.com")
        val tree = open()
        // A second of looper time passes before the first tap, the gap that safe clicks keep
        // between taps according to the single flow screen test.
        idle(1000)
        val bar = SponsorTree.getBindingOf(tree).bottomNavigationBar
        for ((button, screen) in listOf(AppResources.ViewIds.search_btn to NavigationToFeedSearch(),
            AppResources.ViewIds.notifications_btn to NavigateToNotifications(), AppResources.ViewIds.profile_btn to NavigationToMyProfile())) {
            // Buttons are enabled again before every tap, so each button in the list gets its
            // turn.
            bar.enableButtons()
            AppLauncher.tap(tree.findViewById(button))
            idle()
            // The expected intent comes from the same navigation call for the same destination,
            // and only the components are compared.
            val expected = SDKInternal.navigate(screen as GenericNavigationActivity, WeakReference(tree), NavigationData())!!
            val started = shadowOf(tree).nextStartedActivityForResult.intent
            assertEquals(expected.component, started.component)
        }
    }

    @Test
    fun aPostsCommentsAndWalletIconsOpenItsCommentsAndTheWallet() {
        val (tree, feed) = feedShowing("worth a comment", "commenter@example.com")
        AppLauncher.tap(feed.findViewById(AppResources.ViewIds.comments_icon_container))
        // Waits until a comments sheet is among the screen's fragments.
        waitFor({ tree.supportFragmentManager.fragments }) { tree.supportFragmentManager.fragments.any { it is CommentsBottomSheet } }
        AppLauncher.tap(feed.findViewById(AppResources.ViewIds.frame_wallet_container))
        // The wallet's intent is built the same way as the bottom bar's, for comparison.
        val wallet = SDKInternal.navigate(NavigationToWallet(), WeakReference(tree), NavigationData())!!
        assertEquals(wallet.component, shadowOf(tree).nextStartedActivity.component)
    }

    @Test
    fun pullingTheFeedDownFetchesTheFeedAgainWithinItsTenMinutes() {
        val (tree, feed) = feedShowing("yesterday's post", "puller@example.com")
        // The puller's token is restored after publishing as another user, so the pull fetches the
        // puller's feed.
        val me = Interactors.preferences.sessionToken
        AppGraph.signIn("regular2@example.com")
        runBlocking { AppGraph.publish("today's post") }
        Interactors.preferences.sessionToken = me
        // The pull comes well within ten minutes of the first fetch, yet the new post must still
        // arrive in the cache.
        pull(tree, feed)
        val cache = AppGraph.get<IFeedRepository>()
        fun captions() = runBlocking { cache.getAllCachedFeedItems().first() }.orEmpty().map { it.caption }
        waitFor({ captions() }) { "today's post" in captions() }
    }

    @Test
    fun theUploadButtonOpensTheUploadSheet() {
        // This test signs in with a username as well as an address.
        AppGraph.signIn("sheet@example.com", username = "sheet_opener")
        val tree = open()
        // Waits for the signed-in user's profile to load before tapping.
        waitFor({ "profile" }) { tree.delegate<MainFeedViewModel>("feedViewModel").myProfile.value.data != null }
        idle(1000)
        AppLauncher.tap(tree.findViewById(AppResources.ViewIds.new_post_btn))
        // The sheet must be added under this exact tag.
        waitFor({ tree.supportFragmentManager.fragments }) { tree.supportFragmentManager.findFragmentByTag("sponsortree upload tag") is UploadBottomSheet }
    }

    @Test
    fun theUploadButtonOfflineShowsItsErrorAndResumesThePlayersItPaused() {
        AppGraph.signIn("offline@example.com")
        val tree = open()
        val connectivity = tree.getSystemService(ConnectivityManager::class.java)
        // Capabilities with nothing set make the active network report no internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val calls = mutableListOf<String>()
        // The three callbacks record the order in which they are called.
        SponsorTree.getBindingOf(tree).bottomNavigationBar.goToProfileUploadButPausePlayers(tree.supportFragmentManager, "offline upload",
            { calls += "pause" }, { calls += "resume" }, { calls += "error" })
        idle()
        // The players pause, the error is reported, then the players resume, and no upload sheet
        // is added.
        assertEquals(listOf("pause", "error", "resume"), calls)
        assertTrue(tree.supportFragmentManager.findFragmentByTag("offline upload") == null)
    }

    @Test
    fun aTappedPushOpensTheMainScreenAndThenItsLink() {
        AppGraph.signIn("pushed@example.com")
        // Extras as a tapped push delivers them, with a type and a link.
        val push = Bundle().apply { putString("NotificationType", "friendRequest"); putString("url", "https://l.app.example/notifications") }
        // the launcher keeps the link; the main screen handles it once resumed, and the launch follows to what it opens
        val shown = AppLauncher.launch(extras = push)
        // The activity the launch ends on must be the notifications screen, built the same way the
        // app builds it.
        val notifications = SDKInternal.navigate(NavigateToNotifications(), WeakReference(shown), NavigationData())!!
        assertEquals(notifications.component, shown.componentName)
        // The stored deep link must be empty once it has been handled.
        assertEquals("", AppGraph.get<IPreferencesInteractor>().deeplink.orEmpty())
    }

    @Test
    fun theBadgesCountTheFriendRequestsAndNotificationsNotSeen() {
        val me = AppGraph.signIn("popular@example.com")
        for (name in listOf("Ann", "Bo")) {
            // Two users are created, and each sends a friend request to the signed-in user with
            // their own token.
            TestBackend.createUser("$name@mail.example", "secret-1", name)
            TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$me", emptyMap(),
                TestBackend.login("$name@mail.example", "secret-1")["accessToken"] as String)
        }
        val preferences = AppGraph.get<IPreferencesInteractor>()
        val tree = open()
        val requests = tree.findViewById<TextView>(AppResources.ViewIds.profileBadge)
        // Both the unread notification count and the profile badge must read 2.
        waitFor({ texts(tree) }) { preferences.unReadNotifications == 2 && requests.isShown && requests.text == "2" }
        preferences.unReadNotifications = 0
        // The count is zeroed and the badges hidden so that later tests start without them.
        SponsorTree.getBindingOf(tree).bottomNavigationBar.hideProfileBadges()
    }

    @Test
    fun theStageFeedScrolledToItsThirteenthPostOffersPeopleToFollow() {
        AppGraph.signIn("sharer@example.com")
        // 23 posts, captioned shared post 0 to shared post 22.
        runBlocking { repeat(23) { AppGraph.publish("shared post $it") } }
        // the popup offers six citizens or more
        repeat(6) { TestBackend.createUser("neighbour$it@mail.example", "secret-1", "Neighbour $it") }
        AppGraph.signIn("browser@example.com")
        val tree = open()
        val pager = page(tree, 0).requireView().findViewById<ViewPager2>(ResourceIds.feedRecycler)
        waitFor({ texts(tree) }) { "shared post 22" in texts(tree) }
        // Steps through positions 1 to 12 without animation, 300 ms apart; position 12 is the
        // thirteenth post.
        for (post in 1..12) { pager.setCurrentItem(post, false); idle(300) }
        // The follow suggestions popup must be shown after the thirteenth post.
        waitFor({ texts(tree) }) { SponsorTree.getBindingOf(tree).popUpComponent.isShown }
    }

    @Test
    fun aCitizenFollowedFromTheStageFeedShowsOnTheFriendsPageOncePulled() {
        val followee = AppGraph.signIn("followee@example.com")
        runBlocking { AppGraph.publish("follow me") }
        val me = AppGraph.signIn("joiner@example.com")
        val tree = open()
        val feed = page(tree, 0).requireView()
        waitFor({ texts(tree) }) { "follow me" in texts(tree) }
        val friends = page(tree, 1).requireView()
        // The friends page shows this empty-state text until someone is followed.
        val empty = app.getString(AppResources.string.find_more_people_to_follow)
        fun shown() = views(friends).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        waitFor({ shown() }) { empty in shown() }
        page(tree, 0)
        // The follow button found is the one on the shown post, that of the followee.
        AppLauncher.tap(feed.findViewById(AppResources.ViewIds.followFollowingContainer))
        waitFor({ "follow" }) { TestBackend.backend.follows.follows(me, followee) }
        page(tree, 1)
        // The friends page only shows the followee's post after it is pulled.
        pull(tree, friends)
        waitFor({ shown() }) { "follow me" in shown() && empty !in shown() }
    }

    @Test
    fun thePostsShowTheCountOfAdsFromTheCampaignFeed() {
        AppGraph.signIn("advertised@example.com")
        runBlocking { AppGraph.publish("first of two"); AppGraph.publish("second of two") }
        AppGraph.signIn("ad-watcher@example.com")
        // Two campaigns are added before the screen opens.
        TestBackend.backend.ads.addCampaign("Sponsored by a bakery", 25, 10)
        TestBackend.backend.ads.addCampaign("Sponsored by a florist", 25, 10)
        val tree = open()
        val feed = page(tree, 0).requireView()
        waitFor({ texts(tree) }) { "second of two" in texts(tree) }
        // on to the next post, whose badge shows the count
        feed.findViewById<ViewPager2>(ResourceIds.feedRecycler).setCurrentItem(1, false)
        val state = tree.delegate<MainFeedViewModel>("feedViewModel").uiState
        fun badges() = views(feed).filter { it.id == AppResources.ViewIds.ad_badge && it.isShown }.map { (it as TextView).text.toString() }
        // At least two ads must be counted, and a shown badge must display that count.
        waitFor({ badges() to state.stateCurrentValue }) { state.stateCurrentValue.numberOfAds >= 2 && "${state.stateCurrentValue.numberOfAds}" in badges() }
        // The state's ad tile texts must include both campaigns.
        assertTrue(state.stateCurrentValue.yesAdsTileText.map { it.text }.containsAll(listOf("Sponsored by a bakery", "Sponsored by a florist")))
    }

    @Test
    fun aCitizenBlockedFromTheirProfileLeavesTheStageFeedWhoseOtherPostsShowOnce() {
        AppGraph.signIn("kept-poster@example.com")
        runBlocking { AppGraph.publish("kept on the stage") }
        val blocked = AppGraph.signIn("blocked-poster@example.com")
        runBlocking { AppGraph.publish("by the blocked one") }
        AppGraph.signIn("blocker@example.com")
        val tree = open()
        val pager = page(tree, 0).requireView().findViewById<ViewPager2>(ResourceIds.feedRecycler)
        // Captions are read from the stage feed adapter's current list, which includes items that
        // are not visible.
        fun captions() = (pager.adapter as EvdeBexAdapter).currentList.map { it.caption }
        waitFor({ captions() }) { "kept on the stage" in captions() && "by the blocked one" in captions() }
        // the blocked citizen's profile, with the modules its screen loads, blocks them
        val modules = listOf(userProfileModule, commentsModule, friendActionsModule)
        // The modules the profile screen loads are added so the profile view model can be
        // resolved; finally removes them again.
        loadKoinModules(modules)
        try {
            val profile = AppGraph.get<OtherProfileViewModel>().apply { setId(blocked) }
            profile.blockUser(blocked)
            waitFor({ profile.stateWrapper.stateCurrentValue.EventName }) { profile.stateWrapper.stateCurrentValue.hasBlocked }
            // back to the stage feed from the friends page
            page(tree, 1)
            page(tree, 0)
            waitFor({ captions() }) { "by the blocked one" !in captions() }
            // The kept post must be listed exactly once after the feed reloads.
            assertEquals(1, captions().count { it == "kept on the stage" })
        } finally {
            unloadKoinModules(modules)
            // Clears the block cache so that the block does not carry into later tests.
            BlockCache.clearBlock()
        }
    }

    @Test
    fun theGiftTileOfAnImagePostOpensTheAdsPage() {
        val (tree, feed) = feedShowing("a picture with a gift", "gift-opener@example.com")
        // The tile counts only when it is shown and has a click listener.
        fun tile() = views(feed).firstOrNull { it.id == AppResources.ViewIds.frame_of_ad && it.isShown && it.hasOnClickListeners() }
        waitFor({ texts(tree) }) { tile() != null }
        // A second passes before the tap, keeping the gap that safe clicks need between taps.
        idle(1000)
        AppLauncher.tap(tile()!!)
        idle()
        // Takes every started activity, since the tap may start more than one.
        val opened = generateSequence { shadowOf(tree).nextStartedActivity }.toList()
        // One of them must be a VIEW intent whose link goes to the ads host.
        assertTrue(opened.toString(), opened.any { it.action == Intent.ACTION_VIEW && it.data?.host == "s.adslink.example" })
    }

    /** A viewer just signed in at the stage feed, which shows another user's post: the screen and the feed page's view. */
    private fun feedShowing(caption: String, viewer: String): Pair<SponsorTree, View> {
        // The poster's address is built from the viewer's, so each viewer has its own poster.
        AppGraph.signIn("poster-for-$viewer")
        runBlocking { AppGraph.publish(caption) }
        AppGraph.signIn(viewer)
        val tree = open()
        val feed = page(tree, 0).requireView()
        waitFor({ texts(tree) }) { caption in texts(tree) }
        return tree to feed
    }

    /**
     * Lists view and then all its descendants, depth first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private val app get() = AppGraph.app

    /** A public video post by the signed-in user, uploaded through the app's media uploader: its video's address. */
    private fun videoPost(caption: String) = runBlocking {
        val uploader = Interactors.mediaUploader
        // Creates the content record for a public video and takes its id.
        val id = uploader.getCreatorsContent(CreatorsContentBody("video", null, caption, "public")).creatorsContentId
        // A three-byte temporary file is the uploaded video.
        val file = File.createTempFile("clip", ".mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The file goes to the presigned URL the uploader requests for this content.
        uploader.uploadFile(file, uploader.getVideoPresignedUrl(id, file.name, InfluencerOriginalFileNameRequestContent("1", "1", "1")).preSignedUrl) {}
        // Marks the content as complete once the file is uploaded.
        uploader.markContentComplete(id)
        // The video address is read back from the backend's copy of the post; it is null if the
        // post has no video.
        TestBackend.backend.content.post(id)!!.media["video"]
    }

    /**
     * The video addresses of the preload work that the stage feed's preload service has enqueued so far: its input, from
     * the WorkManager that the service took when the app started (read off the main thread, as Room wants).
     */
    private fun preloaded(): List<String?> = CompletableFuture.supplyAsync {
        // The preload service is resolved from Koin under its qualifier name.
        val service = GlobalContext.get().get<VideoOrImagePreLoadService>(named("norviTecServicePrefetchService"))
        // The service's private workManager field holds the WorkManager it took at start-up.
        val work = VideoOrImagePreLoadService::class.java.getDeclaredField("workManager").apply { isAccessible = true }.get(service) as WorkManagerImpl
        val specs = work.workDatabase.workSpecDao()
        // Work is found by the preload worker's class name as tag, and each item's input URL comes
        // from its stored spec; a missing spec gives null.
        work.getWorkInfosByTag(VideoPreloadWorker::class.java.name).get()
            .map { specs.getWorkSpec(it.id.toString())?.input?.getString(VideoPreloadWorker.VIDEO_URL) }
    }.get()

    /** One of the screen's view models, as its `by viewModel()` delegate holds it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> SponsorTree.delegate(name: String): T =
        (SponsorTree::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(this) as Lazy<T>).value

    companion object {
        /**
         * One backend serves all tests in this class, so content published by earlier tests stays
         * in it.
         */
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
