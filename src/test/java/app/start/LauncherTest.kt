package app.start

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.mirerio.app.MainActivity
import com.selvatec.authentication.OnBoardingStartActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun withNoLoginTheLauncherLandsOnOnboarding() {
        // With no link and no session, launch returns the onboarding activity; the default of true
        // makes a missing extra "1" fail the check as surely as a true one.
        val activity = AppLauncher.launch()
        assertTrue(activity is OnBoardingStartActivity)
        assertEquals(false, activity.intent.getBooleanExtra("1", true))
    }

    @Test
    fun aResetPasswordLinkLandsOnTheResetScreenWithItsCode() {
        // The link's code query value, r3set here, is expected in extra "2", with extra "1" true;
        // its default is false, so a missing extra fails.
        val activity = AppLauncher.launch("https://l.app.example/password-reset?code=r3set")
        assertTrue(activity is OnBoardingStartActivity)
        assertEquals(true, activity.intent.getBooleanExtra("1", false))
        assertEquals("r3set", activity.intent.getStringExtra("2"))
    }

    /** The start screen leaves the task once the reset screen is up, so back does not return to it. */
    @Test
    fun aResetPasswordLinkFinishesTheStartScreen() {
        // Registered on the application before launching, so that the MainActivity created first
        // is recorded along with every later activity.
        val started = mutableListOf<Activity>()
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { started += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        assertTrue(AppLauncher.launch("https://l.app.example/password-reset?code=r3set") is OnBoardingStartActivity)
        // Exactly one MainActivity is expected, and it must already be finishing by the time
        // launch returns the onboarding activity.
        assertEquals(listOf(true), started.filterIsInstance<MainActivity>().map { it.isFinishing })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = TestBackend.stop()
    }
}
