package com.cytalor.friends

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.start.AppLauncher
import app.start.TestBackend
import com.cytalor.friends.SearchAndFriendsList.searchFriends.AFriends
import com.selvatec.android.AppGraph
import com.welledor.sdk.AppResources
import androidx.recyclerview.widget.RecyclerView
import app.notification2.NotificationAdapter
import app.res2.Id
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.features.notifications.Notifications
import com.selvatec.stage.SponsorTree
import org.robolectric.Robolectric
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The friends screen opened from the main screen's bell by a friend request's tile: a request accepted on the pending tab, a citizen searched by name. */
@RunWith(RobolectricTestRunner::class)
class AFriendsTest {

    @Test
    fun aRequestIsAcceptedOnThePendingTabAndTheSearchFindsCitizensByName() {
        val me = AppGraph.signIn("afriends@example.com")
        TestBackend.createUser("ada.af@example.com", "secret-1", "Ada", "Requester")
        TestBackend.createUser("bo.af@example.com", "secret-1", "Bo", "Finder")
        val token = TestBackend.login("ada.af@example.com", "secret-1")["accessToken"] as String
        TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$me", emptyMap(), token)

        // the main screen's bell, then the request's tile
        val tree = AppLauncher.launch() as SponsorTree
        tree.bottomBar.findViewById<View>(AppResources.ViewIds.notifications_btn).performClick()
        val bell = Robolectric.buildActivity(Notifications::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get()
        await(bell) { bell.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val tiles = views(bell.supportFragmentManager.findFragmentByTag("f0")!!.requireView()).filterIsInstance<RecyclerView>().single()
        val at = { (tiles.adapter as NotificationAdapter).currentList.indexOfFirst { it is InAppNotification && it.title == "Ada" } }
        await(bell) { at() >= 0 }
        tiles.scrollToPosition(at())
        await(bell) { tiles.findViewHolderForAdapterPosition(at()) != null }
        tiles.findViewHolderForAdapterPosition(at())!!.itemView.findViewById<View>(Id.container).performClick()
        val screen = Robolectric.buildActivity(AFriends::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get()
        await(screen) { texts -> texts.any { "Ada" in it } && "Accept" in texts }
        tap(screen, "Accept")
        await(screen) { TestBackend.backend.friends.friendsOf(me).isNotEmpty() }

        screen.findViewById<EditText>(AppResources.ViewIds.searchEt).setText("finder")
        await(screen) { texts -> "Bo Finder" in texts }
        val found = AppLauncher.visibleTexts(screen)
        assertTrue(found.toString(), "Bo Finder" in found)
        listOf(screen, bell, tree).forEach { it.finish() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun await(activity: Activity, done: (List<String>) -> Boolean) {
        repeat(200) {
            if (!done(AppLauncher.visibleTexts(activity))) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
            }
        }
    }

    private fun tap(activity: Activity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull(::find)
        val root = views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        generateSequence(root) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
