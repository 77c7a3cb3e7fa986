/*
 * Walks the account deletion flow end to end under Robolectric. atTheBalanceStep signs a user in,
 * seeds the test backend with a verified phone, an optional balance and an optional PayPal email,
 * then opens settings through SettingsScreens. It passes the one-time-code screen by feeding back
 * RESULT_OK, picks a reason, and stops where the balance step has appeared. Each test takes one
 * branch of that step (no balance, giving to a charity, paying out to PayPal), waits until the
 * backend has dropped the account, and ends in backAtOnboarding. Every read and write of backend
 * state here is done inside synchronized(backend).
 */
package com.mirerio.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.mirerio.settings.deleteAccount.DeleteAccountEvent
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.mirerio.settings.deleteAccount.reason.DeleteAccountReasonFragment
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.DeleteAccountDTO
import com.selvatec.android.navigationManager.NavigateToSettings
import com.selvatec.authentication.OnBoardingStartActivity
import com.welledor.sdk.AppResources
import com.welledor.sdk.R
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Deleting the account from the settings home of the started app: the code, the reason, the balance step. */
@RunWith(RobolectricTestRunner::class)
class SettingsDeleteAccountTest {

    /**
     * Compose frames are driven by hand elsewhere in this package through
     * ComposeUiDispatcherRule.frame(), so each test runs under this rule.
     */
    @get:Rule val uiDispatcher = ComposeUiDispatcherRule()

    /**
     * A getter, so every use reads whatever TestBackend.backend holds at that moment rather than
     * an instance captured when the test object was built.
     */
    private val backend get() = TestBackend.backend
    private val screens = SettingsScreens()

    /**
     * Ends the settings activity, finishes the main one, cancels all WorkManager work and drains
     * the looper, so nothing from one test runs into the next.
     */
    @After
    fun close() = screens.close()

