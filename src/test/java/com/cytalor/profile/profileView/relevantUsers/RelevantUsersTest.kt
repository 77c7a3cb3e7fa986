/*
 * Drives the relevant-users view model against the in-process test backend to check two cases. In
 * the first, a creator followed by someone the signed-in user follows is listed as a relevant
 * creator, with the connecting follower's name, and can be followed from that list. In the second,
 * a dismissed citizen leaves the relevant citizens at once and stays gone when the list is loaded
 * again from the network. The backend starts once for the class, and the Koin modules are loaded
 * before and unloaded after each test. Each test builds its graph of follows or friendships
 * through backend calls made with other users' sessions, asks the graph for the view model, and
 * then polls its state.
 */
package com.cytalor.profile.profileView.relevantUsers

import app.di.getRelevantUsersModule
import app.start.TestBackend
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.di.friendActionsModule
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.robolectric.RobolectricTestRunner

/** The relevant creators and citizens of the user's profile, loaded as the profile's relevant users lists do. */
@RunWith(RobolectricTestRunner::class)
class RelevantUsersTest {
    /** The profile that shows the lists has loaded these. */
    private val modules = listOf(friendActionsModule, getRelevantUsersModule())

    /**
     * Loading before and unloading after each test gives every test the same definitions and takes
     * them out of the global Koin context again afterwards.
     */
    @Before fun loadModules() = loadKoinModules(modules)
    @After fun unloadModules() = unloadKoinModules(modules)

    @Test
    fun aCreatorThatSomeoneTheUserFollowsFollowsIsRelevantAndFollowedFromTheList() {
        val me = AppGraph.signIn("relevant-me@example.com")
        val ben = user("relevant-ben@example.com", "Ben")
        val cleo = user("relevant-cleo@example.com", "Cleo")
        // The signed-in user follows Ben, and Ben follows Cleo. Cleo is two follows away, so she
        // is the single relevant creator and Ben is the one who connects her.
        put("eightsocialapi/v1/citizens/me/follow/$ben", "relevant-me@example.com")
        put("eightsocialapi/v1/citizens/me/follow/$cleo", "relevant-ben@example.com")
        val viewModel = AppGraph.get<RelevantUsersViewModel>()

        viewModel.loadRelevantCreators(false, 8, NetworkPolicy.Network)
        // The load is asynchronous, so await turns the main looper until the list has at least one
        // row.
        await { viewModel.stateWrapper.stateCurrentValue.relevantCreatorList.isNotEmpty() }
        val creator = viewModel.stateWrapper.stateCurrentValue.relevantCreatorList.single()
        // The connecting name is Ben's display name as the backend builds it from the single name
        // given: "Ben" becomes "Ben User".
        assertEquals(listOf(cleo, "Ben User", false), listOf(creator.id, creator.connectingName, creator.isFollowing))

        viewModel.followUser(cleo)
        // The wait covers the row's own flag, and the assertion below checks that the backend
        // recorded the follow too.
        await { viewModel.stateWrapper.stateCurrentValue.relevantCreatorList.single().isFollowing }
        assertEquals(true, TestBackend.backend.follows.follows(me, cleo))
    }

    @Test
    fun aDismissedCitizenLeavesTheRelevantCitizens() {
        val me = AppGraph.signIn("dismiss-me@example.com")
        val ben = user("dismiss-ben@example.com", "Ben")
        val cleo = user("dismiss-cleo@example.com", "Cleo")
        val dan = user("dismiss-dan@example.com", "Dan")
        // Ben becomes friends with the signed-in user, Cleo and Dan, so Cleo and Dan are friends
        // of a friend and make up the two relevant citizens awaited below.
        befriend("dismiss-me@example.com", ben, "dismiss-ben@example.com")
        befriend("dismiss-cleo@example.com", ben, "dismiss-ben@example.com")
        befriend("dismiss-dan@example.com", ben, "dismiss-ben@example.com")
        val viewModel = AppGraph.get<RelevantUsersViewModel>()
        viewModel.loadRelevantUsers(false, 8, NetworkPolicy.Network)
        await { viewModel.stateWrapper.stateCurrentValue.relevantCitizenList.size == 2 }

        // The flag is set to false first, so the later wait proves that the dismissal set it to
        // true rather than it already being true.
        val caches = AppGraph.get<IPreferencesCacheInteractor>().apply { invalidateRelevantCreators = false }
        viewModel.dismissUser(cleo)
        // This is checked without a wait because the row leaves the state before the dismissal's
        // backend call is known to have finished.
        assertEquals(listOf(dan), viewModel.stateWrapper.stateCurrentValue.relevantCitizenList.map { it.id })
        await { caches.invalidateRelevantCreators == true && cleo in TestBackend.backend.relevant.dismissed[me].orEmpty() }
        val reloaded = AppGraph.get<RelevantUsersViewModel>()
        // The Network policy asks the backend again, so a list holding Dan alone shows that the
        // backend keeps Cleo dismissed.
        reloaded.refreshCitizens(NetworkPolicy.Network)
        await { reloaded.stateWrapper.stateCurrentValue.relevantCitizenList.map { it.id } == listOf(dan) }
    }

    /**
     * createUser answers with a map, and the new user's id is read from its "id" entry for use in
     * the request paths.
     */
    private fun user(email: String, name: String) = TestBackend.createUser(email, "secret-1", name)["id"] as String

    /** A friend request from one citizen to another, accepted by the other. */
    private fun befriend(fromEmail: String, toId: String, toEmail: String) {
        val from = TestBackend.login(fromEmail, "secret-1")["accessToken"] as String
        TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$toId", emptyMap(), from)
        // The sender's id is read from the last request the backend recorded, so this relies on
        // the POST above being the newest entry.
        val fromId = TestBackend.backend.follows.friendRequests.values.last().fromId
        // The approval is a PUT made with the receiver's own session.
        put("eightsocialapi/v1/citizens/me/approve-friend-request/$fromId", toEmail)
    }

    /** A PUT of another citizen's own, with their session. */
    private fun put(path: String, email: String) =
        TestBackend.put("api.backend.example/$path", TestBackend.login(email, "secret-1")["accessToken"] as String)

    /**
     * The SearchApp made here is used only for its looper wait and opens no screens, so nothing
     * needs stopping.
     */
    private fun await(done: () -> Boolean) = SearchApp().until(check = done)

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
