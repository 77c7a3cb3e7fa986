/*
 * The friends screen, opened from the main screen's bell by a friend request's tile: a request
 * accepted on the pending tab shows its sender on the friends tab beside the friends there already,
 * a friend is unfriended from their row, another request declined leaves the list, and the search
 * finds citizens by name.
 */
package com.cytalor.friends

import android.view.View
import android.widget.Button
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
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.AppGraph
import com.selvatec.android.app.delegations.friendActions.BottomSheetForAdapters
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
    fun aRequestAcceptedOnThePendingTabShowsOnTheFriendsTabAFriendIsUnfriendedAnotherDeclinedLeavesAndTheSearchFindsCitizensByName() {
        // a fresh process's session: no friend actions recorded, no friends screens open
        SessionSocialRequests.removeAllActiveViews()
        SessionSocialRequests.cleanDataOflists()
        val me = AppGraph.signIn("afriends@example.com")
        val people = listOf(Triple("ada.af@example.com", "Ada", "Requester"), Triple("cy.af@example.com", "Cy", "Decliner"),
            Triple("fay.af@example.com", "Fay", "Friendly"), Triple("gil.af@example.com", "Gil", "Friendly"))
        for ((email, first, last) in people) {
            TestBackend.createUser(email, "secret-1", first, last)
            val token = TestBackend.login(email, "secret-1")["accessToken"] as String
            TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$me", emptyMap(), token)
        }
        // two of them are friends already
        val myToken = TestBackend.login("afriends@example.com", "secret-1")["accessToken"] as String
        for (email in listOf("fay.af@example.com", "gil.af@example.com")) {
            TestBackend.put("api.backend.example/eightsocialapi/v1/citizens/me/approve-friend-request/${TestBackend.backend.users.all.single { it.email == email }.id}", myToken)
        }
        TestBackend.createUser("bo.af@example.com", "secret-1", "Bo", "Finder")

        // the main screen's bell, then a request's tile
        val tree = app.keep(AppLauncher.launch() as SponsorTree)
        tree.bottomBar.findViewById<View>(AppResources.ViewIds.notifications_btn).performClick()
        val bell = app.keep(Robolectric.buildActivity(Notifications::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get())
        app.until { bell.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val tiles = app.views(bell.supportFragmentManager.findFragmentByTag("f0")!!.requireView()).filterIsInstance<RecyclerView>().single()
        val at = { (tiles.adapter as NotificationAdapter).currentList.indexOfFirst { it is InAppNotification && it.title == "Ada" } }
        app.until { at() >= 0 }
        tiles.scrollToPosition(at())
        app.until { tiles.findViewHolderForAdapterPosition(at()) != null }
        tiles.findViewHolderForAdapterPosition(at())!!.itemView.findViewById<View>(Id.container).performClick()
        val screen = app.keep(Robolectric.buildActivity(AFriends::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get())
        val shown = { ComposeUiDispatcherRule.frame(); AppLauncher.visibleTexts(screen) }
        // the rows a person sees on the tab showing
        val seen = { ComposeUiDispatcherRule.frame(); app.seenTexts(screen.window.decorView) }
        app.until(seen) { seen().any { "Ada" in it } }

        // the accepted sender leaves the pending tab for the friends tab
        app.tapInRow(screen.window.decorView, "Ada", "Accept")
        app.until(seen) { seen().none { "Ada" in it } && seen().any { "Cy" in it } }
        val pager = app.views(screen.window.decorView).filterIsInstance<ViewPager2>().single()
        pager.currentItem = 0
        // the tab counts the three friends and its list shows each of them
        app.until(seen) { listOf("Ada Requester", "Fay Friendly", "Gil Friendly").all { it in seen() } && "Friends (3)" in shown() }
        assertEquals(setOf("Ada Requester", "Fay Friendly", "Gil Friendly"), TestBackend.backend.friends.friendsOf(me).map { TestBackend.backend.users.account(it)!!.profile["name"] }.toSet())
        // a friend's row: its Friend button opens the sheet whose Unfriend ends the friendship
        app.tapInRow(screen.window.decorView, "Gil Friendly", "Friend")
        val unfriend = { screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetForAdapters>().singleOrNull()?.view?.let(app::views)
            ?.filterIsInstance<Button>()?.singleOrNull { it.text == screen.getString(AppResources.string.unfriend) } }
        app.until { unfriend() != null }
        AppLauncher.tap(unfriend()!!)
        app.until(seen) { "Gil Friendly" !in seen() && TestBackend.backend.friends.friendsOf(me).size == 2 }
        pager.currentItem = 1
        app.until(seen) { seen().any { "Cy" in it } }
        app.tapInRow(screen.window.decorView, "Cy", "Decline")
        app.until(seen) { seen().none { "Cy" in it } }
        app.until { TestBackend.backend.follows.friendRequests.isEmpty() }
        assertEquals(2, TestBackend.backend.friends.friendsOf(me).size)

        screen.findViewById<EditText>(AppResources.ViewIds.searchEt).setText("finder")
        app.until(seen) { "Bo Finder" in seen() }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}

private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** Whether a person sees [node]: laid out, with a size, inside the window. */
private fun View.sees(node: SemanticsNode): Boolean {
    val box = node.boundsInWindow
    return box.width > 0 && box.height > 0 && box.left >= 0 && box.top >= 0 &&
        box.right <= resources.displayMetrics.widthPixels && box.bottom <= resources.displayMetrics.heightPixels
}

/** The Compose nodes under [root] that a person sees. */
internal fun SearchApp.seen(root: View): List<SemanticsNode> =
    views(root).filter { it.isShown }.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.filter(root::sees)

/** The texts of the Compose nodes under [root] that a person sees. */
internal fun SearchApp.seenTexts(root: View) = seen(root).flatMap(::texts)

/** Taps the button in the row that shows [row], among the Compose nodes a person sees under [root]. */
internal fun SearchApp.tapInRow(root: View, row: String, button: String) {
    val target = {
        seen(root).firstOrNull { node -> texts(node).any { row in it } }
            ?.let { named -> generateSequence(named) { it.parent }.firstNotNullOfOrNull { up -> nodes(up).firstOrNull { button in texts(it) } } }
            ?.takeIf(root::sees)
    }
    until({ seenTexts(root) }) { ComposeUiDispatcherRule.frame(); target() != null }
    AppLauncher.click(target()!!)
}
