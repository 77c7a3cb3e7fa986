package com.cytalor.profile.editProfile

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.start.AppLauncher
import app.start.TestBackend
import com.mirerio.profile.R
import com.selvatec.android.AppGraph
import com.selvatec.android.navigationManager.NavigateToEditProfile
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Edit profile, opened from the app through the navigation manager: full name and username reach the backend. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private fun until(check: () -> Boolean) {
        repeat(150) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(check())
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within a second of the last one count as repeats
        view.performClick()
    }

    @Test
    fun fullNameAndUsernameEditsReachTheBackendAndOnlyAValidFreeUsernameIsKept() {
        TestBackend.createUser("edit-taken@mail.example", "secret-1", username = "takenname")
        val me = AppGraph.signIn("edit-profile@mail.example", "oldname")
        val profile = TestBackend.backend.users.account(me)!!.profile
        fun backend(key: String) = synchronized(TestBackend.backend) { profile[key] }
        val main = AppLauncher.launch()
        val intent = SDKInternal.navigate(NavigateToEditProfile(), WeakReference(main), NavigationData())!!
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            until { screen.findViewById<TextView>(R.id.username_tv)?.text.toString() == "oldname" }

            tap(screen.findViewById(R.id.btn_edit_fullname))
            until { screen.findViewById<EditText>(R.id.firstname_et) != null }
            screen.findViewById<EditText>(R.id.firstname_et).setText("Ada")
            screen.findViewById<EditText>(R.id.lastname_et).setText("Lovelace")
            tap(screen.findViewById(R.id.btn_save))
            until { backend("name") == "Ada Lovelace" }
            until { screen.findViewById<TextView>(R.id.full_name_tv)?.text.toString() == "Ada Lovelace" }

            tap(screen.findViewById(R.id.btn_edit_username))
            until { screen.findViewById<EditText>(R.id.username_et) != null }
            val username = screen.findViewById<EditText>(R.id.username_et)
            username.setText("no spaces")
            assertFalse(screen.findViewById<View>(R.id.btn_save).isEnabled)
            assertEquals(screen.getString(com.welledor.sdk.R.string.error_username_signup), screen.findViewById<TextView>(R.id.error_tv).text.toString())

            username.setText("takenname")
            tap(screen.findViewById(R.id.btn_save))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals("oldname", backend("username"))

            username.setText("newname")
            tap(screen.findViewById(R.id.btn_save))
            until { backend("username") == "newname" }
            until { screen.findViewById<TextView>(R.id.username_tv)?.text.toString() == "newname" }
        } finally {
            controller.pause().stop().destroy()
            main.finish()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
