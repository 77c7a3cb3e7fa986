/*
 * The wallet from the app's start: the main screen's wallet entry opens the wallet with its balance
 * and totals; a payout to PayPal after the one-time code, with the fees of the user's currency and
 * the backend's minimum and balance checks, and through the screens from the wallet's pay-out
 * button to the got-paid screen; the paged payout history; the active pledges and a
 * pledge revoked back into the pending balance; the phone bill paid from the balance; the Play
 * review flow after a payout.
 */
package com.selvatec.stage.feed.ui.Wallet

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.cache.RevokeAPledgeUseCase
import app.cache.TalteNorRepository
import app.pledge.PledgesCacheViewModel
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import app.transaction.TransactionHistoryViewModel
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.money.ActivePledgeDto
import com.selvatec.android.data.money.CitizenPledgeDto
import com.selvatec.android.network.UserApiClient
import com.selvatec.android.navigationManager.NavigateToPayoutHistory
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToWallet
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.stage.SponsorTree
import com.selvatec.stage.feed.ui.Wallet.activePledges.ActivePledgesActivity
import com.selvatec.stage.feed.ui.Wallet.history.APayoutHistory
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowEvent
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowStartActivity
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowViewModel
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayMyEEBillStartActivity
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayMyEEBillViewModel
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayoutEvent
import com.welledor.sdk.AppResources
import com.welledor.sdk.R
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.ui.otpVerification.OtpVerificationScreen
import com.selvatec.android.utils.DialogBuilder
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Every test signs in its own account under a distinct email against one backend that the
 * companion starts once for the class. Amounts go to the backend's wallet in cents and the screens
 * show them in units: earning 1250 shows as 12.50. Each screen opened through open is torn down
 * after the test.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    // an earlier test class in the same sandbox may leave Compose's UI dispatcher stuck (see the rule)
    @get:Rule val uiDispatcher = ComposeUiDispatcherRule()
    /**
     * Holds every controller created by open, in the order opened. stopScreens walks it newest
     * first, and a test reads started.last() to reach the screen it opened most recently.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()
    /**
     * A getter, so each use reads TestBackend.backend.wallet again instead of keeping the value
     * from when the class was built.
     */
    private val wallet get() = TestBackend.backend.wallet

    // a Compose screen (the active pledges) recomposes on its dispatcher's frame
    private fun until(check: () -> Boolean) = AppLauncher.until(turn = {}) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); ComposeUiDispatcherRule.frame(); check() }

    /** Until the value stays the same for a second of the app's clock. */
    private fun settle(value: () -> Any?) {
        var last = value()
        var still = 0
        while (still < 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(10)
            val now = value()
            still = if (now == last) still + 1 else 0
            last = now
        }
    }

    /**
     * The controller joins started before setup runs, so it is torn down after the test even if
     * setup throws. setup takes the activity through create, start and resume before get returns
     * it.
     */
    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /** A signed-in user with earnings, at the main screen; returns the account id. */
    private fun atTheMainScreen(email: String, cleared: Long, pending: Long = 0): String {
        val me = AppGraph.signIn(email)
        wallet.earn(me, cleared)
        wallet.clear(me)
        if (pending > 0) wallet.earn(me, pending)
        // The launch must land on the main screen, SponsorTree, before any wallet screen is
        // opened.
        assertTrue(AppLauncher.launch() is SponsorTree)
        return me
    }

    /**
     * The intent comes from the SDK's navigation, not from a hand-built intent. The assertion
     * therefore also checks that NavigationToWallet resolves to WalletActivity.
     */
    private fun openWallet(): WalletActivity {
        val intent = SDKInternal.navigate(NavigationToWallet(), WeakReference(AppGraph.app), NavigationData())
        assertEquals(WalletActivity::class.java.name, intent.component?.className)
        return open(WalletActivity::class.java, intent)
    }

    /**
     * Read fresh on each use, so the direct backend posts act as whoever is signed in at that
     * moment.
     */
    private val token get() = AppGraph.get<IPreferencesInteractor>().sessionToken

    @Test
    fun theWalletEntryOpensTheWalletWithTheBalanceAndTotals() {
        // 1250 cents cleared plus 300 pending should show 12.50 available and 15.50 in total.
        atTheMainScreen("walleted@mail.example", cleared = 1250, pending = 300)
        val activity = openWallet()
        // Waits for the balance to appear, then reads the texts once to look for the total.
        until { AppLauncher.visibleTexts(activity).any { "12.50" in it } }
        val texts = AppLauncher.visibleTexts(activity)
        assertTrue(texts.toString(), texts.any { "15.50" in it })
    }

    @Test
    fun aPayoutAfterTheOneTimeCodeTakesItsAmountAndTheCurrencysFee() {
        // 2000 cents, so payMeNow waits for a saved balance of 20.0.
        val me = atTheMainScreen("payout@mail.example", cleared = 2000)
        val viewModel = payMeNow(20.0)
        val state = { viewModel.uiState.stateCurrentValue }
        assertEquals("GBP", state().paypalInfo?.currencyCode)
        // GBP: 2 percent
        viewModel.onAmountChanged(10.0)
        // 10.00 × 0.02 = 0.20 fee, leaving 9.80 received. The 1e-9 delta absorbs Double rounding.
        assertEquals(0.2, state().paypalFees, 1e-9)
        assertEquals(9.8, state().amountReceived, 1e-9)

        // without the code the backend refuses
        viewModel.submitPayout()
        until { state().eventName == PayMeNowEvent.ShowAmountError }
        assertEquals(AppResources.string.OtpVerificationError, state().errorInt)
        // The refused submit leaves the 2000 cents untouched.
        assertEquals(2000L, wallet.of(me).available)

        // With the code verified, the same 10.00 payout goes through. RetryEvent marks the
        // finished payout here, and 2000 − 1000 leaves 1000 cents.
        verifyCode(me)
        viewModel.submitPayout()
        until { state().eventName == PayMeNowEvent.RetryEvent }
        assertEquals(1000L, wallet.of(me).available)
    }

    @Test
    fun aPayoutBelowTheMinimumOrAboveTheBalanceIsRefused() {
        // 500 cents gives a balance of 5.00.
        val me = atTheMainScreen("smallpay@mail.example", cleared = 500)
        val viewModel = payMeNow(5.0)
        val state = { viewModel.uiState.stateCurrentValue }
        // 0.5 is under the 1.0 minimum and gets the invalid-amount error. 6.0 is over the 5.00
        // balance and gets insufficient funds. Each attempt verifies the code again and clears the
        // last error before it submits, so the wait looks at the new attempt's result.
        for ((amount, error) in listOf(0.5 to AppResources.string.PaypalPayoutRequestInvalidAmount, 6.0 to AppResources.string.InsufficientFunds)) {
            verifyCode(me)
            viewModel.clearError()
            viewModel.onAmountChanged(amount)
            viewModel.submitPayout()
            until { state().eventName == PayMeNowEvent.ShowAmountError }
            assertEquals(error, state().errorInt)
        }
        // Neither refused attempt moved any money.
        assertEquals(500L, wallet.of(me).available)
    }

    @Test
    fun theMinimumTypedAsTheCustomAmountReplacesTheAmountSelected() {
        atTheMainScreen("minimum@mail.example", cleared = 2000)
        val viewModel = payMeNow(20.0)
        // The last screen opened is the pay-me-now activity, because payMeNow opens it after the
        // wallet.
        val pay = started.last().get()
        viewModel.onAmountChanged(10.0)
        AppLauncher.tap(pay.findViewById(R.id.customAmountView))
        // The custom amount field is typed into only once it is shown and laid out.
        until { pay.findViewById<EditText>(R.id.custom_amount)?.run { isShown && width > 0 } == true }
        pay.findViewById<EditText>(R.id.custom_amount).setText("1.00")
        AppLauncher.tap(pay.findViewById(R.id.enter_custom_continue))
        // The field disappears once continue accepts the amount. Then 1.00, exactly the minimum,
        // must have replaced the 10.0 chosen before.
        until { pay.findViewById<View>(R.id.custom_amount) == null }
        assertEquals(1.0, viewModel.uiState.stateCurrentValue.payoutAmountSelected, 1e-9)
    }

    /** The pay-me-now screen from the wallet, once it has loaded the balance and the fees (each load resets the selection). */
    private fun payMeNow(balance: Double): PayMeNowViewModel {
        // The pay-me-now intent is built from a freshly opened wallet activity, as the wallet's
        // own button would build it.
        val activity = open(PayMeNowStartActivity::class.java, PayMeNowStartActivity.createIntent(openWallet(), true))
        val viewModel = ViewModelProvider(activity)[PayMeNowViewModel::class.java]
        val state = { viewModel.uiState.stateCurrentValue }
        // The balance is compared as an exact Double, for example 20.0 for 2000 cents.
        until { state().paypalInfo != null && state().savedAvailableBalance == balance }
        // The state must stop changing before the test sets an amount, otherwise a late load would
        // reset the selection.
        settle(state)
        return viewModel
    }

    /** What the one-time code screen does for the "paypal-payout" keyword. */
    private fun verifyCode(me: String) {
        // Asks the backend to text a code for the paypal-payout keyword, acting as the signed-in
        // user.
        TestBackend.post("api.backend.example/eightusersapi/influencers/totp/request/sms/paypal-payout", emptyMap(), token)
        // getValue throws if no SMS was recorded for this account. The filter keeps every digit
        // character of the whole message, in order.
        val code = TestBackend.backend.onboarding.sentSms.getValue(me).filter(Char::isDigit)
        // Posting the code back marks the keyword as verified, and later payout submits depend on
        // this.
        TestBackend.post("api.backend.example/eightusersapi/influencers/totp/verify/paypal-payout", mapOf("totpCode" to code), token)
    }

    @Test
    fun thePayoutHistoryShowsTheTransactionsPageByPage() {
        // One cleared earning plus 24 more gives 25 transactions. The amounts 100 to 123 differ
        // from each other.
        val me = atTheMainScreen("history@mail.example", cleared = 100)
        repeat(24) { wallet.earn(me, 100L + it) }
        openWallet()
        // The history screen is reached through the SDK navigation with payoutHistoryType 0.
        val intent = SDKInternal.navigate(NavigateToPayoutHistory(), WeakReference(AppGraph.app), NavigationData(payoutHistoryType = 0))
        val activity = open(APayoutHistory::class.java, intent)
        val viewModel = ViewModelProvider(activity)[TransactionHistoryViewModel::class.java]
        val shown = { viewModel.uiState.value.payoutHistoryList }
        until { shown().isNotEmpty() }
        // The first page holds 20 of the 25.
        assertEquals(20, shown().size)
        viewModel.loadMore()
        // The second page brings in the last 5.
        until { shown().size == 25 }
        viewModel.loadMore()
        // A third request finds nothing more and turns accessToLoadMore off. The list must stay at
        // 25.
        until { !viewModel.uiState.value.accessToLoadMore }
        assertEquals(25, shown().size)
        // each row once on the screen
        assertEquals(25, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_payment_history).adapter!!.itemCount)
    }

    @Test
    fun thePayoutHistoryShowsWhereEachTransactionWentItsStatusAndDate() {
        val me = atTheMainScreen("wherewent@mail.example", cleared = 2000)
        val viewModel = payMeNow(20.0)
        verifyCode(me)
        // 20.00 − 7.25 leaves 12.75 available.
        viewModel.onAmountChanged(7.25)
        viewModel.submitPayout()
        until { viewModel.uiState.stateCurrentValue.eventName == PayMeNowEvent.RetryEvent }
        // the wallet's earnings link opens the history
        val walletActivity = openWallet()
        // Either text counts as the wallet having loaded.
        until { AppLauncher.visibleTexts(walletActivity).any { "12.75" in it || "20.00" in it } }
        AppLauncher.tap(walletActivity.findViewById(R.id.earned_details))
        // The tap only records the intent it started. Building that intent here opens the history
        // screen.
        val activity = open(APayoutHistory::class.java, shadowOf(walletActivity).nextStartedActivity)
        val rows = { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_payment_history) }
        // Two rows are expected: the 7.25 withdrawal and the first earning's deposit.
        until { rows().childCount == 2 }
        val texts = (0 until 2).map { allTexts(rows().getChildAt(it)) }
        // the stand-in dates them in UTC
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.getDefault()))
        val paidOut = activity.getString(R.string.transaction_status_pay_pal_payout)
        // The first row is the newest entry, the withdrawal. It must name PayPal, the payout
        // status and today's date.
        assertTrue(texts.toString(), texts[0].containsAll(listOf(activity.getString(R.string.transaction_withdrawal), "PayPal", paidOut, today)))
        // The second row is the deposit of the earnings, shown as completed.
        assertTrue(texts.toString(), texts[1].containsAll(listOf(activity.getString(R.string.transaction_deposit), activity.getString(R.string.transaction_status_completed), today)))
    }

    /**
     * Walks the views depth first in child order and gathers the text of every TextView. This
     * includes subclasses such as buttons and edit fields, and empty texts are kept.
     */
    private fun allTexts(view: View): List<String> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun aRevokedPledgeLeavesTheListAndReturnsItsAmountToThePendingBalance() {
        // Nothing cleared and 900 cents pending, so 9.00 is the whole pending balance.
        val me = atTheMainScreen("pledger@mail.example", cleared = 0, pending = 900)
        val walletActivity = openWallet()
        until { AppLauncher.visibleTexts(walletActivity).any { "9.00" in it } }
        // the wallet's pay-forward button opens the backend's donate page to pledge the pending balance
        AppLauncher.tap(walletActivity.findViewById(app.resources.ResourceIds.pay_forward))
        val page = shadowOf(walletActivity).nextStartedActivity.data.toString()
        // The page address carries the pending balance, 9.
        assertTrue(page, page.startsWith("https://app.example/donate?action=pledge&availableBalance=9"))
        // Posting to the donate endpoint does what the page would do. Pledging 4.00 moves 400
        // cents out of pending, 900 − 400 = 500.
        TestBackend.post("app.example/donate?action=pledge", mapOf("charityName" to "River Trust", "amount" to "4.00"), token)
        assertEquals(500L, wallet.of(me).pending)
        val activity = open(ActivePledgesActivity::class.java, ActivePledgesActivity.createIntent(openWallet()))
        val viewModel = ViewModelProvider(activity)[PledgesCacheViewModel::class.java]
        // The list items are nullable, hence the ?. and !! below.
        val pledges = { viewModel.state.stateCurrentValue.listPledges }
        until { pledges().isNotEmpty() }
        assertEquals(listOf("River Trust"), pledges().map { it?.charityName })
        // the amount as pledged, not in cents
        until { AppLauncher.visibleTexts(activity).any { it.endsWith("4.00") } }
        // 4.00 must not also appear as the raw 400 cents.
        assertTrue(AppLauncher.visibleTexts(activity).none { "400" in it })
        // Revokes the only pledge by its id.
        viewModel.revokePledge(pledges().single()!!.pledgeId!!)
        until { pledges().isEmpty() }
        // The 400 cents go back to pending, 500 + 400 = 900, and nothing stays pledged.
        assertEquals(900L, wallet.of(me).pending)
        assertEquals(0L, wallet.of(me).pledged)
        // the wallet shows the amount back in pending, as the revoke dialog says
        val after = openWallet()
        // Compares against locale-formatted strings, so the check holds where the decimal
        // separator is a comma.
        until { after.findViewById<TextView>(R.id.totalPending).text.toString() == "9.00".formatNumberBasedOnLocale() && after.findViewById<TextView>(R.id.totalPayout).text.toString() == "0.00".formatNumberBasedOnLocale() }
    }

    @Test
    fun pledgePagesThatArriveTogetherAreAllListed() {
        // a quick scroll asks for pages 1 to 7 before any comes back, and the server answers them together (ten times, as the
        // answers must meet on the dispatcher's threads)
        repeat(10) {
            val asked = AtomicInteger()
            val answer = CompletableDeferred<Unit>()
            // The first page, at offset 0, answers at once. Every later offset bumps asked and
            // then suspends on answer until the test releases it. Each page returns limit pledges
            // with ids offset + i, so the ids across pages run 0 to 159 with a total of 160.
            val server = TalteNorRepository { offset, limit ->
                if (offset > 0) { asked.incrementAndGet(); answer.await() }
                ActivePledgeDto(List(limit) { CitizenPledgeDto("${offset + it}", "River Trust", null, null, "1.00", null, null) }, 160, 8)
            }
            // The view model is built directly, not through ViewModelProvider, so it reads pledges
            // from this repository. The other dependencies come from AppGraph.
            val viewModel = PledgesCacheViewModel(server, AppGraph.get(), RevokeAPledgeUseCase(AppGraph.get<UserApiClient>()), AppGraph.get(), AppGraph.get())
            val pledges = { viewModel.state.stateCurrentValue.listPledges }
            // The first page brings 20 pledges.
            AppLauncher.until(turn = {}) { pledges().size == 20 }
            // Waits for each request to reach the repository before asking for the next page. All
            // seven pages, 140 pledges, are then suspended at once.
            for (page in 1..7) { viewModel.loadNextPage(); AppLauncher.until(turn = {}) { asked.get() == page } }
            // Releases all seven suspended answers together.
            answer.complete(Unit)
            AppLauncher.until(what = { pledges().size }, turn = {}) { pledges().size == 160 }
            // A size of 160 and a set of 160 distinct ids together mean that no page was lost or
            // listed twice.
            assertEquals((0 until 160).map { "$it" }.toSet(), pledges().map { it?.pledgeId }.toSet())
        }
    }

    @Test
    fun thePhoneBillButtonPaysTheBillFromTheAvailableBalance() {
        // a user with a GB phone number, signed in as the app's login does
        val machine = TestBackend.post("api-prod-identity.example/machine/token", mapOf("clientId" to "test", "clientSecret" to "test"))
        val me = TestBackend.post("api.backend.example/eightusersapi/v9/citizens", mapOf("emailAddress" to "billpayer@mail.example",
            "password" to "secret-1", "firstName" to "Bill", "phoneNumber" to mapOf("countryCode" to "+44", "number" to "7700900123", "regionCode" to "GB")),
            machine["accessToken"] as String)["id"] as String
        val session = TestBackend.login("billpayer@mail.example", "secret-1")
        @Suppress("UNCHECKED_CAST")
        AppGraph.get<IPreferencesInteractor>().scopesList = session["scopes"] as List<String>
        AppGraph.get<com.selvatec.android.network.SessionTokenService>().setLoggedInUser(
            session["accessToken"] as String, (session["expiresIn"] as Double).toInt(), session["refreshToken"] as String)
        // 2000 cents become available, shown as 20.00.
        wallet.earn(me, 2000)
        wallet.clear(me)
        assertTrue(AppLauncher.launch() is SponsorTree)

        val walletActivity = openWallet()
        until { AppLauncher.visibleTexts(walletActivity).any { "20.00" in it } }
        // The phone bill button starts the bill screen, and its intent is then opened here.
        AppLauncher.tap(walletActivity.findViewById(R.id.eeButton))
        val intent = shadowOf(walletActivity).nextStartedActivity
        val activity = open(PayMyEEBillStartActivity::class.java, intent)
        val viewModel = ViewModelProvider(activity)[PayMyEEBillViewModel::class.java]
        val state = { viewModel.stateWrapper.stateCurrentValue }
        // Waits for the bill screen to load the full 20.00 balance.
        until { viewModel.getPayoutAmount() == 20.0 }
        viewModel.requestPayout(12.0)
        until { state().eventName == PayoutEvent.Success }
        // 2000 − 1200 leaves 800 cents.
        assertEquals(800L, wallet.of(me).available)
        viewModel.requestPayout(9.0)
        // 9.00 is more than the 8.00 left, so the backend answers insufficient funds.
        until { state().eventName == PayoutEvent.ErrorShown }
        assertEquals(AppResources.string.InsufficientFunds, state().errorMessage)
    }

    @Test
    fun aPayoutFromTheWalletGoesThroughTheCodeTheFeesAndTheGotPaidScreenToThePlayReview() {
        val me = AppGraph.signIn("reviewer@mail.example")
        // The profile flags let the account pass the phone-verified and PayPal-email checks
        // without going through those screens.
        TestBackend.backend.users.account(me)!!.profile.putAll(mapOf("isPhoneNumberVerified" to true, "paypalEmail" to "reviewer@paypal.example"))
        wallet.earn(me, 2000)
        wallet.clear(me)
        // what the sign-up leaves for a new user
        AppGraph.get<IPreferencesInteractor>().showReviewPrompt = true
        assertTrue(AppLauncher.launch() is SponsorTree)
        // Log messages can come from other threads, so the list is guarded by its own lock.
        val logged = mutableListOf<String>()
        val log = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logged) { logged += message } }
        }
        Timber.plant(log)
        try {
            val walletActivity = openWallet()
            val screen = shadowOf(walletActivity)
            until { AppLauncher.visibleTexts(walletActivity).any { "20.00" in it } }
            AppLauncher.tap(walletActivity.findViewById(app.resources.ResourceIds.pay_out))
            // the one-time code screen texts a code; typed in, it answers OK, which opens pay-me-now
            val otpIntent = screen.nextStartedActivity
            val otp = open(OtpVerificationScreen::class.java, otpIntent)
            until { TestBackend.backend.onboarding.sentSms[me] != null }
            // Takes the last six characters of the text message as the code.
            val code = TestBackend.backend.onboarding.sentSms.getValue(me).takeLast(6)
            listOf(R.id.code0, R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5)
                .forEachIndexed { i, id -> otp.findViewById<EditText>(id).setText(code[i].toString()) }
            // Verify takes the resend button's place once all six digits are in
            until { otp.findViewById<View>(R.id.verify_btn).run { isShown && width > 0 } }
            AppLauncher.tap(otp.findViewById(R.id.verify_btn))
            until { shadowOf(otp).resultCode == Activity.RESULT_OK }
            // The OTP result is handed to the wallet by hand. The wallet then starts pay-me-now,
            // picked up on the next line.
            screen.receiveResult(otpIntent, Activity.RESULT_OK, null)
            val payIntent = screen.nextStartedActivity
            val pay = open(PayMeNowStartActivity::class.java, payIntent)
            val shown = { AppLauncher.visibleTexts(pay) }
            // GBP's fee, 2 percent, on the preset 1.00
            until { "-£0.02" in shown() && shown().any { "20.00" in it } }

            // the amount screen: under the minimum, over the balance, then 10.00
            AppLauncher.tap(pay.findViewById(R.id.customAmountView))
            until { pay.findViewById<EditText>(R.id.custom_amount)?.run { isShown && width > 0 } == true }
            val amount = pay.findViewById<EditText>(R.id.custom_amount)
            val error = { pay.findViewById<TextView>(R.id.error_message).text.toString() }
            amount.setText("0.50")
            // The minimum text is built with the locale's format of 1.0.
            assertEquals(pay.getString(AppResources.string.minimum_payout, "1.0".formatNumberBasedOnLocale()), error())
            amount.setText("25")
            // 25 is over the 20.00 balance.
            assertEquals(pay.getString(AppResources.string.cannot_exceed_available_balance_in_payout), error())
            amount.setText("10")
            AppLauncher.tap(pay.findViewById(R.id.enter_custom_continue))
            until { pay.findViewById<View>(R.id.confirmPaymentBtn)?.run { isShown && width > 0 } == true }
            // 10.00 × 0.02 = 0.20 fee and 9.80 received.
            assertTrue(shown().toString(), "£0.20" in shown() && "£9.80" in shown())

            AppLauncher.tap(pay.findViewById(R.id.confirmPaymentBtn))
            until { shown().any { "You paid yourself" in it && "10.00" in it } && (pay.findViewById<View>(R.id.close_pay_me)?.width ?: 0) > 0 }
            // The payout took 1000 of the 2000 cents.
            assertEquals(1000L, wallet.of(me).available)
            AppLauncher.tap(pay.findViewById(R.id.close_pay_me))
            until { pay.isFinishing }
            // Passes pay-me-now's result code back to the wallet, which then shows the review
            // dialog.
            screen.receiveResult(payIntent, shadowOf(pay).resultCode, null)
            val yes = { DialogBuilder.currentDialog?.takeIf { it.isShowing }?.getButton(android.content.DialogInterface.BUTTON_POSITIVE) }
            until { (yes()?.width ?: 0) > 0 }
            AppLauncher.tap(yes()!!)
            // The review prompt counts as launched once this log line appears.
            until { synchronized(logged) { "Review flow launched" in logged } }
            // The prompt flag set before launch is read back as false after the review.
            assertEquals(false, AppGraph.get<IPreferencesInteractor>().showReviewPrompt)
        } finally {
            // Removes the tree and the shared dialog reference even when an assertion fails, so
            // later tests in the class do not see them.
            Timber.uproot(log)
            DialogBuilder.currentDialog = null
        }
    }

    @After
    fun stopScreens() {
        // Tears the screens down newest first. Each teardown is wrapped in runCatching, so one
        // that throws does not keep the others from stopping.
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    companion object {
        /**
         * One backend serves the whole class. It starts before the first test and stops after the
         * last.
         */
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