    /**
     * The screen on show sits two levels down: the activity's primary navigation fragment, then
     * its child manager's primary navigation fragment. Either level is null until navigation has
     * set it.
     */
    private fun shownFragment(activity: SettingsActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /**
     * Looks inside the shown fragment only, so a view with the same id on another screen is not
     * found; returns null while that screen is not up.
     */
    private fun view(activity: SettingsActivity, id: Int): View? = shownFragment(activity)?.view?.findViewById(id)

    /**
     * Waits until the view is shown and laid out, because a view with no layout has no size to
     * tap. After the tap it drains the main looper, so the navigation or request the click starts
     * has run before the next step.
     */
    private fun click(activity: SettingsActivity, id: Int) {
        // until re-evaluates the lookup each turn, and the looper moves 100 ms of clock between
        // turns.
        until { view(activity, id)?.let { it.isShown && it.isLaidOut } == true }
        AppLauncher.tap(view(activity, id)!!)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A user with a verified phone, the balance in cents (and a PayPal account) opens settings, passes the one-time code and gives a reason. */
    private fun atTheBalanceStep(email: String, cents: Long, payPal: String? = null): Pair<String, SettingsActivity> {
        // signIn's return value is the key the test backend uses for this user's account, wallet
        // and deletion record.
        val me = AppGraph.signIn(email)
        synchronized(backend) {
            backend.users.account(me)!!.profile["isPhoneNumberVerified"] = true
            payPal?.let { backend.users.account(me)!!.profile["paypalEmail"] = it }
            // Only a positive amount touches the wallet, so passing 0 leaves the user on the
            // no-balance branch.
            if (cents > 0) { backend.wallet.earn(me, cents); backend.wallet.clear(me) }
        }
        // Opening the route launches the main activity first, then builds SettingsActivity from
        // the intent the navigation manager returns.
        val screen = screens.open(NavigateToSettings())
        // ViewModelProvider on the activity yields the same SettingsViewModel instance the screen
        // itself uses, so its state can be polled.
        val home = ViewModelProvider(screen)[SettingsViewModel::class.java]
        // Waits until the home has loaded the profile with the phone marked verified, as seeded
        // above.
        until { home.myProfile.value.data?.isPhoneNumberVerified == true }
        // A tap within a second of the clock's start counts as a repeat, so the clock is moved a
        // second on before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        click(screen, R.id.deleteAccountTv)
        // The delete row starts the code screen for a result; Robolectric records that start
        // instead of running it, and the assertion fails at once if nothing was started.
        val otp = shadowOf(screen).nextStartedActivityForResult
        assertNotNull(otp)
        // The result is delivered only after the home's request has succeeded.
        until { home.stateWrapper.stateCurrentValue.successRequest }
        // Delivers RESULT_OK with no data, as if the code had been entered, which moves the flow
        // on to the reason screen.
        shadowOf(screen).receiveResult(otp.intent, Activity.RESULT_OK, null)
        until { shownFragment(screen) is DeleteAccountReasonFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This reason is the one the backend later records as "dontFeelSafe".
        click(screen, AppResources.ViewIds.noFeelSafeLine)
        click(screen, AppResources.ViewIds.continue_btn)
        // The ZeroFunsTexts view exists on both branches of the balance step, so its presence
        // marks arrival at that step; whether it is shown depends on the balance.
        until { view(screen, AppResources.ViewIds.ZeroFunsTexts) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Returns the account id with the activity so each test can check the backend for that
        // user.
        return me to screen
    }

    /** With the account gone the app clears its session and goes back to onboarding (waited for, so none of it runs into the next test). */
    private fun backAtOnboarding() {
        // The flag stays true once set, because nextStartedActivity removes each intent it returns
        // and a later turn would not see it again.
        var onboarding = false
        until {
            // generateSequence pops started intents until one is null; any() stops at the first
            // intent that targets onboarding.
            onboarding = onboarding || generateSequence { shadowOf(AppGraph.app).nextStartedActivity }.any { it.component?.className == OnBoardingStartActivity::class.java.name }
            onboarding
        }
        // Signing out leaves an empty session token, which the assertion checks.
        assertTrue(AppGraph.get<IPreferencesInteractor>().sessionToken.isEmpty())
    }

    @Test
    fun withNoBalanceTheAccountIsDeletedAfterTheReasonWithoutAGiveAwayStep() {
        // A balance of 0 cents skips the wallet entirely.
        val (me, screen) = atTheBalanceStep("delete-me@mail.example", 0)
        // no balance: no give-away step, only the consent
        assertFalse(view(screen, AppResources.ViewIds.payItForwardLine)!!.isShown)
        // With no balance the consent text is shown in place of the give-away options.
        assertTrue(view(screen, AppResources.ViewIds.ZeroFunsTexts)!!.isShown)

        // The consent box is ticked before the delete button.
        click(screen, AppResources.ViewIds.checkBoxAgreeDelete)
        click(screen, AppResources.ViewIds.DeleteAccount)

        // The backend keeps a deletion record keyed by the user, holding the reason, and removes
        // the account itself; the wait lasts until both are true.
        until { synchronized(backend) { backend.settings.deleted[me]?.get("reason") == "dontFeelSafe" && backend.users.account(me) == null } }
        backAtOnboarding()
    }

    @Test
    fun aBalanceOffersTheGiveAwayStepsAndTheAccountGoesOnlyOnceACharityIsChosen() {
        // The charity is seeded before the flow starts, so the give-away step lists the "Nature"
        // category and the "Trees" charity.
        synchronized(backend) { backend.settings.charities += mapOf("id" to "charity-1", "name" to "Trees", "category" to "Nature", "country" to "GB") }
        // 1250 cents puts the user on the branch where both give-away lines are offered.
        val (me, screen) = atTheBalanceStep("delete-rich@mail.example", 1250)
        assertTrue(view(screen, AppResources.ViewIds.payItForwardLine)!!.isShown)
        assertTrue(view(screen, AppResources.ViewIds.payMeNowLine)!!.isShown)
        assertFalse(view(screen, AppResources.ViewIds.ZeroFunsTexts)!!.isShown)

        // Calls the final delete directly, with no charity chosen, to check the account is not
        // removed on that path.
        val viewModel = ViewModelProvider(screen)[DeleteAccountViewModel::class.java]
        viewModel.deleteAccountFinal(DeleteAccountDTO("dontFeelSafe", true, null, "unknown"))
        // The view model reports ShowDeleteErrorMessage, and the check below confirms the account
        // is still in the backend.
        until { viewModel.uiState.stateCurrentValue.eventName == DeleteAccountEvent.ShowDeleteErrorMessage }
        assertNotNull(synchronized(backend) { backend.users.account(me) })
        viewModel.setNone()

        // pay it forward: the category, the charity, then the consent and the delete button
        click(screen, AppResources.ViewIds.pay_forward)
        // A lambda, so each until turn searches the shown fragment again; only a laid-out "Nature"
        // text counts, and its parent view is what takes the tap.
        val category = { shownFragment(screen)?.view?.let(::shownTexts)?.firstOrNull { it.text == "Nature" && it.isLaidOut } }
        until { category() != null }
        AppLauncher.tap(category()!!.parent as View)
        // the charity's tile (its cover; without a logo its name is drawn 0 wide)
        tap(screen) { shownFragment(screen)?.view?.let(::nodes)?.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Trees" } == true }?.let { text ->
            generateSequence(text) { it.parent }.first { SemanticsActions.OnClick in it.config } } }
        // The selected-charity view shows "Trees" once the tile tap has been handled.
        until { view(screen, AppResources.ViewIds.charity_name_selected)?.let { (it as TextView).text == "Trees" } == true }
        // Another second of clock passes so the next tap is not taken as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(screen, AppResources.ViewIds.checkBoxAgreeDelete)
        // This is the give-away step's delete button, a different id from the no-balance branch's
        // DeleteAccount.
        click(screen, AppResources.ViewIds.deleteAccount)

        // Waits for the account to go before checking which charity was recorded with it.
        until { synchronized(backend) { backend.users.account(me) == null } }
        // The deletion record carries the id of the seeded charity.
        assertTrue(synchronized(backend) { backend.settings.deleted[me]?.get("charityId") == "charity-1" })
        backAtOnboarding()
    }

    @Test
    fun aBalanceIsPaidOutToTheConnectedPayPalAccountBeforeTheAccountGoes() {
        // The PayPal email on the profile is what the payout prompt displays.
        val (me, screen) = atTheBalanceStep("delete-payout@mail.example", 1250, payPal = "payout@paypal.example")
        click(screen, AppResources.ViewIds.pay_out)
        // Waits until the payout prompt shows the seeded PayPal email.
        until { (view(screen, AppResources.ViewIds.payPalPrompt) as? TextView)?.text == "payout@paypal.example" }
        // On the payout branch the consent is the checkedAgreeLl row.
        click(screen, AppResources.ViewIds.checkedAgreeLl)
        click(screen, AppResources.ViewIds.deleteAccount)

        until { synchronized(backend) { backend.users.account(me) == null } }
        // The payout path is recorded on the deletion as settleBalanceOption "Paypal".
        assertTrue(synchronized(backend) { backend.settings.deleted[me]?.get("settleBalanceOption") == "Paypal" })
        backAtOnboarding()
    }

    /**
     * Walks the view tree depth first: a TextView counts only if it is shown, a ViewGroup
     * contributes its children's results, and any other view gives an empty list.
     */
    private fun shownTexts(root: View): List<TextView> =
        if (root is TextView) listOfNotNull(root.takeIf { it.isShown })
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownTexts(group.getChildAt(it)) } }.orEmpty()

    /**
     * One test backend serves every test in the class; it starts before the first test and stops
     * after the last.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
