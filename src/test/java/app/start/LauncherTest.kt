package app.start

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
        val activity = AppLauncher.launch()
        assertTrue(activity is OnBoardingStartActivity)
        assertEquals(false, activity.intent.getBooleanExtra("1", true))
    }

    @Test
    fun aResetPasswordLinkLandsOnTheResetScreenWithItsCode() {
        val activity = AppLauncher.launch("https://l.app.example/password-reset?code=r3set")
        assertTrue(activity is OnBoardingStartActivity)
        assertEquals(true, activity.intent.getBooleanExtra("1", false))
        assertEquals("r3set", activity.intent.getStringExtra("2"))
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
