package com.cytalor.profile.editProfile

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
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

/** Edit profile, opened from the app through the navigation manager: full name, username and gender reach the backend. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    /** The click actions of the Compose tiles in the view, in their order. */
    private fun tiles(view: View?): List<() -> Boolean> {
        val clicks = mutableListOf<() -> Boolean>()
        fun compose(node: SemanticsNode) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { clicks += it }
            node.children.forEach(::compose)
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) compose(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        view?.let(::walk)
        return clicks
    }

    /** Signs a new user in, opens edit profile as the app does and runs the steps on it, closing it after. */
    private fun editProfile(email: String, steps: (EditProfileActivity, MutableMap<String, Any?>) -> Unit) {
        val me = AppGraph.signIn(email)
        val profile = TestBackend.backend.users.account(me)!!.profile
        val main = AppLauncher.launch()
        val intent = SDKInternal.navigate(NavigateToEditProfile(), WeakReference(main), NavigationData())!!
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup()
        try {
            until { controller.get().findViewById<View>(R.id.btn_edit_gender)?.isShown == true }
            steps(controller.get(), profile)
        } finally {
            controller.pause().stop().destroy()
            main.finish()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun backend(profile: Map<String, Any?>, key: String) = synchronized(TestBackend.backend) { profile[key] }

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

    @Test
    fun aGenderPickedIsSavedOnLeavingItsScreen() {
        val me = AppGraph.signIn("edit-gender@mail.example")
        val profile = TestBackend.backend.users.account(me)!!.profile
        val main = AppLauncher.launch()
        val intent = SDKInternal.navigate(NavigateToEditProfile(), WeakReference(main), NavigationData())!!
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            until { screen.findViewById<View>(R.id.btn_edit_gender)?.isShown == true }
            tap(screen.findViewById(R.id.btn_edit_gender))
            until { screen.findViewById<View>(R.id.non_binary_option) != null }
            tap(screen.findViewById(R.id.non_binary_option))
            tap(screen.findViewById(R.id.btn_back))
            until { synchronized(TestBackend.backend) { profile["gender"] } == "non_binary" }
            until { screen.findViewById<View>(R.id.non_binary_option) == null }
        } finally {
            controller.pause().stop().destroy()
            main.finish()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aPersonalStatementIsSavedAndTheEditorCloses() = editProfile("edit-bio@mail.example") { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_personal_statement))
        until { screen.findViewById<EditText>(R.id.personal_statement_et) != null }
        assertFalse(screen.findViewById<View>(R.id.btn_save).isEnabled)
        screen.findViewById<EditText>(R.id.personal_statement_et).setText("I plant trees")
        tap(screen.findViewById(R.id.btn_save))
        until { backend(profile, "bio") == "I plant trees" }
        until { screen.findViewById<TextView>(R.id.personal_statement_tv)?.text.toString() == "I plant trees" }
    }

    @Test
    fun anExternalLinkIsAddedOnlyWithATitleAndAValidUrl() = editProfile("edit-links@mail.example") { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_external_links))
        until { screen.findViewById<View>(R.id.add_external_link_btn) != null }
        tap(screen.findViewById(R.id.add_external_link_btn))
        until { screen.findViewById<EditText>(R.id.url_et) != null }
        screen.findViewById<EditText>(R.id.link_title_et).setText("My shop")
        screen.findViewById<EditText>(R.id.url_et).setText("not a link")
        assertFalse(screen.findViewById<View>(R.id.btn_save).isEnabled)
        screen.findViewById<EditText>(R.id.url_et).setText("shop.example.com")
        assertTrue(screen.findViewById<View>(R.id.btn_save).isEnabled)
        tap(screen.findViewById(R.id.btn_save))
        until { backend(profile, "externalLinks") == listOf(mapOf("title" to "My shop", "url" to "http://shop.example.com")) }
        until { screen.findViewById<View>(R.id.url_et) == null }
    }

    @Test
    fun passionsAndAWavePickedAreSavedOnLeavingTheirScreens() = editProfile("edit-passions@mail.example") { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_passions))
        until { tiles(screen.findViewById(R.id.passions)).size == 8 }
        tiles(screen.findViewById(R.id.passions))[1]() // climate
        tiles(screen.findViewById(R.id.passions))[5]() // peace
        tap(screen.findViewById(R.id.btn_back))
        until { backend(profile, "passions") == listOf("climate", "peace") }

        until { screen.findViewById<View>(R.id.btn_edit_wave)?.isShown == true }
        tap(screen.findViewById(R.id.btn_edit_wave))
        until { tiles(screen.findViewById(R.id.waveList)).size > 7 }
        tiles(screen.findViewById(R.id.waveList))[7]() // the eight
        shadowOf(Looper.getMainLooper()).idle()
        tap(screen.findViewById(R.id.btn_back))
        until { backend(profile, "eightWave") == "purple8" }
        until { screen.findViewById<View>(R.id.waveList) == null }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
