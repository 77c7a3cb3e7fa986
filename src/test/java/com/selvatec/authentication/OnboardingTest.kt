package com.selvatec.authentication

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.onboarding.IdResources
import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.app.Interactors
import com.welledor.sdk.R
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The onboarding jobs, each from OnBoardingStartActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OnboardingTest {

    private lateinit var activity: Activity
    private val backend get() = TestBackend.backend

    private fun idle(ms: Long = 1000) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
    }

    private fun view(id: Int): View = activity.findViewById<View>(id)
        ?: error("no view ${activity.resources.getResourceEntryName(id)} among " + AppLauncher.visibleTexts(activity))

    private fun tap(id: Int) { view(id).performClick(); idle() }

    private fun type(text: String, id: Int = R.id.edit_text) { (view(id) as EditText).setText(text); idle(200) }

    /** Taps the shown control of a component (the view itself, or the first child that listens for clicks). */
    private fun press(id: Int) {
        fun find(v: View): View? = if (v.isShown && v.hasOnClickListeners()) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(view(id)) ?: error("nothing to tap in ${activity.resources.getResourceEntryName(id)}")).performClick()
        idle()
    }

    /** Types into the EditText of a component. */
    private fun fill(id: Int, text: String) {
        fun find(v: View): EditText? = v as? EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(view(id))!!.setText(text)
        idle(1500)
    }

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun start(intent: android.content.Intent? = null) {
        // the device is online
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        activity = Robolectric.buildActivity(OnBoardingStartActivity::class.java, intent).setup().get()
        idle(5000)
    }

    private fun typeCode(code: String) = code.forEachIndexed { i, digit ->
        type(digit.toString(), listOf(onboarding.R.id.code0, onboarding.R.id.code1, onboarding.R.id.code2, onboarding.R.id.code3)[i])
    }

    private fun resetCode(email: String) = backend.onboarding.sentEmails.getValue(email).takeLast(4)

    @Test
    fun logsInWithEmailAndPasswordAndLeavesForTheMainScreen() {
        val user = TestBackend.createUser("ada@mail.example", "secret123")
        start()
        tap(IdResources.log_in_v)
        type("ada@mail.example")
        tap(IdResources.login_mail_continue_btn)
        type("wrong-password")
        tap(IdResources.password_login_continue_btn)
        assertEquals(activity.getString(R.string.log_in_error_password_cant_login), text(R.id.error_message))
        type("secret123")
        tap(IdResources.password_login_continue_btn)
        idle(2000)
        assertEquals(user["id"], Interactors.preferences.influencerId)
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownUserCannotLogIn() {
        start()
        tap(IdResources.log_in_v)
        type("nobody@mail.example")
        tap(IdResources.login_mail_continue_btn)
        type("secret123")
        tap(IdResources.password_login_continue_btn)
        assertEquals(activity.getString(R.string.log_in_error_password_cant_login), text(R.id.error_message))
    }

    @Test
    fun resetsThePasswordWithTheEmailedCode() {
        TestBackend.createUser("bo@mail.example", "secret123")
        start()
        tap(IdResources.log_in_v)
        tap(IdResources.forgotPasswordTv_login)
        type("bo@mail.example")
        tap(IdResources.reset_mail_continue_btn)
        val code = resetCode("bo@mail.example")
        typeCode(if (code == "1111") "2222" else "1111")
        tap(onboarding.R.id.code_inserted)
        assertEquals(activity.getString(R.string.wrong_expired_verification_code), text(onboarding.R.id.error_message_code))
        typeCode(code)
        tap(onboarding.R.id.code_inserted)
        type("NewSecret#1")
        type("NewSecret#1", R.id.edit_text2)
        tap(IdResources.reset_continue_btn)
        view(IdResources.go_to_logIn)
        TestBackend.login("bo@mail.example", "NewSecret#1")
    }

    @Test
    fun aResetLinkOpensTheCodeScreenWithItsCode() {
        TestBackend.createUser("cy@mail.example", "secret123")
        TestBackend.post("api.backend.example/eightusersapi/influencers/password-reset-code-request", mapOf("emailAddress" to "cy@mail.example"))
        val code = resetCode("cy@mail.example")
        start(OnBoardingStartActivity.createResetIntent(ApplicationProvider.getApplicationContext(), true, code))
        assertEquals(code.take(1), text(onboarding.R.id.code0))
        tap(onboarding.R.id.code_inserted)
        type("NewSecret#2")
        type("NewSecret#2", R.id.edit_text2)
        tap(IdResources.reset_continue_btn)
        TestBackend.login("cy@mail.example", "NewSecret#2")
    }

    /** Presses continue; an intermediate screen it opens returns as it does when its time is up. */
    private fun next(id: Int = IdResources.continue_button_component) {
        press(id)
        shadowOf(activity).nextStartedActivity?.let { shadowOf(activity).receiveResult(it, Activity.RESULT_OK, null); idle() }
    }

    @Test
    fun signUpStepsReachTheSmsCode() {
        start()
        tap(IdResources.sign_up_button)
        fill(IdResources.editTextFirstNameComponent, "Ada")
        fill(IdResources.editTextLastNameComponent, "Lovelace")
        fill(IdResources.editTextUsernameComponent, "ada_l")
        next()
        fill(IdResources.editTextEmailComponent, "ada@lovelace.example")
        fill(IdResources.editTextPasswordComponent, "Secret#123")
        next()
        fill(IdResources.editTextPhoneNumberComponent, "7700900123")
        next()
        assertTrue(backend.onboarding.sentSms.getValue("447700900123").contains(Regex("\\d{6}$")))
        assertTrue(AppLauncher.visibleTexts(activity).any { "+44 7700900123" in it })
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
