/*
 * Shared helpers for this package's settings tests sit beside tests that each walk one settings
 * row. Each test signs in a fresh user, seeds the test backend, opens settings through
 * SettingsScreens, and moves through the screens by tapping views or Compose semantics nodes. It
 * then waits with until for the backend to hold the saved change. SettingsScreens owns the main
 * activity and the settings controller between open and close. until advances the main looper's
 * clock 100 ms per turn. tap draws Compose frames by hand, swipes the node into the window and
 * clicks it. Views are looked up in the shown fragment first, because the settings home behind it
 * can carry the same ids.
 */
package com.mirerio.settings

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.selvatec.android.ui.newPassword.NewPasswordActivity
import com.selvatec.android.ui.otpVerification.OtpVerificationScreen
import com.selvatec.android.utils.DialogBuilder
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.selvatec.android.app.sharedPreferences.FrequentlyUsedPreferences
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mirerio.settings.communicationPreferences.CommsPreferencesViewModel
import com.mirerio.settings.connectedAccounts.ConnectedAccountEvents
import com.mirerio.settings.connectedAccounts.ConnectedAccountsViewModel
import androidx.work.WorkManager
import android.graphics.Bitmap
import android.webkit.WebView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.mirerio.settings.inviteFriends.SettingsInviteFragment
import com.mirerio.settings.paypal.ConnectPayPalBottomSheet
import com.mirerio.settings.paypal.PayPalViewModel
import com.mirerio.settings.verifyCreator.beCreatorFlow.BeCreatorIntermediateScreenFragment
import com.mirerio.settings.verifyCreator.beCreatorFlow.connection.BeCreatorConnectSocialFragment
import com.mirerio.settings.verifyCreator.beCreatorFlow.connection.BeCreatorConnectTwitterFragment
import com.selvatec.android.socialNetworking.instagram.AInstagramAuth
import com.selvatec.android.socialNetworking.tiktok.ATikTokAuth
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.mirerio.settings.verifyCreator.beCreatorFlow.BeCreatorVerificationSuccessfulFragment
import com.selvatec.android.ui.components.qrCode.CustomQRCodeComponent
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.signin.InstagramSignIn
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.mirerio.settings.getInTouch.GetInTouchSuccessFragment
import com.selvatec.android.AppGraph
import com.selvatec.android.navigationManager.GenericNavigationActivity
import com.selvatec.android.navigationManager.NavigateToSettings
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.welledor.sdk.AppResources
import com.welledor.sdk.R
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.android.controller.ActivityController

/** The settings activity as the started app's navigation manager opens it; close() ends it, the app and their work. */
internal class SettingsScreens {
    /**
     * Null until open runs; close uses safe calls, so closing without having opened does nothing.
     */
    private var main: Activity? = null
    /**
     * Kept as a controller so close can drive the activity through pause, stop and destroy.
     */
    private var settings: ActivityController<SettingsActivity>? = null

    /**
     * Each call launches a new main activity and overwrites both fields, so only the last opened
     * pair is closed.
     */
    fun open(route: GenericNavigationActivity): SettingsActivity {
        main = AppLauncher.launch()
        // The main activity is passed as a weak reference; the route's intent comes back non-null
        // or the test fails here.
        val intent: Intent = SDKInternal.navigate(route, WeakReference(main!!), NavigationData())!!
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().also { settings = it }.get()
    }

