/*
 * Checks PendingRequestsViewModel against the test backend. Two accounts send the signed-in one
 * friend requests, and the list loads both. One request is accepted and the other declined, and
 * then the view model's list and the backend's friends and requests are both checked.
 */
package app.friends.pending

import android.os.Looper
import app.start.AppLauncher
import app.start.TestBackend
import cachefactory.cacheFactoryModule
import com.selvatec.android.AppGraph
import com.selvatec.android.di.friendActionsModule
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pending requests list, loaded as the friends screen does: one request accepted, one declined. */
@RunWith(RobolectricTestRunner::class)
class PendingRequestsTest {
    @Test
    fun aPendingRequestIsAcceptedAndAnotherDeclined() {
        val me = AppGraph.signIn("pending@example.com")
        // Each name makes an account that logs in and sends me a friend request. The ids come out
        // in creation order, ada then ben.
        val ids = listOf("ada", "ben").map { name ->
            val id = TestBackend.createUser("$name.p@example.com", "secret-1", name)["id"] as String
            val token = TestBackend.login("$name.p@example.com", "secret-1")["accessToken"] as String
            TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$me", emptyMap(), token)
            id
        }
        val (ada, ben) = ids
        loadKoinModules(listOf(friendActionsModule, cacheFactoryModule))
        val viewModel = AppGraph.get<PendingRequestsViewModel>()

        viewModel.loadItems()
        // Both requests must be listed in the order they were sent, with the ListLoaded event.
        await { viewModel.uiState.stateCurrentValue.list.size == 2 }
        assertEquals(ids, viewModel.uiState.stateCurrentValue.list.map { it?.id })
        assertEquals(EventPending.ListLoaded, viewModel.uiState.stateCurrentValue.event)

        // Accepting passes ada's id together with her row from the list.
        viewModel.acceptRequest(ada, viewModel.uiState.stateCurrentValue.list[0])
        await { ada in TestBackend.backend.friends.friendsOf(me) }
        viewModel.declineRequest(ben)
        // An empty request list on the backend means both requests are settled, so the view
        // model's list is expected to be empty too.
        await { TestBackend.backend.follows.friendRequests.isEmpty() }
        assertEquals(emptyList<String?>(), viewModel.uiState.stateCurrentValue.list.map { it?.id })
        assertEquals(setOf(ada), TestBackend.backend.friends.friendsOf(me))
        // Declining makes no friendship, so ben has no friends.
        assertEquals(emptySet<String>(), TestBackend.backend.friends.friendsOf(ben))
    }

    private fun await(done: () -> Boolean) = AppLauncher.until(turn = { shadowOf(Looper.getMainLooper()).idle() }, check = done)

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
