package com.cytalor.profile.profileView.meProfile

import android.os.Looper
import app.di.comments.commentsModule
import app.di.profileModule
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.NetworkPolicy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.Shadows.shadowOf

/** The own profile's view model, with the modules the Profile screen loads, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private val modules = listOf(profileModule, commentsModule)

    @Before fun loadModules() = loadKoinModules(modules)
    @After fun unloadModules() = unloadKoinModules(modules)

    @Test
    fun theHeaderCountsAndBothGridsShowTheUsersOwnPosts() {
        val me = signIn("own-me@example.com")
        TestBackend.createUser("own-ben@example.com", "secret-1", "Ben")
        put("eightsocialapi/v1/citizens/me/follow/$me", "own-ben@example.com")
        val (public, private) = runBlocking { AppGraph.publish("on the beach") to AppGraph.publish("at home", "private") }
        val viewModel = AppGraph.get<ProfileViewModel>()

        until { viewModel.viewState.stateCurrentValue.run { norviTecPosts.isNotEmpty() && friendsFeedPosts.isNotEmpty() } }
        val state = viewModel.viewState.stateCurrentValue
        assertEquals(listOf(public), state.norviTecPosts.map { it.id })
        assertEquals(listOf(private), state.friendsFeedPosts.map { it.id })
        assertEquals(listOf("on the beach"), state.norviTecPosts.map { it.caption })

        viewModel.refreshFeed(NetworkPolicy.Network)
        until { viewModel.viewState.stateCurrentValue.numberOfFollowers == 1L }
        assertEquals(0L, viewModel.viewState.stateCurrentValue.numbersOfFollowing)
    }

    @Test
    fun theFlowsTabShowsTheUsersFlowsNewestFirst() {
        signIn("own-flows@example.com")
        val token = TestBackend.login("own-flows@example.com", "secret-1")["accessToken"] as String
        listOf("first flow", "second flow").forEach {
            TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to it), token)
        }
        val viewModel = AppGraph.get<ProfileViewModel>()

        until { viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.size == 2 }
        assertEquals(listOf("second flow", "first flow"), viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.map { it.content.text })
    }

    /** Signed in, with the account id stored as the app's login stores it. */
    private fun signIn(email: String): String =
        AppGraph.signIn(email).also { AppGraph.get<IPreferencesInteractor>().influencerId = it }

    /** A PUT of another citizen's own, with their session. */
    private fun put(path: String, email: String) {
        val token = TestBackend.login(email, "secret-1")["accessToken"] as String
        val request = Request.Builder().url("${TestBackend.url}/api.backend.example/$path").header("Authorization", "Bearer $token")
            .put(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "${it.code} from $path" } }
    }

    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000 // wall time: under load the backend answers late
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("the profile never reached the expected state")
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