    /**
     * Order matters: the settings activity is destroyed before the main one finishes, pending work
     * is cancelled, and the looper is drained so the callbacks those steps post run before the
     * next test.
     */
    fun close() {
        settings?.pause()?.stop()?.destroy()
        main?.finish()
        WorkManager.getInstance(AppGraph.app).cancelAllWork()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Flattens the tree in pre-order, root first; a view that is not a ViewGroup yields just itself.
 */
private fun views(view: View): List<View> =
    listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The Compose semantics nodes of the shown Compose views under the root. */
internal fun nodes(root: View): List<SemanticsNode> {
    // Pre-order over the semantics tree, so a node always comes before its children.
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    // Only shown views that are Compose roots (ViewRootForTest) contribute, each with its whole
    // unmerged tree, so children are not folded into their parents.
    return views(root).filter { it.isShown }.filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/**
 * Taps the node as a person does once the screen has drawn it (Compose's frames run by hand): a list that holds it below the
 * window's edge is swiped up to it first.
 */
internal fun tap(activity: Activity, node: () -> SemanticsNode?) {
    // Runs a Compose frame each turn and waits until the node is placed, has height and its
    // Compose view is laid out; before that, its position would be meaningless.
    until { ComposeUiDispatcherRule.frame(); node()?.let { it.layoutInfo.isPlaced && it.size.height > 0 && composeView(activity, it).isLaidOut } == true }
    // How far the node's bottom lies below the display, in pixels. For example, a node at y 1200
    // with height 100 on a 1280-pixel-high display is 20 below.
    val below = { node()!!.let { it.positionInWindow.y + it.size.height } - activity.resources.displayMetrics.heightPixels }
    until {
        // Each swipe covers the overshoot plus 64, capped at 600. The 20-pixel case swipes 84; an
        // overshoot of 1000 swipes 600 and leaves the rest for later turns.
        if (below() > 0) swipeUp(composeView(activity, node()!!), minOf(below() + 64f, 600f))
        ComposeUiDispatcherRule.frame()
        below() <= 0
    }
    // By now the node lies inside the window, so the click lands where a finger would.
    AppLauncher.click(node()!!)
    shadowOf(Looper.getMainLooper()).idle()
}

private fun composeView(activity: Activity, node: SemanticsNode): View {
    // Climbs to the root of the node's tree; its id identifies which Compose view owns the node.
    val root = generateSequence(node) { it.parent }.last().id
    // Matches the root id against every Compose root under the decor view; first throws if none
    // owns the node.
    return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first { it.semanticsOwner.unmergedRootSemanticsNode.id == root } as View
}

/** A finger drawn slowly up the view by the distance, held still before it lifts (so it does not fling). */
private fun swipeUp(view: View, distance: Float) {
    // All events share this down time, so they form one gesture.
    val start = SystemClock.uptimeMillis()
    val x = view.width / 2f
    // The gesture starts three quarters of the way down the view and moves up, leaving room for
    // the movement.
    val y = view.height * 3 / 4f
    // Positive dy moves the finger up, since screen y grows downward.
    fun touch(action: Int, dy: Float, at: Long) = view.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, x, y - dy, 0))
    touch(MotionEvent.ACTION_DOWN, 0f, 0)
    for (step in 1..10) {
        // Ten moves 16 ms apart carry the finger the whole distance by 160 ms.
        touch(MotionEvent.ACTION_MOVE, distance * step / 10, step * 16L)
        // The looper is drained after each move so the scrolling list handles it before the next
        // one.
        shadowOf(Looper.getMainLooper()).idle()
    }
    // The final move repeats the full distance at 700 ms, so the velocity measured just before
    // lifting is near zero.
    touch(MotionEvent.ACTION_MOVE, distance, 700)
    // Lifting 16 ms after that still move leaves no speed to fling with.
    touch(MotionEvent.ACTION_UP, distance, 716)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets the app run, 100 ms of its clock a turn, until the check holds. */
internal fun until(check: () -> Boolean) = AppLauncher.until(turn = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }, check = check)

/** Settings screens reached from the started app's settings home through their rows, acting on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsPreferencesTest {

    // Compose frames are driven by hand through ComposeUiDispatcherRule.frame(), so every test
    // runs under this rule.
    @get:Rule val uiDispatcher = ComposeUiDispatcherRule()

    // A getter, so every use reads whatever TestBackend.backend holds at that moment.
    private val backend get() = TestBackend.backend
    // Opened per test through open and closed in @After.
    private val screens = SettingsScreens()

    /** Starts the app and opens the settings route; a tap within a second of the clock's start counts as a repeat. */
    private fun open(route: GenericNavigationActivity): SettingsActivity =
        screens.open(route).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    // Tears down the activities, cancels pending work and drains the looper before the next test.
    @After
    fun close() = screens.close()

    // Covers every shown Compose root in the activity's window, including the settings home behind
    // the current screen.
    private fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

    /**
     * Runs a frame of Compose's UI dispatcher by hand: it keeps the Choreographer of the JVM's first test, which asks for no more
     * frames once a test has ended with one pending, so a screen's later state would not be drawn.
     */
    private fun composeFrame() = app.start.ComposeUiDispatcherRule.frame()

