package com.selvatec.android.app.locationTracker

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's process coming to the foreground with a user signed in: its location and device info reach the backend. */
@RunWith(RobolectricTestRunner::class)
class AppForegroundTest {
    @Test
    fun aSignedInAppInTheForegroundSendsItsLocationAndDeviceInfo() {
        val account = TestBackend.backend.users.account(AppGraph.signIn("foreground@example.com"))!!
        val sent = { (account.profile["ipLocation"] != null) to (AppGraph.get<IPreferencesInteractor>().deviceId in account.devices) }

        // The process lifecycle is set up once a JVM, on its first app's activities: it is moved here as they would move it.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            currentState = Lifecycle.State.CREATED
            currentState = Lifecycle.State.RESUMED
        }
        AppLauncher.until(sent, turn = { shadowOf(Looper.getMainLooper()).idle() }) { sent() == (true to true) }
        assertEquals(true to true, sent())
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
