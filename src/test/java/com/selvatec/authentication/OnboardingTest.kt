/*
 * Drives the onboarding, one-time-code and new-password screens end to end under Robolectric. Each
 * test builds an activity, mostly OnBoardingStartActivity through start, then acts on views by id
 * through helpers that idle the main looper after each step. It checks visible texts, enabled
 * states, started activities, results and the records held by TestBackend, which the companion
 * starts once before the class and stops after it. The sign-up tests chain signUpNames,
 * signUpToTheSmsCode and fromTheSmsCodeToTheMainScreen, and the signed-in tests put a session into
 * SessionTokenService before opening a screen. Every helper reads the shared activity field, which
 * each start or build replaces.
 */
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
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.selvatec.android.app.Interactors
import com.selvatec.android.network.SessionTokenService
import com.selvatec.android.ui.newPassword.NewPasswordActivity
import com.selvatec.android.ui.otpVerification.OtpVerificationScreen
import org.koin.core.context.GlobalContext
import com.welledor.sdk.R
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * Reassigned by start and by tests that build other screens; any helper called before one is
     * built throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * A getter, not a stored value, so each use reads whatever TestBackend holds at that moment.
     */
    private val backend get() = TestBackend.backend

    /**
     * Advances the main looper in 100 ms steps with a 50 ms real sleep between them, so threads
     * outside the looper can run between steps. The default 1000 gives ten steps and about half a
     * second of real time; any value under 100 gives zero steps and does nothing.
     */
    private fun idle(ms: Long = 1000) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
    }

    /**
     * On a miss it fails with the id's entry name and the screen's visible texts, which shows
     * where the flow stopped. Tests also call it alone to assert that a view is present.
     */
    private fun view(id: Int): View = activity.findViewById<View>(id)
        ?: error("no view ${activity.resources.getResourceEntryName(id)} among " + AppLauncher.visibleTexts(activity))

    private fun tap(id: Int) { AppLauncher.tap(view(id)); idle() }

    /**
     * setText replaces the whole field, so typing a shorter value stands for cutting the text down
     * rather than appending to it.
     */
    private fun type(text: String, id: Int = R.id.edit_text) { (view(id) as EditText).setText(text); idle(200) }

    /** Taps the shown control of a component (the view itself, or the first child that listens for clicks). */
    private fun press(id: Int) {
        // Depth-first, in child order: the view itself if it is shown and has click listeners,
        // else the first such descendant. A leaf with no listener yields null, and the press then
        // fails.
        fun find(v: View): View? = if (v.isShown && v.hasOnClickListeners()) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        AppLauncher.tap(find(view(id)) ?: error("nothing to tap in ${activity.resources.getResourceEntryName(id)}"))
        idle()
    }

    /** Types the texts, in order, into the EditTexts of a component. */
    private fun fill(id: Int, vararg texts: String) {
        // Collects EditTexts depth-first in child order without searching inside an EditText. zip
        // stops at the shorter list, so extra texts are dropped and extra fields are left as they
        // were.
        fun find(v: View): List<EditText> = (v as? EditText)?.let { listOf(it) }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } }.orEmpty()
        find(view(id)).zip(texts) { field, text -> field.setText(text) }
        idle(1500)
    }

    /**
     * A view that is not a TextView throws ClassCastException.
     */
    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * The INTERNET capability is set on the active network before the activity is built, so the
     * launch already sees a connection. setup() runs the activity through to resumed, and a null
     * intent gives it the default launch intent.
     */
    private fun start(intent: android.content.Intent? = null) {
        // the device is online
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        activity = Robolectric.buildActivity(OnBoardingStartActivity::class.java, intent).setup().get()
        idle(5000)
    }

    /**
     * Digit i goes to field code{i}, so a code longer than four characters throws
     * IndexOutOfBoundsException.
     */
    private fun typeCode(code: String) = code.forEachIndexed { i, digit ->
        type(digit.toString(), listOf(onboarding.R.id.code0, onboarding.R.id.code1, onboarding.R.id.code2, onboarding.R.id.code3)[i])
    }

    /**
     * The code is the last four characters of the text recorded for that address; getValue throws
     * NoSuchElementException if nothing was sent to it.
     */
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
        // The wrong password keeps the user on the password step with the error shown, and the
        // correct one is then typed over it.
        assertEquals(activity.getString(R.string.log_in_error_password_cant_login), text(R.id.error_message))
        type("secret123")
        tap(IdResources.password_login_continue_btn)
        idle(2000)
        // Success shows as the backend's user id stored in preferences, plus a started activity
        // and a finishing start screen.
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
        // The wrong code always differs from the real one: "2222" when the real code is "1111",
        // otherwise "1111".
        typeCode(if (code == "1111") "2222" else "1111")
        tap(onboarding.R.id.code_inserted)
        assertEquals(activity.getString(R.string.wrong_expired_verification_code), text(onboarding.R.id.error_message_code))
        typeCode(code)
        tap(onboarding.R.id.code_inserted)
        type("NewSecret#1")
        type("NewSecret#1", R.id.edit_text2)
        tap(IdResources.reset_continue_btn)
        // Serves as an assertion that the go-to-login view is now shown, since view throws when it
        // is absent.
        view(IdResources.go_to_logIn)
        TestBackend.login("bo@mail.example", "NewSecret#1")
    }

    @Test
    fun aResetLinkOpensTheCodeScreenWithItsCode() {
        TestBackend.createUser("cy@mail.example", "secret123")
        // The reset code is requested from the backend before launch, so the intent can carry it
        // the way a reset link would.
        TestBackend.post("api.backend.example/eightusersapi/influencers/password-reset-code-request", mapOf("emailAddress" to "cy@mail.example"))
        val code = resetCode("cy@mail.example")
        start(OnBoardingStartActivity.createResetIntent(ApplicationProvider.getApplicationContext(), true, code))
        // Only the first digit is compared, taken with take(1) against field code0.
        assertEquals(code.take(1), text(onboarding.R.id.code0))
        tap(onboarding.R.id.code_inserted)
        type("NewSecret#2")
        type("NewSecret#2", R.id.edit_text2)
        tap(IdResources.reset_continue_btn)
        TestBackend.login("cy@mail.example", "NewSecret#2")
    }

    @Test
    fun aConfirmationShortenedBelowEightCharactersTurnsTheResetButtonOff() {
        TestBackend.createUser("dy@mail.example", "secret123")
        TestBackend.post("api.backend.example/eightusersapi/influencers/password-reset-code-request", mapOf("emailAddress" to "dy@mail.example"))
        start(OnBoardingStartActivity.createResetIntent(ApplicationProvider.getApplicationContext(), true, resetCode("dy@mail.example")))
        tap(onboarding.R.id.code_inserted)
        type("NewSecret#3")
        type("NewSecret#3", R.id.edit_text2)
        // Both fields hold the same eleven characters, so the button is on; cutting the
        // confirmation to six turns it off.
        assertTrue(view(IdResources.reset_continue_btn).isEnabled)
        type("NewSec", R.id.edit_text2)
        assertFalse(view(IdResources.reset_continue_btn).isEnabled)
        type("NewSecret#3", R.id.edit_text2)
        tap(IdResources.reset_continue_btn)
    }

    /** Presses continue; an intermediate screen it opens returns as it does when its time is up. */
    private fun next(id: Int = IdResources.continue_button_component) {
        press(id)
        intermediateScreenReturns()
    }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so later checks see only later
     * starts. When nothing was started it returns null and nothing idles.
     */
    private fun intermediateScreenReturns() =
        shadowOf(activity).nextStartedActivity?.let { shadowOf(activity).receiveResult(it, Activity.RESULT_OK, null); idle() }

    /**
     * Stops on the names step without pressing continue, so aTakenUsernameShowsItsError reads the
     * username error there.
     */
    private fun signUpNames(username: String) {
        start()
        tap(IdResources.sign_up_button)
        fill(IdResources.editTextFirstNameComponent, "Ada")
        fill(IdResources.editTextLastNameComponent, "Lovelace")
        fill(IdResources.editTextUsernameComponent, username)
    }

    /**
     * Three continue presses: names to email and password, then to phone number, then to the SMS
     * code screen.
     */
    private fun signUpToTheSmsCode(username: String, email: String, phone: String) {
        signUpNames(username)
        next()
        fill(IdResources.editTextEmailComponent, email)
        fill(IdResources.editTextPasswordComponent, "Secret#123")
        next()
        fill(IdResources.editTextPhoneNumberComponent, phone)
        next()
    }

    @Test
    fun signsUpThroughToTheMainScreen() {
        signUpToTheSmsCode("ada_l", "ada@lovelace.example", "7700900123")
        // The sent-SMS map is keyed by the dialing code and typed number run together, while the
        // screen shows them with a plus and a space.
        assertTrue(backend.onboarding.sentSms.getValue("447700900123").contains(Regex("\\d{6}$")))
        assertTrue(AppLauncher.visibleTexts(activity).any { "+44 7700900123" in it })
        fromTheSmsCodeToTheMainScreen("447700900123")
        TestBackend.login("ada@lovelace.example", "Secret#123")
    }

    /** Types the texted code, birthday and gender, and confirms: the final step leaves for the main screen. */
    private fun fromTheSmsCodeToTheMainScreen(phone: String) {
        // one digit a field, as typed; the complete code is sent on its own
        fill(R.id.otp_input, *backend.onboarding.sentSms.getValue(phone).takeLast(6).map { "$it" }.toTypedArray())
        // Answers any intermediate screen the verified code opened before the birthday fields are
        // filled.
        intermediateScreenReturns()
        // born thirty years ago tomorrow: the confirmation states the age, the birthday still ahead
        val born = java.time.LocalDate.now().plusDays(1).minusYears(30)
        // Day, month and year go to the picker's three fields, zero-padded: the fifth of March
        // gives "05", "03" and the four-digit year.
        fill(IdResources.birthdayPickerComponent, "%02d".format(born.dayOfMonth), "%02d".format(born.monthValue), "${born.year}")
        press(IdResources.female_option)
        press(IdResources.continue_button_component)
        // Cast to the appcompat AlertDialog; any other dialog type throws ClassCastException.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        // Period.between counts only whole years, so a birthday thirty years back that falls
        // tomorrow gives 29. The failure message lists every text in the dialog.
        assertTrue(texts(dialog.window!!.decorView).toString(),
            "You are ${java.time.Period.between(born, java.time.LocalDate.now()).years} years old" in texts(dialog.window!!.decorView))
        // After the confirmation ten seconds of idling let the final step finish before the
        // checks.
        AppLauncher.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        idle(10000)
        assertTrue(activity.isFinishing)
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * A Google account on the device, as the Google sign-in stand-in reads it. Robolectric's framework
     * credential service answers nothing, so it is off: Credential Manager then takes the manifest's provider.
     */
    private fun googleAccount(email: String, givenName: String, familyName: String) {
        org.robolectric.shadows.ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val account = android.accounts.Account(email, "com.google")
        val accounts = android.accounts.AccountManager.get(ApplicationProvider.getApplicationContext())
        shadowOf(accounts).addAccount(account)
        accounts.setUserData(account, "given_name", givenName)
        accounts.setUserData(account, "family_name", familyName)
    }

    @Test
    fun aGoogleSignInOfAnExistingUserLeavesForTheMainScreen() {
        val user = TestBackend.createUser("grace@gmail.example", "secret123")
        googleAccount("grace@gmail.example", "Grace", "Hopper")
        start()
        tap(IdResources.googleAuthBtn)
        idle(3000)
        // The same evidence of a completed login as the email and password test.
        assertEquals(user["id"], Interactors.preferences.influencerId)
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    /** With no Google account the sign-in answers no credential: its "Please wait" goes and the start screen stays usable. */
    @Test
    fun aGoogleSignInWithNoAccountOnTheDeviceLeavesTheStartScreenUsable() {
        org.robolectric.shadows.ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        start()
        tap(IdResources.googleAuthBtn)
        idle(3000)
        // No dialog shown so far is still showing; the taps that follow prove the start screen
        // still responds.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing })
        tap(IdResources.log_in_v)
        view(IdResources.login_mail_continue_btn)
    }

    @Test
    fun aNewGoogleUserSignsUpWithTheNamesPrefilledAndNoPassword() {
        googleAccount("hedy@gmail.example", "Hedy", "Lamarr")
        start()
        tap(IdResources.googleAuthBtn)
        idle(2000)
        // The names come from the account's user data set by googleAccount.
        assertTrue(AppLauncher.visibleTexts(activity).containsAll(listOf("Hedy", "Lamarr")))
        fill(IdResources.editTextUsernameComponent, "hedy_l")
        next()
        // no email or password step: on to the phone number, in a country from the picker
        tap(com.welledor.sdk.AppResources.ViewIds.country_code_btn)
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        // Finds the first TextView whose text starts with "Ireland" and returns its parent as the
        // row to tap; !! fails when the list has no such row.
        fun row(v: View): View? = if (v is TextView && v.text.startsWith("Ireland")) v.parent as View
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        AppLauncher.tap(row(picker)!!)
        idle()
        fill(IdResources.editTextPhoneNumberComponent, "871234567")
        next()
        assertTrue(AppLauncher.visibleTexts(activity).any { "+353 871234567" in it })
        fromTheSmsCodeToTheMainScreen("353871234567")
        // !! fails if the backend holds no account for that login.
        val account = backend.users.findByLogin("hedy@gmail.example")!!
        assertEquals(account.id, Interactors.preferences.influencerId)
        assertEquals(listOf("Hedy", "hedy_l"), listOf(account.profile["firstName"], account.username))
        // The account carries a googleId, set by the Google sign-up with no password step.
        assertNotNull(account.profile["googleId"])
    }

    @Test
    fun theSmsCodeIsReadFromTheRetrievedMessage() {
        signUpToTheSmsCode("cy_l", "cy@lovelace.example", "7700900456")
        shadowOf(activity.application).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
        // The broadcast carries a success status and the whole recorded SMS as its message, so the
        // screen must pull the code out of the text itself.
        activity.sendBroadcast(android.content.Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, backend.onboarding.sentSms.getValue("447700900456")))
        idle(3000)
        // the verified code opens the intermediate screen on the way to the birthday
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aTakenUsernameShowsItsError() {
        // A machine token lets the test create a user with that username directly, so the name is
        // taken before the sign-up starts.
        val machine = TestBackend.post("api-prod-identity.example/machine/token", mapOf("clientId" to "test", "clientSecret" to "test"))
        TestBackend.post("api.backend.example/eightusersapi/v9/citizens",
            mapOf("emailAddress" to "x@mail.example", "password" to "x", "username" to "taken_name"), machine["accessToken"] as String)
        signUpNames("taken_name")
        // The error shows while still on the names step, before any continue.
        assertEquals(activity.getString(R.string.username_already_exist), text(IdResources.username_error_message))
    }

    /** Signs a new user in as the app stores a session; returns the user. */
    private fun signedIn(email: String): Map<String, Any?> {
        // The access token, expiresIn as an Int or null, and the refresh token go to the
        // SessionTokenService from Koin.
        val user = TestBackend.createUser(email, "secret123")
        val session = TestBackend.login(email, "secret123")
        GlobalContext.get().get<SessionTokenService>().setLoggedInUserWithoutWsConnect(
            session["accessToken"] as String, (session["expiresIn"] as Number?)?.toInt(), session["refreshToken"] as String)
        return user
    }

    @Test
    fun theOtpScreenTextsACodeAndFinishesOnceItIsRight() {
        val user = signedIn("ed@mail.example")
        activity = Robolectric.buildActivity(OtpVerificationScreen::class.java, OtpVerificationScreen.newInstance(
            ApplicationProvider.getApplicationContext(), "EditSetPassword", OtpVerificationScreen.VIA_TEXT, seconds = 60000, otpTimestampScreen = "EditSetPassword")).setup().get()
        idle(3000)
        // For this screen the sent-SMS record is keyed by the user id, not a phone number.
        val code = backend.onboarding.sentSms.getValue(user["id"] as String).takeLast(6)
        val ids = listOf(R.id.code0, R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5)
        // Each digit plus one, mod 10, so every digit differs and the code is surely wrong: "409"
        // becomes "510".
        ids.forEachIndexed { i, id -> type("${(code[i] - '0' + 1) % 10}", id) }
        tap(R.id.verify_btn)
        idle(3000)
        // A wrong code leaves the screen open; only the right one sets RESULT_OK.
        assertTrue(!activity.isFinishing)
        ids.forEachIndexed { i, id -> type(code[i].toString(), id) }
        tap(R.id.verify_btn)
        idle(3000)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aCodePastedIntoTheOtpScreenFillsItsFieldsWhereverTheCursorStands() {
        signedIn("fa@mail.example")
        activity = Robolectric.buildActivity(OtpVerificationScreen::class.java, OtpVerificationScreen.newInstance(
            ApplicationProvider.getApplicationContext(), "EditSetPassword", OtpVerificationScreen.VIA_TEXT, seconds = 60000, otpTimestampScreen = "EditSetPassword")).setup().get()
        idle(3000)
        val ids = listOf(R.id.code0, R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5)
        // Focuses code0, puts the cursor at the given index and inserts into its Editable
        // directly, the way typing or pasting would.
        fun insert(text: String, at: Int) = (view(R.id.code0) as EditText).run {
            requestFocus(); setSelection(at); this.text.insert(at, text); idle(200)
        }
        type("5", R.id.code0)
        insert("7", at = 1) // a digit typed after the first field's digit
        insert("654321", at = 0) // a code pasted before it
        // The six fields together read the pasted code, replacing the digits typed before.
        assertEquals("654321", ids.joinToString("") { text(it) })
        insert("123456", at = 1) // and one pasted after it
        assertEquals("123456", ids.joinToString("") { text(it) })
    }

    @Test
    fun theNewPasswordScreenSetsTheSignedInUsersPassword() {
        signedIn("di@mail.example")
        activity = Robolectric.buildActivity(NewPasswordActivity::class.java).setup().get()
        type("Another#123", R.id.password1)
        type("Other#1234", R.id.password2)
        // Different texts in the two fields show the mismatch error.
        assertEquals(activity.getString(R.string.sign_up_error_confirm_password_not_match), text(R.id.error_message2))
        type("Short#1", R.id.password1) // seven characters, short of the password format
        type("Short#1", R.id.password2)
        assertFalse(view(R.id.createPass).isEnabled)
        type("Another#123", R.id.password1)
        type("Another#123", R.id.password2)
        type("Anoth", R.id.password2) // the confirmation cut short after a match
        assertFalse(view(R.id.createPass).isEnabled)
        type("Another#123", R.id.password2)
        tap(R.id.createPass)
        idle(5000)
        // The assertion message is the error text, so a failure shows what the screen reported.
        assertEquals(text(R.id.error_message2), Activity.RESULT_OK, shadowOf(activity).resultCode)
        TestBackend.login("di@mail.example", "Another#123")
    }

    companion object {
        /**
         * One backend serves the whole class; the tests use different addresses so their users do
         * not collide.
         */
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
