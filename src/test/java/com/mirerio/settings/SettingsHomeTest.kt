/*
 * Checks two behaviours of the settings home in one test. The user's profile is seeded with email
 * and push preferences, and the device's notifications are turned off through the
 * NotificationManager shadow. Settings is opened from a launched main activity, and the test waits
 * until the home has written the profile back with push removed. It then logs out through the
 * confirmation dialog and waits for onboarding to start with no session token.
 */
package com.mirerio.settings

import android.app.Application
import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.navigationManager.NavigateToSettings
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.authentication.OnBoardingStartActivity
import com.welledor.sdk.R as AppResources
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings home, opened from the app through the navigation manager: push follows the device, log out. */
@RunWith(RobolectricTestRunner::class)
class SettingsHomeTest {

    /**
     * The application context, used for its system services and to read the activities the app
     * starts.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun homeTurnsPushOffWhenTheDeviceBlocksNotificationsAndLogOutReturnsToOnboardingSignedOut() {
        val me = AppGraph.signIn("settings-home@mail.example")
        val account = TestBackend.backend.users.account(me)!!
        synchronized(TestBackend.backend) {
            // Both channels start on, so the home has push to remove.
            account.profile["communicationPreference"] = listOf("email", "push_notifications")
        }
        // Notifications are blocked before the app launches, so the settings home finds them
        // blocked when it starts.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = AppLauncher.launch()
        // navigate returns the intent the navigation manager would start for this route; the test
        // builds the activity from it itself so it holds the instance.
        val intent = SDKInternal.navigate(NavigateToSettings(), WeakReference(main), NavigationData())!!
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()

        // The home stores the profile again without "push_notifications", leaving only "email".
        until { synchronized(TestBackend.backend) { account.profile["communicationPreference"] } == listOf("email") }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within a second of the clock's start counts as a repeat
        AppLauncher.tap(settings.findViewById(AppResources.id.logoutTv))
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, because the dialog appears only after the tap has been handled, and it is read
        // again on each turn.
        val ok = { (DialogBuilder.currentDialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE) }
        until { ok().isLaidOut }
        AppLauncher.tap(ok())
        var next: android.content.Intent? = null
        // next keeps the first started intent once one appears; the wait ends when that intent
        // targets onboarding.
        until { next = next ?: shadowOf(app).nextStartedActivity; next?.component?.className == OnBoardingStartActivity::class.java.name }
        // isNullOrEmpty accepts both a missing and an empty token after logout.
        assertTrue(AppGraph.get<IPreferencesInteractor>().sessionToken.isNullOrEmpty())
    }

    /**
     * The backend runs for the whole class, started before the first test and stopped after the
     * last.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
