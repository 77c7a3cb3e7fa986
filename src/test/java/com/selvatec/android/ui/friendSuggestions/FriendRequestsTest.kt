/*
 * Drives the friend-request actions of FriendsSuggestionViewModel against TestBackend. It checks
 * the backend's request and friendship records and the status string on each user's row. Each test
 * creates its citizens, and sends any incoming requests, before suggestions() builds the view
 * model. That helper then waits for a non-empty list, so the rows exist before any action. The
 * actions finish asynchronously, so every check follows an await that idles the main looper until
 * its condition holds.
 */
package com.selvatec.android.ui.friendSuggestions

import android.os.Looper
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

/** A friend request's states, acted on from the friend suggestions: sent, cancelled, accepted, declined, unfriended. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestsTest {
    /**
     * These are getters, so each read goes back to the backend's current records.
     */
    private val friends get() = TestBackend.backend.friends
    private val requests get() = TestBackend.backend.follows.friendRequests.values

    /**
     * Loads the friend-actions module before the view model is resolved from AppGraph, then waits
     * until its suggestion list has rows.
     */
    private fun suggestions(): FriendsSuggestionViewModel {
        loadKoinModules(friendActionsModule)
        return AppGraph.get<FriendsSuggestionViewModel>().also { viewModel ->
            await { viewModel.state.stateCurrentValue.contactsList.isNotEmpty() }
        }
    }

    /**
     * first throws NoSuchElementException when the id has no row.
     */
    private fun status(viewModel: FriendsSuggestionViewModel, id: String) =
        viewModel.state.stateCurrentValue.contactsList.first { it.id == id }.status

    /** A friend request to [toId] from the citizen signed up with [email], sent from their device. */
    private fun request(email: String, toId: String) {
        // Logs the sender in, so the request is posted under the sender's own token and not the
        // signed-in user's.
        val token = TestBackend.login(email, "secret-1")["accessToken"] as String
        TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$toId", emptyMap(), token)
    }

    @Test
    fun aSentRequestIsPendingUntilCancelled() {
        val me = AppGraph.signIn("sender@example.com")
        val ana = TestBackend.createUser("ana@example.com", "secret-1", "Ana")["id"] as String
        val viewModel = suggestions()

        viewModel.doAdded(ana, null, 0, "")
        await { requests.isNotEmpty() }
        assertEquals(listOf(me to ana), requests.map { it.fromId to it.toId })
        // The row reads requested once the backend holds exactly one request, from me to Ana.
        assertEquals("requested", status(viewModel, ana))

        viewModel.doCancelRequest(ana, null, "", "", "")
        await { requests.isEmpty() }
        assertEquals("not_requested", status(viewModel, ana))
        assertEquals(emptySet<String>(), friends.friendsOf(me))
    }

    @Test
    fun anAcceptedRequestMakesFriendsUntilUnfriendedAndADeclinedOneLeavesNone() {
        val me = AppGraph.signIn("receiver@example.com")
        val cleo = TestBackend.createUser("cleo@example.com", "secret-1", "Cleo")["id"] as String
        val dan = TestBackend.createUser("dan@example.com", "secret-1", "Dan")["id"] as String
        // Both requests to me exist before the view model loads, so both senders are in the list
        // to act on.
        request("cleo@example.com", me)
        request("dan@example.com", me)
        val viewModel = suggestions()

        viewModel.doAcceptRequest(cleo, null, "", "", "")
        await { cleo in friends.friendsOf(me) }
        // Accepting makes the friendship on both sides.
        assertEquals(setOf(me), friends.friendsOf(cleo))
        viewModel.doDeclineRequest(dan, "", null, "", "")
        await { requests.isEmpty() }
        assertEquals(setOf(cleo), friends.friendsOf(me))

        viewModel.doUnFriend(cleo, "", "")
        await { friends.friendsOf(me).isEmpty() }
        assertEquals(emptySet<String>(), friends.friendsOf(cleo))
    }

    @Test
    fun acceptingARequestNobodySentPutsTheRowBack() {
        val me = AppGraph.signIn("nobody@example.com")
        val eve = TestBackend.createUser("eve@example.com", "secret-1", "Eve")["id"] as String
        val viewModel = suggestions()
        val before = status(viewModel, eve)

        viewModel.doAcceptRequest(eve, null, "", "", "")
        // The row flips to friends at once, before the backend answers. With no request to accept,
        // it later returns to its earlier status and no friendship is made.
        assertEquals("friends", status(viewModel, eve))
        await { status(viewModel, eve) == before }
        assertEquals(before, status(viewModel, eve))
        assertEquals(emptySet<String>(), friends.friendsOf(me))
    }

    /**
     * Each turn of the wait idles the main looper, so posted work runs before done is checked
     * again.
     */
    private fun await(done: () -> Boolean) = AppLauncher.until(turn = { shadowOf(Looper.getMainLooper()).idle() }, check = done)

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
