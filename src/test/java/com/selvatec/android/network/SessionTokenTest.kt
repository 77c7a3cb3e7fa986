/*
 * Sends real profile requests through the user API client from AppGraph to the test backend to
 * check how the client handles the session. The first test makes the backend expire the session
 * and clears UserAccessTokenInterceptor's last request time. It then expects the request to
 * succeed and a new token to be stored. The second test revokes the sessions and expects the
 * signed-in flag to be cleared and an onboarding activity to be started on the application.
 */
package com.selvatec.android.network

import android.content.Intent
import android.os.Looper
import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.network.interceptors.UserAccessTokenInterceptor
import com.selvatec.authentication.OnBoardingStartActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user session on the app's REST clients: the token is refreshed before it expires, and a 403 logs the user out onto onboarding. */
@RunWith(RobolectricTestRunner::class)
class SessionTokenTest {
    /**
     * Getters, so each read resolves the current instances from AppGraph.
     */
    private val prefs get() = AppGraph.get<IPreferencesInteractor>()
    private val api get() = AppGraph.get<ApiInteractor>().userApiClient

    @Test
    fun aTokenAboutToExpireIsRefreshedBeforeTheRequest() = runBlocking {
        TestBackend.backend.identity.sessionTtlSeconds = 60
        val id = AppGraph.signIn("expiring@example.com")
        val oldToken = prefs.sessionToken
        TestBackend.backend.identity.expireSessions(id)
        // This value is static and shared, so clearing it keeps requests made earlier in the run
        // from affecting this test.
        UserAccessTokenInterceptor.lastTimeRequested = null

        // The matching profile id shows that the request went through despite the expired session.
        assertEquals(id, api.getProfile().id)
        assertNotEquals(oldToken, prefs.sessionToken)
    }

    @Test
    fun aForbiddenAnswerLogsTheUserOut() = runBlocking {
        val id = AppGraph.signIn("revoked@example.com")
        TestBackend.backend.identity.revokeSessions(id)

        // The failure is expected and swallowed; only its effects on prefs and on the started
        // activity are checked.
        runCatching { api.getProfile() }
        var started: Intent? = null
        // The first started intent is kept once seen, because nextStartedActivity removes it from
        // the shadow's queue.
        AppLauncher.until(turn = { shadowOf(Looper.getMainLooper()).idle() }) { started = started ?: shadowOf(AppGraph.app).nextStartedActivity; started != null }
        assertFalse(prefs.isUserAuthorized)
        assertEquals(OnBoardingStartActivity::class.java.name, started?.component?.className)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