    // The match is exact against any of the node's text entries; a partial text does not count.
    private fun SemanticsNode.has(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    // A node counts as clickable if it carries an OnClick action, whether or not that action is
    // enabled.
    private fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null

    /** Taps the element that shows the text, as a person does. */
    private fun tap(activity: Activity, text: String) =
        tap(activity) { nodes(activity).firstOrNull { it.has(text) && generateSequence(it) { n -> n.parent }.any(::clickable) } }

    /** Taps the view of the screen that shows (a view of the settings home may carry the same id), as a person does. */
    private fun click(activity: SettingsActivity, id: Int) {
        // Falls back to the whole window while no fragment is shown, so a view of the activity
        // itself can still be found.
        val view = { (shownFragment(activity)?.view ?: activity.window.decorView).findViewById<View>(id) }
        // Waits until the view is shown and laid out, since a view with no layout has no size to
        // tap.
        until { view()?.let { it.isShown && it.isLaidOut } == true }
        AppLauncher.tap(view())
        // Drains the looper so the click's navigation and requests have run before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownFragment(activity: SettingsActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    // Linking Google requires passing the code screen, after which the backend profile gains a
    // googleId.
    @Test
    fun googleIsLinkedAfterTheCodeWithTheDevicesGoogleAccount() {
        val me = AppGraph.signIn("settings-google@mail.example")
        // a Google account on the device, which the sign-in stand-in hands out (Robolectric's own credential service is off)
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // The account type "com.google" is what marks it as a Google account on the device.
        val account = Account("settings-google@gmail.example", "com.google")
        shadowOf(AccountManager.get(AppGraph.app)).addAccount(account)
        val screen = open(NavigateToSettings())
        val accounts = ViewModelProvider(screen)[ConnectedAccountsViewModel::class.java]
        // Waits for the connected-accounts state to load before opening its row.
        until { accounts.state.stateCurrentValue.events == ConnectedAccountEvents.Success }

        click(screen, R.id.connectedAccounts)
        click(screen, AppResources.ViewIds.connectOrDisconnectGoogle)
        val otp = shadowOf(screen).nextStartedActivityForResult
        // RESULT_OK stands for an entered code and lets the link go ahead.
        shadowOf(screen).receiveResult(otp.intent, Activity.RESULT_OK, null)

        // Linking is confirmed when the backend profile gains a googleId.
        until { synchronized(backend) { backend.users.account(me)!!.profile["googleId"] } != null }
    }

    @Test
    fun googleIsUnlinkedOnlyWithTheAccountsPassword() {
        val me = AppGraph.signIn("settings-unlink@mail.example")
        // The profile map is read here and then written under the backend lock, because the app's
        // requests change it too.
        val profile = backend.users.account(me)!!.profile
        synchronized(backend) { profile["googleId"] = "google-unlink" }
        val screen = open(NavigateToSettings())
        val accounts = ViewModelProvider(screen)[ConnectedAccountsViewModel::class.java]
        // Waits until the screen sees Google as connected, so the button offers the unlink.
        until { accounts.state.stateCurrentValue.isGoogleConnected }
        click(screen, R.id.connectedAccounts)
        click(screen, AppResources.ViewIds.connectOrDisconnectGoogle)
        // A lambda, so the password field is looked up again after each screen change.
        val password = { shownFragment(screen)?.view?.findViewById<EditText>(AppResources.ViewIds.edit_text) }
        until { password()?.isShown == true }

        password()!!.setText("wrong-secret-1")
        click(screen, AppResources.ViewIds.disconnect)
        // The wrong password shows this error and leaves googleId as it was.
        until { AppLauncher.visibleTexts(screen).contains("Incorrect password") }
        assertEquals("google-unlink", synchronized(backend) { profile["googleId"] })
        password()!!.setText("secret-1")
        click(screen, AppResources.ViewIds.disconnect)
        // The second attempt, with the account's password, removes googleId.
        until { synchronized(backend) { profile["googleId"] } == null }
    }

    @Test
    fun aGoogleOnlyAccountSetsAPasswordAfterATextedCodeBeforeUnlinking() {
        val me = AppGraph.signIn("settings-nopass@mail.example")
        val account = backend.users.account(me)!!
        // With no password, the unlink first asks the user to create one.
        synchronized(backend) { account.profile["googleId"] = "google-nopass"; account.password = null }
        val screen = open(NavigateToSettings())
        val accounts = ViewModelProvider(screen)[ConnectedAccountsViewModel::class.java]
        until { accounts.state.stateCurrentValue.isGoogleConnected }
        click(screen, R.id.connectedAccounts)
        click(screen, AppResources.ViewIds.connectOrDisconnectGoogle)
        // The dialog is read at once; the tap above drained the looper, so it is already up.
        val dialog = DialogBuilder.currentDialog as AlertDialog
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        until { ok.isLaidOut }
        // Keeps tapping OK on the turns it is shown until the dialog is no longer showing.
        until { if (ok.isShown) AppLauncher.tap(ok); !dialog.isShowing }

        // the code texted to the user, typed into the OTP screen (the notification permission is asked for first)
        val started = { type: Class<*> -> generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.component?.className == type.name } }
        // started pops intents until one targets the given class, dropping those before it, such
        // as the notification permission request.
        val otp = started(OtpVerificationScreen::class.java)
        // The code screen is built and run by hand from the captured intent.
        val verify = Robolectric.buildActivity(OtpVerificationScreen::class.java, otp.intent).setup()
        // The backend records the text it sent to the user, keyed by user id.
        until { synchronized(backend) { backend.onboarding.sentSms[me] } != null }
        // The last six characters of the sent text are the code.
        val code = synchronized(backend) { backend.onboarding.sentSms.getValue(me) }.takeLast(6)
        // One digit per box, code[0] into code0 through code[5] into code5.
        listOf(R.id.code0, R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5).forEachIndexed { i, id ->
            verify.get().findViewById<EditText>(id).setText(code[i].toString())
        }
        until { verify.get().findViewById<View>(R.id.verify_btn).isLaidOut }
        AppLauncher.tap(verify.get().findViewById(R.id.verify_btn))
        // The screen finishes once the code is accepted; its result code is then forwarded to
        // settings.
        until { verify.get().isFinishing }
        shadowOf(screen).receiveResult(otp.intent, shadowOf(verify.get()).resultCode, null)
        verify.pause().stop().destroy()

        val create = started(NewPasswordActivity::class.java)
        // The password screen is driven the same way, from the next intent settings starts.
        val newPassword = Robolectric.buildActivity(NewPasswordActivity::class.java, create.intent).setup()
        listOf(R.id.password1, R.id.password2).forEach { newPassword.get().findViewById<EditText>(it).setText("Another#123") }
        until { newPassword.get().findViewById<View>(R.id.createPass).isLaidOut }
        AppLauncher.tap(newPassword.get().findViewById(R.id.createPass))
        until { newPassword.get().isFinishing }
        shadowOf(screen).receiveResult(create.intent, shadowOf(newPassword.get()).resultCode, null)
        newPassword.pause().stop().destroy()
        // The backend now holds the new password for the account.
        assertEquals("Another#123", synchronized(backend) { account.password })

        // with a password the unlink step opens (a tap within a second of the last counts as a repeat)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With a password set, the same button opens the unlink step and its password field.
        click(screen, AppResources.ViewIds.connectOrDisconnectGoogle)
        until { shownFragment(screen)?.view?.findViewById<EditText>(AppResources.ViewIds.edit_text)?.isShown == true }
    }

    @Test
    fun theBrandVideoTimeAndWhoCanMentionAreSaved() {
        // Each test signs in its own user, so no backend state is shared between tests.
        val me = AppGraph.signIn("settings-times@mail.example")
        val profile = backend.users.account(me)!!.profile
        // push already on, as the device allows: the screen stores no profile of its own on resume
        synchronized(backend) { profile["communicationPreference"] = listOf("push_notifications") }
        val screen = open(NavigateToSettings())
        // Opens communication preferences, where the brand video time and mention choices live.
        click(screen, R.id.settings_communication_preferences)
        val comms = screen.getViewModel<CommsPreferencesViewModel>()
        // Taps wait until the screen has both its profile and its citizen settings, so the tapped
        // values are not reset by a late load.
        until { comms.myProfile.value.data?.id == me && comms.citizenSettings.value.data != null }

        // Each choice opens a screen whose option is picked before the back button returns to the
        // list.
        tap(screen, "When are you happy to receive brand videos?")
        click(screen, AppResources.ViewIds.eveningLine)
        click(screen, AppResources.ViewIds.mBackButton)
        tap(screen, "Who can mention me")
        click(screen, AppResources.ViewIds.noOneLine)
        click(screen, AppResources.ViewIds.mBackButton)
        // A frame is drawn by hand so the list shows its new state before Save is tapped.
        composeFrame()
        tap(screen, "Save")

        // Both choices are saved together by the one Save tap.
        until { synchronized(backend) { profile["notificationTimePreference"] == "evening" && profile["mentionPrivacyPreference"] == "noOne" } }
    }

    @Test
    fun theChosenLanguageBecomesTheAppsLocale() {
        AppGraph.signIn("settings-language@mail.example")
        // The language row is used with this preference set.
        AppGraph.get<IPreferencesInteractor>().isTransifexActive = true
        val screen = open(NavigateToSettings())
        // The finally block clears the app locale and the stored choice, so later tests in the
        // same JVM do not start in Spanish.
        try {
            click(screen, R.id.app_language)
            // Tapping the language name selects it, before the save button is pressed.
            tap(screen, "Español")
            // saving restarts the process a second later: the clock is not moved on past it
            AppLauncher.tap(shownFragment(screen)!!.requireView().findViewById(AppResources.ViewIds.rightButton))

            // The app's locales now hold just "es", and the interactor stores the same tag.
            assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
            assertEquals("es", AppGraph.get<IPreferencesInteractor>().userSelectedLocale)
        } finally {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
            FrequentlyUsedPreferences.userSelectedLocale = null
        }
    }

    @Test
    fun aMutedCitizenIsListedAndUnmuted() {
        val me = AppGraph.signIn("settings-muter@mail.example")
        // The muted citizen is created directly on the backend; its id comes back in the returned
        // map.
        val muted = TestBackend.createUser("settings-muted@mail.example", "secret-1", "Quiet", "Neighbour")["id"] as String
        // The muter's own token is needed to call the mute endpoint as that user.
        val token = TestBackend.login("settings-muter@mail.example", "secret-1")["accessToken"] as String
        // The mute is made through the API before settings opens, so the list loads with it.
        TestBackend.post("api.backend.example/eightsocialapi/citizens/me/mute", mapOf("citizenId" to muted), token)
        val screen = open(NavigateToSettings())
        click(screen, R.id.settings_communication_preferences)

        tap(screen, "Muted citizens")
        // The muted citizen is listed under the first and last names given at creation.
        until { nodes(screen).any { it.has("Quiet Neighbour") } }
        tap(screen, "Unmute")

        // Unmuting leaves the user's mute list empty on the backend.
        until { synchronized(backend) { backend.mutes.mutedBy(me).isEmpty() } }
    }

    @Test
    fun lovedPostsCanBeHiddenFromOthers() {
        val me = AppGraph.signIn("settings-loved@mail.example")
        val screen = open(NavigateToSettings())

        click(screen, R.id.settings_loved_post)
        // Chooses "only me" for loved posts; the backend is checked only after leaving the screen
        // with back.
        click(screen, AppResources.ViewIds.onlyMeToggleButton)
        click(screen, AppResources.ViewIds.mBackButton)

        // The choice is stored on the profile as "OnlyMe".
        until { synchronized(backend) { backend.users.account(me)!!.profile["velleRelVisibility"] } == "OnlyMe" }
    }

    @Test
    fun aSupportTicketIsSentAndItsSuccessScreenShows() {
        // The user gets a username for this test.
        AppGraph.signIn("settings-ticket@mail.example", username = "ticketer")
        val screen = open(NavigateToSettings())
        click(screen, R.id.settings_contact_us)

        // The feedback option is picked before the apply button moves on to the message field.
        click(screen, AppResources.ViewIds.feedbackToggleButton)
        click(screen, AppResources.ViewIds.applyVerificationButton)
        // Waits for the message field before typing into it.
        until { shownFragment(screen)?.view?.findViewById<EditText>(AppResources.ViewIds.messageEt)?.isShown == true }
        shownFragment(screen)!!.requireView().findViewById<EditText>(AppResources.ViewIds.messageEt).setText("The feed is lovely")
        click(screen, AppResources.ViewIds.sendTicketButton)

        until { shownFragment(screen) is GetInTouchSuccessFragment }
        // single fails if the backend holds anything other than exactly one ticket.
        val ticket = synchronized(backend) { backend.settings.tickets.single() }
        // The ticket body contains the typed message.
        assertTrue(ticket["body"].toString().contains("The feed is lovely"))
    }

    /** Loads the page as the device's web view would, PayPal's host and the app's backend being the backend stand-in; returns its redirect. */
    private fun load(url: String): String? {
        // The URL is split into host, path and query, which are then put on the test backend's own
        // address.
        val page = url.toHttpUrl()
        // For example, a page at host h with path /p and query q=1 is fetched from the test
        // backend's URL followed by /h/p?q=1.
        val request = Request.Builder().url("${TestBackend.url}/${page.host}${page.encodedPath}?${page.encodedQuery}").build()
        // Redirects are not followed, so the Location header of a redirect response comes back to
        // the caller.
        OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute().use {
            // Any status of 400 or above fails the test.
            assertTrue(it.code < 400)
            return it.header("Location")
        }
    }

    @Test
    fun payPalIsConnectedThroughItsPageShownAndRemoved() {
        val me = AppGraph.signIn("settings-paypal@mail.example")
        val profile = backend.users.account(me)!!.profile
        // The phone is marked verified, and the backend also holds this PayPal account.
        synchronized(backend) { profile["isPhoneNumberVerified"] = true; backend.payPal.accounts += "payouts@paypal.example" }
        val screen = open(NavigateToSettings())
        click(screen, R.id.settings_paypal)
        // Sign-in is tapped only once the PayPal screen's profile shows the phone verified.
        until { screen.getViewModel<PayPalViewModel>().myProfile.value.data?.isPhoneNumberVerified == true }
        click(screen, R.id.paypal_sign_in)
        val otp = shadowOf(screen).nextStartedActivityForResult
        // RESULT_OK lets the connect step go ahead, and the bottom sheet with its web view opens.
        shadowOf(screen).receiveResult(otp.intent, Activity.RESULT_OK, null)

        // The sheet is found among the activity's own fragments, not inside the navigation host.
        val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<ConnectPayPalBottomSheet>().firstOrNull() }
        until { sheet()?.view != null }
        val web = sheet()!!.requireView().findViewById<WebView>(AppResources.ViewIds.webview)
        // PayPal's page sends the web view on to the app's OAuth return, which the sheet's client keeps in the web view
        web.webViewClient.shouldOverrideUrlLoading(web, load(shadowOf(web).lastLoadedUrl))
        // Loads the return URL that the sheet's client put into the web view, which completes the
        // connection on the backend.
        load(shadowOf(web).lastLoadedUrl)
        // Dismissing the sheet returns to the PayPal screen, which then shows the connected email.
        sheet()!!.dismiss()

        until { AppLauncher.visibleTexts(screen).contains("payouts@paypal.example") }
        click(screen, R.id.paypal_sign_out)
        // Removing the account clears paypalEmail, and the confirmation text follows.
        until { synchronized(backend) { profile["paypalEmail"] } == null }
        until { AppLauncher.visibleTexts(screen).contains("Your PayPal account was removed.") }
    }

