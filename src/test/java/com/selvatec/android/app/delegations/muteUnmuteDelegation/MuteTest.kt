/*
 * Drives the mute view model against the test backend and checks two things after each request:
 * the event the view model publishes and the backend's own set of muted users. The single test
 * sends four requests in a fixed order for one signed-in user: mute, mute again, unmute, unmute
 * again. Each step's expected outcome depends on the step before it. Between requests the event is
 * reset to None, because every wait ends when the event leaves None.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation

import android.os.Looper
import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.AppGraph
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Muting and unmuting a citizen, as the feeds' post menus do, and the errors of muting twice and unmuting one not muted. */
@RunWith(RobolectricTestRunner::class)
class MuteTest {
    @Test
    fun aCitizenIsMutedOnceAndThenUnmuted() {
        val me = AppGraph.signIn("muter@example.com")
        val ana = TestBackend.createUser("ana@example.com", "secret-1", "Ana")["id"] as String
        val viewModel = AppGraph.get<MuteUnmuteViewModel>()
        val event = { viewModel.stateWrapper.stateCurrentValue.eventName }

        viewModel.muteCitizen(ana)
        await { event() != MuteUnmuteEvent.None }
        assertEquals(MuteUnmuteEvent.SuccessRequestMute, event())
        assertEquals(setOf(ana), TestBackend.backend.mutes.mutedBy(me))

        // Without this reset, the next wait would end at once on the previous SuccessRequestMute.
        viewModel.setEventNone()
        viewModel.muteCitizen(ana)
        await { event() != MuteUnmuteEvent.None }
        assertEquals(MuteUnmuteEvent.ErrorAlreadyMuted, event())

        viewModel.setEventNone()
        viewModel.unmuteCitizen(ana)
        await { event() != MuteUnmuteEvent.None }
        assertEquals(MuteUnmuteEvent.SuccessRequestUnmute, event())
        assertEquals(emptySet<String>(), TestBackend.backend.mutes.mutedBy(me))

        viewModel.setEventNone()
        viewModel.unmuteCitizen(ana)
        await { event() != MuteUnmuteEvent.None }
        // Unmuting a user who is not muted gives the generic Error event, not a specific one as
        // the double mute does.
        assertEquals(MuteUnmuteEvent.Error, event())
    }

    /**
     * Waits by passing a drain of Robolectric's main looper as the turn, so anything posted to the
     * main thread can run before done is checked.
     */
    private fun await(done: () -> Boolean) = AppLauncher.until(turn = { shadowOf(Looper.getMainLooper()).idle() }, check = done)

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
