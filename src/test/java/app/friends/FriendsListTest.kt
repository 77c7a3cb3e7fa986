/*
 * Checks that accepting a citizen's friend request through FriendsListViewModel makes that citizen
 * appear in the refreshed friends list. It runs against a test backend that starts once for the
 * class.
 */
package app.friends

import android.os.Looper
import app.di5.cacheModule
import app.start.AppLauncher
import app.start.TestBackend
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

/** The friends list, loaded as the friends screen does, after accepting a citizen's friend request from it. */
@RunWith(RobolectricTestRunner::class)
class FriendsListTest {
    @Test
    fun theFriendsListShowsACitizenOnceTheirRequestIsAccepted() {
        val me = AppGraph.signIn("lister@example.com")
        val cleo = TestBackend.createUser("cleo.l@example.com", "secret-1", "Cleo")["id"] as String
        val token = TestBackend.login("cleo.l@example.com", "secret-1")["accessToken"] as String
        // Cleo, with her own token, sends the signed-in account a friend request, so there is one
        // to accept.
        TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$me", emptyMap(), token)
        loadKoinModules(listOf(friendActionsModule, cacheModule))
        val viewModel = AppGraph.get<FriendsListViewModel>()

        viewModel.doAcceptRequest(cleo, null, "", "", "")
        // Waits on the backend's friends record, so the refresh below reads the accepted
        // friendship.
        await { cleo in TestBackend.backend.friends.friendsOf(me) }
        viewModel.onRefresh()
        await { viewModel.uiState.value.userRowList.isNotEmpty() }
        assertEquals(listOf(cleo), viewModel.uiState.value.userRowList.map { it.id })
    }

    /**
     * Waits until done holds, idling the main looper fully on each turn. AppLauncher.until fails
     * after two minutes.
     */
    private fun await(done: () -> Boolean) = AppLauncher.until(turn = { shadowOf(Looper.getMainLooper()).idle() }, check = done)

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