    @Test
    fun aPayPalEmailOfTheTextNullOffersTheSignIn() {
        val me = AppGraph.signIn("settings-paypal-null@mail.example")
        // The stored value is the four-letter text "null", not a missing value.
        synchronized(backend) { backend.users.account(me)!!.profile["paypalEmail"] = "null" }
        val screen = open(NavigateToSettings())
        click(screen, R.id.settings_paypal)
        // Waits until the profile with that text has reached the screen's view model.
        until { screen.getViewModel<PayPalViewModel>().myProfile.value.data?.paypalEmail == "null" }

        // The sign-in button is offered, as for a user with no PayPal account.
        until { shownFragment(screen)?.view?.findViewById<View>(R.id.paypal_sign_in)?.isShown == true }
        // The text itself is not displayed anywhere on the screen.
        assertTrue("null" !in AppLauncher.visibleTexts(screen))
    }

    @Test
    fun theInviteLinkIsShownAsAQrCodeAndShared() {
        AppGraph.signIn("settings-invite@mail.example")
        val screen = open(NavigateToSettings())
        // the main screen makes the invite link
        val link = { AppGraph.get<IPreferencesInteractor>().referal_personal_link }
        // The invite row is opened only after the link exists, since the check compares against
        // it.
        until { !link().isNullOrEmpty() }
        click(screen, R.id.settings_invite_friends)

        until { shownFragment(screen) is SettingsInviteFragment }
        val qr = shownFragment(screen)!!.requireView().findViewById<CustomQRCodeComponent>(R.id.qrcode_component)
        // The drawn code is read from the component's private qrBitmap field by reflection.
        val bitmap = CustomQRCodeComponent::class.java.getDeclaredField("qrBitmap").apply { isAccessible = true }.get(qr) as Bitmap
        // getPixels copies the whole bitmap row by row into an array sized width times height, as
        // the luminance source expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Decoding the bitmap gives back exactly the stored invite link.
        assertEquals(link(), QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text)
        click(screen, AppResources.ViewIds.shareProfileButton)
        // The share opens a chooser; the intent it wraps is read from EXTRA_INTENT.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the fixed prefix followed by the link.
        assertEquals("Your invite link: ${link()}", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aCreatorConnectsInstagramTikTokAndTwitterAndIsSubmittedForModeration() {
        val me = AppGraph.signIn("settings-creator@mail.example", username = "creator")
        val profile = backend.users.account(me)!!.profile
        // Device accounts of the Instagram and TikTok types are what those sign-ins hand out.
        shadowOf(AccountManager.get(AppGraph.app)).addAccount(Account("creator.pics", InstagramSignIn.ACCOUNT_TYPE))
        shadowOf(AccountManager.get(AppGraph.app)).addAccount(Account("creator.clips", TikTokOpenApiFactory.ACCOUNT_TYPE))
        val screen = open(NavigateToSettings())
        // The flow starts once the home has loaded the profile with this username.
        until { ViewModelProvider(screen)[SettingsViewModel::class.java].myProfile.value.data?.username == "creator" }
        click(screen, R.id.settings_become_creator_container)
        click(screen, AppResources.ViewIds.button_apply)
        // the intro video plays ten seconds before the connect step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The connect step appears after the clock has moved past the video.
        until { shownFragment(screen) is BeCreatorConnectSocialFragment }

        click(screen, AppResources.ViewIds.connectInstaButton)
        val instagram = shadowOf(screen).nextStartedActivityForResult
        // The Instagram sign-in activity runs from the captured intent, and its result code and
        // data go back to settings.
        val login = Robolectric.buildActivity(AInstagramAuth::class.java, instagram.intent).setup().get()
        shadowOf(screen).receiveResult(instagram.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        until { synchronized(backend) { profile["instagramAccount"] } == "creator.pics" }
        click(screen, AppResources.ViewIds.connectTikTokButton)
        // TikTok is started without a result request, so the activity is built from the plain
        // started intent.
        val tikTok = Robolectric.buildActivity(ATikTokAuth::class.java, shadowOf(screen).nextStartedActivity).setup()
        // The TikTok activity finishes on its own once done, and the account is already stored by
        // then.
        until { tikTok.get().isFinishing }
        tikTok.pause().stop().destroy()
        assertEquals("creator.clips", synchronized(backend) { profile["tikTokAccount"] })
        click(screen, AppResources.ViewIds.connectTwitterButton)
        until { shownFragment(screen) is BeCreatorConnectTwitterFragment }
        // The Twitter handle is typed and saved on its own screen, which returns to the connect
        // step.
        shownFragment(screen)!!.requireView().findViewById<EditText>(AppResources.ViewIds.editTwitter).setText("creatorpics")
        click(screen, AppResources.ViewIds.btn_save)
        until { synchronized(backend) { profile["isTwitterConnected"] } == true }
        until { shownFragment(screen) is BeCreatorConnectSocialFragment }
        // Submitting sends the profile for moderation and opens the intermediate screen.
        click(screen, AppResources.ViewIds.submitVerificationButton)

        // The backend marks the profile "pending".
        until { synchronized(backend) { profile["moderationStatus"] } == "pending" }
        until { shownFragment(screen) is BeCreatorIntermediateScreenFragment }
    }

    @Test
    fun anApprovedCreatorsRowOpensTheVerificationSuccessScreen() {
        val me = AppGraph.signIn("settings-approved@mail.example", username = "approved")
        // the moderators' decision
        synchronized(backend) { backend.users.account(me)!!.profile["moderationStatus"] = "approved" }
        val screen = open(NavigateToSettings())
        // The row is tapped only once the home's profile shows the approved status.
        until { ViewModelProvider(screen)[SettingsViewModel::class.java].myProfile.value.data?.moderationStatus == "approved" }
        click(screen, R.id.settings_become_creator_container)

        until { shownFragment(screen) is BeCreatorVerificationSuccessfulFragment }
        // the tick's seven steps, the logo's zoom, then the congratulations with the post button (Robolectric's timers run when told)
        val fragment = shownFragment(screen) as BeCreatorVerificationSuccessfulFragment
        @Suppress("UNCHECKED_CAST")
        val timers = BeCreatorVerificationSuccessfulFragment::class.java.getDeclaredField("timerList").apply { isAccessible = true }.get(fragment) as List<CountDownTimer>
        // Seven ticks are fired with 3000, 2900 and so on down to 2400 ms left.
        repeat(7) { shadowOf(timers[0]).invokeTick(3000L - it * 100) }
        // Finishing the second and third timers runs their end steps by hand, since Robolectric's
        // timers only run when told.
        shadowOf(timers[1]).invokeFinish()
        shadowOf(timers[2]).invokeFinish()
        // After the timers the button reads "Post now".
        assertEquals("Post now", fragment.binding.buttonInfo.text.toString())
    }

    @Test
    fun contactSuggestionsAreTurnedOn() {
        val me = AppGraph.signIn("settings-contacts@mail.example")
        // Suggestions start "Disabled", so one tap on the switch turns them on.
        synchronized(backend) { backend.users.account(me)!!.profile["contactSuggestionsPreference"] = "Disabled" }
        val screen = open(NavigateToSettings())
        click(screen, R.id.friends_suggestion_btn)
        // The first clickable node under the composable with that id is the switch; the lambda
        // searches again on each turn.
        val switch = { shownFragment(screen)?.view?.findViewById<View>(AppResources.ViewIds.contacts_suggestion_composable)?.let(::nodes)?.firstOrNull(::clickable) }

        tap(screen, switch)

        // The backend stores "Enabled" once the switch is tapped.
        until { synchronized(backend) { backend.users.account(me)!!.profile["contactSuggestionsPreference"] } == "Enabled" }
    }

    @Test
    fun emailPushAndInAppChoicesAreSaved() {
        val me = AppGraph.signIn("settings-comms@mail.example")
        val profile = backend.users.account(me)!!.profile
        // The empty list means the only push on the profile comes from the permission granted on
        // resume.
        synchronized(backend) { profile["communicationPreference"] = emptyList<String>() }
        val screen = open(NavigateToSettings())
        click(screen, R.id.settings_communication_preferences)
        val comms = screen.getViewModel<CommsPreferencesViewModel>()
        // each stored profile resets the screen's starting values: on resume the granted notification permission turns push on and
        // stores the profile again, so tap once that profile is in
        until { comms.myProfile.value.data?.let { it.id == me && it.communicationPreference == listOf("push_notifications") } == true && comms.citizenSettings.value.data != null }
        // the shown screen's switches (the settings home behind it has switches too): email, five push choices, four in-app choices
        val switches = { composeFrame(); shownFragment(screen)?.view?.let(::nodes)?.filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.orEmpty() }
        // Index 2 is the second push choice; it reads On once push has been turned on and the
        // screen redrawn.
        until { switches().getOrNull(2)?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }

        // With email at 0, push at 1 to 5 and in-app at 6 to 9, this turns email on, the second
        // push choice off and the second in-app choice off.
        for (index in listOf(0, 2, 7)) {
            // The lambda re-reads the switches on each turn, since every tap redraws them.
            tap(screen) { switches()[index] }
            // Drains the looper so each toggle has settled before the next tap.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A frame is drawn by hand so Save sees the final toggles.
        composeFrame()
        tap(screen, "Save")

        // Email is added alongside push.
        until { synchronized(backend) { profile["communicationPreference"] } == listOf("email", "push_notifications") }
        // Index 2 maps to comments and replies in push, and index 7 to love post in in-app; both
        // are now "Disabled".
        until { synchronized(backend) { profile["citizenSettings"] as Map<*, *> }.let { settings ->
            (settings["pushNotificationsSettingsDto"] as Map<*, *>)["commentsAndRepliesNotificationsPreference"] == "Disabled" &&
                (settings["inAppNotificationsSettingsDto"] as Map<*, *>)["lovePostNotificationsPreference"] == "Disabled" } }
    }

    // The backend runs for the whole class, started before the first test and stopped after the
    // last.
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
