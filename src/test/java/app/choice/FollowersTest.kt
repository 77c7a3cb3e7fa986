package app.choice

import android.os.Looper
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.ui.social.EventUserRow
import di.followingFollowersModule
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A citizen's followers list, loaded as the following/followers screen does, and following them from it. */
@RunWith(RobolectricTestRunner::class)
class FollowersTest {
    @Test
    fun aCitizensFollowersListShowsTheUserOnceTheyFollowThem() {
        val me = AppGraph.signIn("follower@example.com")
        val ana = TestBackend.createUser("ana@example.com", "secret-1", "Ana")["id"] as String
        // opened from a profile, which has loaded the friend actions
        loadKoinModules(listOf(friendActionsModule, followingFollowersModule))
        val viewModel = AppGraph.get<FollowersViewModel>().apply { setId(ana) }
        viewModel.loadItems()
        await { viewModel.uiState.value.eventName == EventUserRow.isEmpty }

        var followed = false
        viewModel.followUser(ana, true, null) { followed = true }
        await { followed }
        viewModel.onRefresh()
        await { viewModel.uiState.value.userRowList.isNotEmpty() }
        assertEquals(listOf(me), viewModel.uiState.value.userRowList.map { it.id })
    }

    private fun await(done: () -> Boolean) {
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
