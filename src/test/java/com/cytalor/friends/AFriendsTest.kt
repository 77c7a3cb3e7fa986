/*
 * The friends screen, opened from the main screen's bell by a friend request's tile: a request
 * accepted on the pending tab shows its sender on the friends tab, another declined leaves the
 * list, and the search finds citizens by name.
 */
package com.cytalor.friends

import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.notification2.NotificationAdapter
import app.res2.Id
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.cytalor.friends.SearchAndFriendsList.searchFriends.AFriends
import com.google.android.material.tabs.TabLayout
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.AppGraph
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.features.notifications.Notifications
import com.selvatec.stage.SponsorTree
import com.welledor.sdk.AppResources
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AFriendsTest {

    // the friends screen is Compose: its UI dispatcher must take its turns in this test too
    @get:Rule val uiDispatcher = ComposeUiDispatcherRule()

    private val app = SearchApp()

    @After fun stopApp() = app.stop()

    @Test
    fun aRequestAcceptedOnThePendingTabShowsOnTheFriendsTabAnotherDeclinedLeavesAndTheSearchFindsCitizensByName() {
        // a fresh process's session: no friend actions recorded, no friends screens open
        SessionSocialRequests.removeAllActiveViews()
        SessionSocialRequests.cleanDataOflists()
        val me = AppGraph.signIn("afriends@example.com")
        for ((email, first, last) in listOf(Triple("ada.af@example.com", "Ada", "Requester"), Triple("cy.af@example.com", "Cy", "Decliner"))) {
            TestBackend.createUser(email, "secret-1", first, last)
            val token = TestBackend.login(email, "secret-1")["accessToken"] as String
            TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$me", emptyMap(), token)
        }
        TestBackend.createUser("bo.af@example.com", "secret-1", "Bo", "Finder")

        // the main screen's bell, then a request's tile
        val tree = app.keep(AppLauncher.launch() as SponsorTree)
        AppLauncher.tap(tree.bottomBar.findViewById<View>(AppResources.ViewIds.notifications_btn))
        val bell = app.keep(Robolectric.buildActivity(Notifications::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get())
        app.until { bell.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val tiles = app.views(bell.supportFragmentManager.findFragmentByTag("f0")!!.requireView()).filterIsInstance<RecyclerView>().single()
        val at = { (tiles.adapter as NotificationAdapter).currentList.indexOfFirst { it is InAppNotification && it.title == "Ada" } }
        app.until { at() >= 0 }
        tiles.scrollToPosition(at())
        app.until { tiles.findViewHolderForAdapterPosition(at()) != null }
        AppLauncher.tap(tiles.findViewHolderForAdapterPosition(at())!!.itemView.findViewById<View>(Id.container))
        val screen = app.keep(Robolectric.buildActivity(AFriends::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get())
        val shown = { app.laidOut(screen.window.decorView); AppLauncher.visibleTexts(screen) }
        app.until(shown) { shown().any { "Ada" in it } }

        // the accepted sender leaves the pending tab for the friends tab
        app.tapInRow(screen.window.decorView, "Ada", "Accept")
        app.until(shown) { shown().none { "Ada" in it } && shown().any { "Cy" in it } }
        // a tab tapped, the test waits as a person does for its page to slide in
        val pager = app.views(screen.window.decorView).filterIsInstance<ViewPager2>().single()
        val pages = pager.getChildAt(0) as RecyclerView
        val tabs = app.views(screen.window.decorView).filterIsInstance<TabLayout>().single()
        val showTab = { tab: Int ->
            AppLauncher.tap(tabs.getTabAt(tab)!!.view)
            app.until({ pages.computeHorizontalScrollOffset() }) { pages.scrollState == RecyclerView.SCROLL_STATE_IDLE && pages.computeHorizontalScrollOffset() == tab * pages.width }
        }
        showTab(0)
        app.until(shown) { shown().any { "Ada Requester" in it } && "Friends (1)" in shown() }
        assertEquals(setOf(TestBackend.backend.users.all.single { it.profile["name"] == "Ada Requester" }.id), TestBackend.backend.friends.friendsOf(me))
        showTab(1)
        app.until(shown) { shown().any { "Cy" in it } }
        app.tapInRow(screen.window.decorView, "Cy", "Decline")
        app.until(shown) { shown().none { "Cy" in it } }
        app.until { TestBackend.backend.follows.friendRequests.isEmpty() }
        assertEquals(1, TestBackend.backend.friends.friendsOf(me).size)

        screen.findViewById<EditText>(AppResources.ViewIds.searchEt).setText("finder")
        app.until(shown) { "Bo Finder" in shown() }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}

/** Taps the button in the row that shows [row], among the shown Compose views under [root]. */
internal fun SearchApp.tapInRow(root: View, row: String, button: String) {
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
    fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    val all = { views(root).filter { it.isShown }.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) } }
    val target = {
        all().firstOrNull { node -> texts(node).any { row in it } }
            ?.let { named -> generateSequence(named) { it.parent }.firstNotNullOfOrNull { up -> nodes(up).firstOrNull { button in texts(it) } } }
    }
    until({ all().flatMap(::texts) }) { laidOut(root); target() != null }
    // a person waits for the row to come to rest in the window (a page sliding in) before tapping
    val window = root.resources.displayMetrics
    val atRest = { target()!!.boundsInWindow.let { it.width > 0 && it.left >= 0 && it.top >= 0 && it.right <= window.widthPixels && it.bottom <= window.heightPixels } }
    runCatching { until({ target()!!.boundsInWindow }) { laidOut(root); atRest() } }
    AppLauncher.click(target()!!)
}

/**
 * Runs a Compose frame, then lays out every Compose view under [root] as its next draw would (the
 * test window is never drawn, so rows a list gains inside a view of fixed size have no place yet).
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun SearchApp.laidOut(root: View) {
    ComposeUiDispatcherRule.frame()
    views(root).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
}
