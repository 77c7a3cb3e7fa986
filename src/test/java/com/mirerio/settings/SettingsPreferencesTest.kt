package com.mirerio.settings

import android.app.Activity
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.selvatec.android.app.sharedPreferences.FrequentlyUsedPreferences
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mirerio.settings.connectedAccounts.ConnectedAccountEvents
import com.mirerio.settings.connectedAccounts.ConnectedAccountsViewModel
import androidx.work.WorkManager
import app.start.AppLauncher
import app.start.TestBackend
import com.mirerio.settings.getInTouch.GetInTouchSuccessFragment
import com.selvatec.android.AppGraph
import com.selvatec.android.navigationManager.GenericNavigationActivity
import com.selvatec.android.navigationManager.NavigateToCommunicationSettings
import com.selvatec.android.navigationManager.NavigateToContanctSyncing
import com.selvatec.android.navigationManager.NavigateToPaypalSettings
import com.selvatec.android.navigationManager.NavigateToSettings
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToGetInTouch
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.android.controller.ActivityController

/** Waits up to ten seconds of the app's clock (and some real time, for its background threads) for the check. */
internal fun until(check: () -> Boolean) {
    repeat(100) {
        if (check()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
    assertTrue(check())
}

/** Settings screens opened from the started app through the navigation manager, acting on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsPreferencesTest {

    private val backend get() = TestBackend.backend
    private var main: Activity? = null
    private var settings: ActivityController<SettingsActivity>? = null

    /** Starts the app and opens the settings route; a tap within a second of the clock's start counts as a repeat. */
    private fun open(route: GenericNavigationActivity): SettingsActivity {
        main = AppLauncher.launch()
        val intent: Intent = SDKInternal.navigate(route, WeakReference(main!!), NavigationData())!!
        settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return settings!!.get()
    }

    @After
    fun close() {
        settings?.pause()?.stop()?.destroy()
        main?.finish()
        WorkManager.getInstance(AppGraph.app).cancelAllWork()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

    private fun nodes(root: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        fun views(view: View): List<View> = listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(root).filter { it.isShown }.filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.has(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
    private fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null

    /** Taps the clickable element that shows the text. */
    private fun tap(activity: Activity, text: String) {
        until { nodes(activity).any { it.has(text) && generateSequence(it) { n -> n.parent }.any(::clickable) } }
        generateSequence(nodes(activity).first { it.has(text) }) { it.parent }.first(::clickable).click()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the view of the screen that shows (a view of the settings home may carry the same id). */
    private fun click(activity: SettingsActivity, id: Int) {
        val view = { (shownFragment(activity)?.view ?: activity.window.decorView).findViewById<View>(id) }
        until { view()?.isShown == true }
        view().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownFragment(activity: SettingsActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun googleIsLinkedAfterTheCodeWithTheDevicesGoogleAccount() {
        val me = AppGraph.signIn("settings-google@mail.example")
        // a Google account on the device, which the sign-in stand-in hands out (Robolectric's own credential service is off)
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val account = Account("settings-google@gmail.example", "com.google")
        shadowOf(AccountManager.get(AppGraph.app)).addAccount(account)
        val screen = open(NavigateToSettings())
        val accounts = ViewModelProvider(screen)[ConnectedAccountsViewModel::class.java]
        until { accounts.state.stateCurrentValue.events == ConnectedAccountEvents.Success }

        click(screen, R.id.connectedAccounts)
        click(screen, AppResources.ViewIds.connectOrDisconnectGoogle)
        val otp = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(otp.intent, Activity.RESULT_OK, null)

        until { synchronized(backend) { backend.users.account(me)!!.profile["googleId"] } != null }
    }

    @Test
    fun theChosenLanguageBecomesTheAppsLocale() {
        AppGraph.signIn("settings-language@mail.example")
        AppGraph.get<IPreferencesInteractor>().isTransifexActive = true
        val screen = open(NavigateToSettings())
        try {
            click(screen, R.id.app_language)
            tap(screen, "Español")
            // saving restarts the process a second later: the clock is not moved on past it
            shownFragment(screen)!!.requireView().findViewById<View>(AppResources.ViewIds.rightButton).performClick()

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
        val muted = TestBackend.createUser("settings-muted@mail.example", "secret-1", "Quiet", "Neighbour")["id"] as String
        val token = TestBackend.login("settings-muter@mail.example", "secret-1")["accessToken"] as String
        TestBackend.post("api.backend.example/eightsocialapi/citizens/me/mute", mapOf("citizenId" to muted), token)
        val screen = open(NavigateToCommunicationSettings())

        tap(screen, "Muted citizens")
        until { nodes(screen).any { it.has("Quiet Neighbour") } }
        tap(screen, "Unmute")

        until { synchronized(backend) { backend.mutes.mutedBy(me).isEmpty() } }
    }

    @Test
    fun lovedPostsCanBeHiddenFromOthers() {
        val me = AppGraph.signIn("settings-loved@mail.example")
        val screen = open(NavigateToSettings())

        click(screen, R.id.settings_loved_post)
        click(screen, AppResources.ViewIds.onlyMeToggleButton)
        click(screen, AppResources.ViewIds.mBackButton)

        until { synchronized(backend) { backend.users.account(me)!!.profile["velleRelVisibility"] } == "OnlyMe" }
    }

    @Test
    fun aSupportTicketIsSentAndItsSuccessScreenShows() {
        AppGraph.signIn("settings-ticket@mail.example", username = "ticketer")
        val screen = open(NavigationToGetInTouch())

        click(screen, AppResources.ViewIds.feedbackToggleButton)
        click(screen, AppResources.ViewIds.applyVerificationButton)
        until { shownFragment(screen)?.view?.findViewById<EditText>(AppResources.ViewIds.messageEt)?.isShown == true }
        shownFragment(screen)!!.requireView().findViewById<EditText>(AppResources.ViewIds.messageEt).setText("The feed is lovely")
        click(screen, AppResources.ViewIds.sendTicketButton)

        until { shownFragment(screen) is GetInTouchSuccessFragment }
        val ticket = synchronized(backend) { backend.settings.tickets.single() }
        assertTrue(ticket["body"].toString().contains("The feed is lovely"))
    }

    @Test
    fun thePayPalPayoutEmailIsRemoved() {
        val me = AppGraph.signIn("settings-paypal@mail.example")
        val profile = backend.users.account(me)!!.profile
        synchronized(backend) { profile["paypalEmail"] = "payouts@paypal.example" }
        val screen = open(NavigateToPaypalSettings())

        until { AppLauncher.visibleTexts(screen).contains("payouts@paypal.example") }
        click(screen, R.id.paypal_sign_out)

        until { synchronized(backend) { profile["paypalEmail"] } == null }
    }

    @Test
    fun contactSuggestionsAreTurnedOn() {
        val me = AppGraph.signIn("settings-contacts@mail.example")
        synchronized(backend) { backend.users.account(me)!!.profile["contactSuggestionsPreference"] = "Disabled" }
        val screen = open(NavigateToContanctSyncing())
        val switch = { shownFragment(screen)?.view?.findViewById<View>(AppResources.ViewIds.contacts_suggestion_composable)?.let(::nodes)?.firstOrNull(::clickable) }

        until { switch() != null }
        switch()!!.click()

        until { synchronized(backend) { backend.users.account(me)!!.profile["contactSuggestionsPreference"] } == "Enabled" }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
