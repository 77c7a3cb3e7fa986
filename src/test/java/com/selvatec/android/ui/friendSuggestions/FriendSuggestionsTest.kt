/*
 * Builds FriendsSuggestionViewModel for a newly signed-in user after two citizens are created, and
 * waits until exactly those two are suggested. It then dismisses one and sends the go-to-profile
 * event, reading every result from the view model's current state. The signed-in user is not
 * expected among their own suggestions, which is why the list settles at two.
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

/** Friend suggestions: the signed-in user is offered the citizens they don't follow, and a dismissed one goes away. */
@RunWith(RobolectricTestRunner::class)
class FriendSuggestionsTest {
    @Test
    fun theOtherCitizensAreSuggestedAndADismissedOneGoesAway() {
        AppGraph.signIn("suggestions@example.com")
        // The ids stay untyped here; ben is cast to String where the event needs it.
        val ana = TestBackend.createUser("ana@example.com", "secret-1", "Ana")["id"]
        val ben = TestBackend.createUser("ben@example.com", "secret-1", "Ben")["id"]
        // the screens that show suggestions (notifications, the profile) load the friend actions first
        loadKoinModules(friendActionsModule)
        val viewModel = AppGraph.get<FriendsSuggestionViewModel>()
        val suggested = { viewModel.state.stateCurrentValue.contactsList }
        await { suggested().size == 2 }
        assertEquals(setOf(ana, ben), suggested().map { it.id }.toSet())

        // Dismissal takes the row's suggestedId, not the citizen's id.
        viewModel.dismissUser(suggested().first { it.id == ana }.suggestedId, 0)
        await { suggested().size == 1 }
        assertEquals(listOf(ben), suggested().map { it.id })

        // tapping the row opens that citizen's profile
        viewModel.onEvent(FriendsSuggestionsEvents.GoToProfile(ben as String))
        // The event is handled asynchronously; once it has been, the state names the profile event
        // and carries Ben's id.
        await { viewModel.state.stateCurrentValue.uiEventName == FriendsSuggestionsUIEvents.GoToProfile }
        assertEquals(ben, viewModel.state.stateCurrentValue.fromInfluencerId)
    }

    private fun await(done: () -> Boolean) = AppLauncher.until(turn = { shadowOf(Looper.getMainLooper()).idle() }, check = done)

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
