/*
 * The notifications screen against the backend stand-in's inbox, the push a device receives and
 * the live events of the signed-in user.
 */
package com.selvatec.features.notifications

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.start.AppLauncher
import app.res2.Id
import app.start.TestBackend
import com.mirerio.app.MainActivity
import com.cytalor.friends.laidOut
import com.selvatec.features.notifications.suggestedContacts.SuggestedContactsInNotificationsActivity
import app.notification2.NotificationAdapter
import com.selvatec.android.AppGraph
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.app.Interactors
import com.selvatec.android.navigationManager.NavigateToAFriends
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.network.gcm.The8AppGCMListenerService
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.components.BottomNavigationBar
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.ui.notifications.NotificationViewModel
import com.selvatec.authentication.OnBoardingStartActivity
import com.selvatec.stage.SponsorTree
import com.welledor.sdk.AppResources
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di8.getAppModule
import com.selvatec.android.di.friendActionsModule
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Rule order 0 makes this rule wrap the compose rule, so it is set up before that rule and
     * torn down after it.
     */
    @get:Rule(order = 0) val uiDispatcher = app.start.ComposeUiDispatcherRule()
    /**
     * The empty rule launches no activity; tests build their own, and the rule provides mainClock
     * for driving Compose frames.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Every wait in this class goes through SearchApp's until; shown defaults to a lambda giving
     * null, and tests pass one when a value helps explain a timeout.
     */
    private fun until(shown: () -> Any? = { null }, check: () -> Boolean) = SearchApp().until(shown, check)

    /** A citizen who sends the signed-in user a friend request through the backend; returns their id. */
    private fun friendRequestFrom(name: String, to: String): String {
        // The sender is a fresh account with its own login, so the request arrives from someone
        // other than the signed-in user.
        TestBackend.createUser("$name@mail.example", "secret-1", name)
        val token = TestBackend.login("$name@mail.example", "secret-1")["accessToken"] as String
        TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$to", emptyMap(), token)
        // The sender's id is read back from the receiver's newest inbox entry, which is the
        // request just posted; the !! fails if that entry has no sender.
        return TestBackend.backend.notifications.of(to).last().fromId!!
    }

    private val opened = mutableListOf<ActivityController<Notifications>>()

    private fun openNotifications(): Notifications {
        // Pauses Robolectric's Choreographer shadow before the activity is built.
        ShadowChoreographer.setPaused(true)
        val intent = SDKInternal.navigate(NavigateToNotifications(), WeakReference(AppGraph.app), NavigationData())!!
        // setup() takes the activity through create, start, resume and visible, so it is on screen
        // when returned.
        return Robolectric.buildActivity(Notifications::class.java, intent).setup().also(opened::add).get()
    }

    /**
     * A person leaves the screen: a screen left resumed keeps its live listener, and a late event of its
     * test then counts in the next test's unread count (BaseActivity's listener adds to Interactors.preferences).
     */
    @After fun leaveTheScreens() = opened.forEach { it.pause() }

    /**
     * "f0" is the first page's fragment tag in the pager; single() fails unless that page holds
     * exactly one RecyclerView.
     */
    private fun list(activity: Notifications) =
        views(activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()).filterIsInstance<RecyclerView>().single()

    /** The All tab's row of the first tile that matches, scrolled to as a person would. */
    private fun row(activity: Notifications, which: (InAppNotification) -> Boolean): View? {
        val list = list(activity)
        // indexOfFirst gives -1 when no tile matches, and only InAppNotification items are tested,
        // so other row types are skipped.
        val at = (list.adapter as NotificationAdapter).currentList.indexOfFirst { it is InAppNotification && which(it) }
        if (at >= 0) list.scrollToPosition(at)
        // The holder is null for -1, and also until the scrolled row is laid out, so callers poll
        // row() rather than calling it once.
        return list.findViewHolderForAdapterPosition(at)?.itemView
    }

    /**
     * Taps [id] in that row once the list is at rest, as a person waits to: its updates laid out and its item
     * animations over (a row that changes slides or fades the rows around it).
     */
    private fun tapInRow(activity: Notifications, id: Int, which: (InAppNotification) -> Boolean) {
        // Waits for no pending adapter updates, no layout request and no running animation, and
        // for the row to exist, so the tap hits the row's final position.
        until { list(activity).run { !hasPendingAdapterUpdates() && !isLayoutRequested && !isAnimating } && row(activity, which) != null }
        AppLauncher.tap(row(activity, which)!!.findViewById(id))
    }

    /**
     * Flattens the tree depth-first, parent before children, so filters such as filterIsInstance
     * see every descendant.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * A positiveImpact tile from another user opens a sticker sheet; the first sticker's click
     * must reach that user's inbox as a celebration carrying the sticker's id.
     */
    @Test
    fun aSupportersTileSendsThemACelebrationStickerFromTheBackendsThemes() {
        val me = AppGraph.signIn("stickers@mail.example")
        // addLottie returns the sticker's id, which is compared with what the recipient receives.
        val sticker = TestBackend.backend.notifications.addLottie("Party", "confetti", "https://cdn.example/confetti.json")
        val eli = TestBackend.createUser("eli@mail.example", "secret-1", "Eli")["id"] as String
        TestBackend.backend.notifications.raise(me, "positiveImpact", eli, "made a positive impact")
        val activity = openNotifications()
        val viewModel = ViewModelProvider(activity)[NotificationViewModel::class.java]
        // Both the stickers and Eli's tile must be loaded, or the sheet could open with nothing to
        // click.
        until { viewModel.state.value.allLotties.values.flatten().isNotEmpty() && row(activity) { it.title == "Eli" } != null }
        assertEquals(listOf("Party"), viewModel.state.value.webThemes.map { it.name })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // see celebrationsWithinADayShowAsOneAggregate
        // The safe-click gap was passed just above, so this tap is not dropped.
        tapInRow(activity, Id.socialEventCl) { it.title == "Eli" }

        val stickers = {
            activity.supportFragmentManager.findFragmentByTag("NotificationStickersBottomSheet")?.view?.let(AppLauncher::semanticsNodes).orEmpty()
                .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        // Only nodes with an OnClick action count as stickers; on timeout the screen's visible
        // texts are reported.
        until({ AppLauncher.visibleTexts(activity) }) { stickers().isNotEmpty() }
        AppLauncher.click(stickers().first())
        val sent = { TestBackend.backend.notifications.of(eli).map { it.type to it.stickerId } }
        // The recipient's inbox must hold exactly one entry, a celebration with that sticker; a
        // duplicate or a different sticker keeps the wait going.
        until(sent) { sent() == listOf("celebration" to sticker) }
    }

    /**
     * The view model's state is collected directly, without the screen, to see which themes have
     * stickers in each emitted state.
     */
    @Test
    fun eachThemesStickersReachTheStatesCollectorsAsTheThemeLoads() {
        AppGraph.signIn("themes@mail.example")
        TestBackend.backend.notifications.addLottie("Party", "confetti", "https://cdn.example/confetti.json")
        TestBackend.backend.notifications.addLottie("Thanks", "hearts", "https://cdn.example/hearts.json")
        // The screen loads these modules itself; without them AppGraph.get could not build
        // NotificationViewModel here.
        loadKoinModules(listOf(getAppModule(), friendActionsModule)) // as the screen does
        val viewModel = AppGraph.get<NotificationViewModel>()
        // the themes whose stickers each state handed to a collector holds
        val seen = mutableListOf<Set<String>>()
        // Dispatchers.Unconfined starts the collector at once, in the calling thread, so the
        // current state is recorded before the wait begins; a StateFlow may skip intermediate
        // values, so seen holds the states the collector was handed, not every update.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.state.collect { seen += it.allLotties.keys.toSet() } }
        until { viewModel.state.value.webThemes.size == 2 && viewModel.state.value.allLotties.size == 2 }
        // The collector is cancelled before the modules are unloaded, so it records no state
        // afterwards.
        collecting.cancel()
        unloadKoinModules(getAppModule())
        // The last collected state's sticker keys must equal the set of theme ids, so each theme's
        // stickers arrived under that theme's id.
        assertEquals(viewModel.state.value.webThemes.map { it.id }.toSet(), seen.last())
    }

    /**
     * Starting from the main screen's bell, a friend request is opened, accepted and declined, and
     * a celebration is thanked, with each effect checked on the backend.
     */
    @Test
    fun fromTheMainScreensBellTilesAreReadOpenedAnsweredAndThanked() {
        val me = AppGraph.signIn("tiles@mail.example")
        val bea = friendRequestFrom("Bea", me)
        val cal = friendRequestFrom("Cal", me)
        val dot = TestBackend.createUser("dot@mail.example", "secret-1", "Dot")["id"] as String
        TestBackend.backend.notifications.raise(me, "celebration", dot, "celebrated you")
        // AppLauncher.launch returns the launched activity, which here is the SponsorTree main
        // screen with the bottom bar.
        val tree = AppLauncher.launch() as SponsorTree
        AppLauncher.tap(tree.bottomBar.findViewById(AppResources.ViewIds.notifications_btn))
        // The bell's tap only records an intent, so the test builds Notifications from that intent
        // itself.
        val activity = Robolectric.buildActivity(Notifications::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get()
        fun tap(name: String, id: Int) = tapInRow(activity, id) { it.title == name }
        // The inbox is keyed by sender; each sender here raises one notification, so no entry
        // overwrites another.
        val inbox = { TestBackend.backend.notifications.of(me).associateBy { it.fromId } }

        // a tapped request is read and opens the friends screen at its sender
        tap("Bea", Id.container)
        // The expected intent is built with the sender's id; only the components are compared,
        // because the extras are not checked.
        val friends = SDKInternal.navigate(NavigateToAFriends(), WeakReference(AppGraph.app), NavigationData(extraId = bea))!!
        assertEquals(friends.component, shadowOf(AppGraph.app).nextStartedActivity.component)
        until({ inbox()[bea]?.isRead }) { inbox()[bea]!!.isRead }

        tap("Bea", Id.acceptButton)
        tap("Cal", Id.declineButton)
        val requests = { TestBackend.backend.follows.friendRequests.values.map { it.fromId } }
        // Waits until Bea is a friend, no request from Cal remains, and Cal's notification is
        // read.
        until(requests) { bea in TestBackend.backend.friends.friendsOf(me) && requests().none { it == cal } && inbox()[cal]!!.isRead }
        // Declining must not make Cal a friend.
        assertTrue(cal !in TestBackend.backend.friends.friendsOf(me))

        // thanking the supporter who celebrated
        tap("Dot", Id.socialEventCl)
        val thanks = { TestBackend.backend.notifications.of(dot).map { it.type to it.fromId } }
        // The thanks lands in Dot's inbox as celebrationThanked from the signed-in user, and Dot's
        // celebration becomes read.
        until(thanks) { "celebrationThanked" to me in thanks() && inbox()[dot]!!.isRead }
    }

    /**
     * The suggestions block's "see all" opens the full suggestions screen; dismissing its first
     * row must record the dismissal on the backend and drop that row.
     */
    @Test
    fun theSuggestionsBlocksSeeAllListsEverySuggestedContactAndDismissesOne() {
        val me = AppGraph.signIn("suggested@mail.example")
        // the JVM-wide Interactors keep an earlier test's banner status (a sign-up shows the contacts banner in their place)
        Interactors.requestsCachePreferences.clearData()
        // These four accounts are the suggestions; Hal is created last.
        for (name in listOf("Eve", "Fay", "Gus", "Hal")) TestBackend.createUser("$name@mail.example", "secret-1", name)
        val tree = AppLauncher.launch() as SponsorTree
        AppLauncher.tap(tree.bottomBar.findViewById(AppResources.ViewIds.notifications_btn))
        val activity = Robolectric.buildActivity(Notifications::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get()
        // Each poll advances Compose's clock by a frame, so recomposition can add the "see all"
        // text.
        val seeAll = { compose.mainClock.advanceTimeByFrame(); AppLauncher.nodeWithText(activity.window.decorView, "see all") }
        until({ AppLauncher.visibleTexts(activity) }) { seeAll() != null }
        AppLauncher.click(seeAll()!!)
        val next = shadowOf(AppGraph.app).nextStartedActivity
        // Only the class name is checked; the activity is then built from the recorded intent.
        assertEquals(SuggestedContactsInNotificationsActivity::class.java.name, next.component?.className)
        val list = Robolectric.buildActivity(SuggestedContactsInNotificationsActivity::class.java, next).setup().get()
        // The wait ends once a visible text starts with Hal, the last user created.
        until({ AppLauncher.visibleTexts(list) }) { AppLauncher.visibleTexts(list).any { it.startsWith("Hal") } }

        // each row's dismiss icon sits beside its name: the first row's dismissal leaves the stand-in's suggestions and the list
        val dismissIcons = {
            compose.mainClock.advanceTimeByFrame()
            SearchApp().laidOut(list.window.decorView)
            AppLauncher.semanticsNodes(list.window.decorView).filter { SemanticsActions.OnClick in it.config && it.parent?.config?.contains(SemanticsActions.OnClick) == true }
        }
        // A row's name is the first Text in the parent of its dismiss icon, so names and icons
        // follow the same row order.
        val names = { dismissIcons().map { icon -> icon.parent!!.children.firstNotNullOf { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text } } }
        val before = names()
        AppLauncher.click(dismissIcons().first())
        val dismissed = { TestBackend.backend.profiles.dismissed[me].orEmpty().map { TestBackend.backend.users.account(it)!!.profile["name"] } }
        // With rows [A, B, C, D] before, dismissing A must record [A] and leave the rows starting
        // B, C, D; take(size - 1) allows a further suggestion to be appended after them.
        until({ dismissed() to names() }) { dismissed() == before.take(1) && names().take(before.size - 1) == before.drop(1) }
    }

    /**
     * A single friend request must appear only in the Friends list, and opening the screen must
     * mark it viewed on the backend.
     */
    @Test
    fun eachTypeLandsInItsTabAndOpeningTheScreenClearsTheUnreadCount() {
        val me = AppGraph.signIn("tabs@mail.example")
        friendRequestFrom("Bo", me)
        // The request starts unviewed, so the final wait proves that the screen changed it.
        assertEquals(1, TestBackend.backend.notifications.of(me).count { !it.viewed })
        val viewModel = ViewModelProvider(openNotifications())[NotificationViewModel::class.java]
        until { viewModel.state.value.notificationListFriends.orEmpty().isNotEmpty() }
        // The Me and Impact lists may hold other row types, so only InAppNotification tiles are
        // ruled out.
        assertTrue(viewModel.state.value.notificationListMe.orEmpty().none { it is InAppNotification })
        assertTrue(viewModel.state.value.notificationListImpact.orEmpty().none { it is InAppNotification })
        // Opening the screen is what clears the unread state; no tile is tapped.
        until { TestBackend.backend.notifications.of(me).none { !it.viewed } }
    }

    /**
     * Three notifications of different types go to the All list; each of the four tabs must show
     * exactly the tiles its filter gives in the state.
     */
    @Test
    fun eachTabShowsOnlyItsOwnTiles() {
        val me = AppGraph.signIn("own-tabs@mail.example")
        friendRequestFrom("Flo", me)
        val gil = TestBackend.createUser("gil@mail.example", "secret-1", "Gil")["id"] as String
        // followedByCitizen and positiveImpact from the same user join the friend request, making
        // three tiles in All.
        TestBackend.backend.notifications.raise(me, "followedByCitizen", gil, "follows you")
        TestBackend.backend.notifications.raise(me, "positiveImpact", gil, "made a positive impact")
        val tree = AppLauncher.launch() as SponsorTree
        AppLauncher.tap(tree.bottomBar.findViewById(AppResources.ViewIds.notifications_btn))
        val activity = Robolectric.buildActivity(Notifications::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get()
        val state = { ViewModelProvider(activity)[NotificationViewModel::class.java].state.value }
        // Impact and Me are null until loaded, so the wait needs them as well as the three All
        // tiles.
        until { state().notificationListAll.orEmpty().count { it is InAppNotification } == 3 && state().notificationListImpact != null && state().notificationListMe != null }
        val tabs = views(activity.window.decorView).filterIsInstance<TabLayout>().single()
        // Tab index i maps to page fragment "f" followed by i, from f0 to f3.
        for (index in 0 until 4) {
            AppLauncher.tap(tabs.getTabAt(index)!!.view)
            val list = { activity.supportFragmentManager.findFragmentByTag("f$index")?.view?.let(::views)?.filterIsInstance<RecyclerView>()?.single() }
            val shown = { (list()?.adapter as NotificationAdapter?)?.currentList.orEmpty().filterIsInstance<InAppNotification>().map { it.notificationType } }
            // The expected list comes from the state filtered by the activity's currentFilter
            // after the tap, so a wrong tab or a wrong filter both fail.
            val own = { state().getNotificationListByFilter(activity.currentFilter).orEmpty().filterIsInstance<InAppNotification>().map { it.notificationType } }
            // the page shows its tiles once its list has taken them in (ListAdapter works the change out off the main thread)
            until({ own() to shown() }) { list() != null && shown() == own() }
        }
    }

    /**
     * Twenty-five followers, one second apart, fill more than the first page of twenty; scrolling
     * to the page's end must load and show the other five.
     */
    @Test
    fun theListLoadsItsNextPageAsItsEndComesNear() {
        val me = AppGraph.signIn("pages@mail.example")
        val now = System.currentTimeMillis()
        // follower 0 is the newest and follower 24 the oldest, each one second older than the
        // last.
        repeat(25) { TestBackend.backend.notifications.raise(me, "followedByCitizen", null, "follower $it", at = now - it * 1000L) }
        val activity = openNotifications()
        val tiles = { (views(activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView())
            .filterIsInstance<RecyclerView>().single().adapter as NotificationAdapter).currentList.filterIsInstance<InAppNotification>() }
        // The first page holds 20 tiles.
        until({ tiles().size }) { tiles().size == 20 }
        // scrolled down to the first page's last rows, the list asks for and shows the rest
        for (i in 0 until 20) until { row(activity) { it.body == "follower $i" } != null }
        // The remaining 5 arrive only after the scroll, making 25.
        until({ tiles().size }) { tiles().size == 25 }
        // The tiles run newest first, so the bodies read follower 0 to follower 24.
        assertEquals((0 until 25).map { "follower $it" }, tiles().map { it.body })
    }

    /**
     * Three celebrations are raised: two half a day apart become one aggregate tile, and one two
     * days later stays on its own.
     */
    @Test
    fun celebrationsWithinADayShowAsOneAggregate() {
        val me = AppGraph.signIn("party@mail.example")
        // 86,400,000 milliseconds.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        val inbox = TestBackend.backend.notifications
        // Three days ago, two and a half days ago, and one day ago: the first two are twelve hours
        // apart and become one aggregate, and the third stands alone.
        for (at in listOf(now - 3 * day, now - 3 * day + day / 2, now - day)) inbox.raise(me, "celebration", null, "celebrated you", at = at)
        val activity = openNotifications()
        val viewModel = ViewModelProvider(activity)[NotificationViewModel::class.java]
        until { viewModel.state.value.notificationListImpact.orEmpty().count { it is InAppNotification } == 2 }
        val tiles = viewModel.state.value.notificationListImpact.orEmpty().filterIsInstance<InAppNotification>()
        // The lone celebration, a day old, is newer, so it comes before the aggregate.
        assertEquals(listOf("celebration", "celebrationAggregate"), tiles.map { it.notificationType })
        // the aggregate's tile opens its sheet, which lists its members
        until { row(activity) { it.count > 1 } != null }
        // a device's clock is long past the one second SafeClickListener keeps between taps; Robolectric's starts near zero
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The aggregate is the only tile with count above 1, so that is what the tap selects.
        tapInRow(activity, Id.socialEventCl) { it.count > 1 }
        val members = {
            activity.supportFragmentManager.findFragmentByTag("AggregationsListBottomSheet")?.view?.let(::views).orEmpty()
                .filterIsInstance<RecyclerView>().flatMap { (it.adapter as NotificationAdapter).currentList }.filterIsInstance<InAppNotification>()
        }
        // The sheet lists the aggregate's two members, both of type celebration.
        until(members) { members().map { it.notificationType } == listOf("celebration", "celebration") }
    }

    /**
     * A received push posts a system notification whose tap intent targets MainActivity; launching
     * with its extras shows onboarding and saves the push's url as the deep link.
     */
    @Test
    fun aTappedPushOpensTheLauncherWhichKeepsItsUrl() {
        // The keys mirror the data a received message carries: title, body, type and url.
        val data = Bundle().apply {
            putString("title", "Ana"); putString("body", "sent you a friend request")
            putString("NotificationType", "friendRequest"); putString("url", "https://l.app.example/notifications")
        }
        // as FCM hands a received message to the app's messaging service
        Robolectric.setupService(The8AppGCMListenerService::class.java).handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data))
        // The shadow records every notification the app posts, so the wait can see the push's
        // notification.
        val manager = shadowOf(AppGraph.app.getSystemService(NotificationManager::class.java))
        until { manager.allNotifications.isNotEmpty() }

        // savedIntent is the intent held inside the notification's PendingIntent, which is what a
        // tap would start.
        val tapped = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tapped.component?.className)
        // No account is signed in in this test, so the launcher shows onboarding.
        val shown = AppLauncher.launch(extras = tapped.extras)
        assertTrue(shown is OnBoardingStartActivity)
        // The push's url is kept in preferences as the deep link, to be used after onboarding.
        assertEquals("https://l.app.example/notifications", Interactors.preferences.deeplink)
    }

    @Test
    fun aLiveEventShowsInTheScreenAndCountsAsUnread() {
        val me = AppGraph.signIn("live-inbox@mail.example")
        // The live connection for the account must be open before the screen opens.
        until { TestBackend.backend.live.connections(me) > 0 }
        val activity: Activity = openNotifications()
        // The wait is repeated after opening, so the request below is sent while a connection is
        // up.
        until { TestBackend.backend.live.connections(me) > 0 }
        friendRequestFrom("Cy", me)
        // the in-app notification's card carries the sender's name
        until({ TestBackend.backend.live.connections(me) }) {
            // The live event must raise the unread count to exactly 1 and put the sender's name on
            // a card.
            Interactors.preferences.unReadNotifications == 1 && views(activity.window.decorView).any { (it as? TextView)?.text?.toString() == "Cy" }
        }
        // unReadNotifications is JVM-wide, so it is reset here; the badge check below does not
        // depend on it.
        Interactors.preferences.unReadNotifications = 0
        val bar = activity.findViewById<BottomNavigationBar>(AppResources.ViewIds.bottom_navigation_bar)
        // The small badge view must be both present in the bottom bar and shown.
        assertTrue(views(bar).any { it.id == AppResources.ViewIds.notificationBadgeSmall && it.isShown })
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
