/*
 * Shows the user's wallet: balances, the pay-out and donate actions, an animated piggybank, and
 * fallback screens for unsupported countries and failed loads. After onViewCreated sets up the
 * views and launchers, it subscribes to the shared view model. Each state emission's event goes
 * through eventsHandler to the handlers in registerHandlers, which read the current WalletUiState.
 * profileLoaded toggles the supported-country UI and sends LoadData once. A pay-out runs as a
 * chain: OTP screen, then the pay-me-now screen, then a short timer that may open the app-review
 * dialog or the feedback dialog.
 */
package com.selvatec.stage.feed.ui.Wallet

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.extension.goToEditProfile
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.setWebStickerWithFailure
import com.selvatec.android.extension.show
import com.selvatec.android.extension.textWithSymbol
import com.selvatec.android.navigationManager.NavigateToSettingsInvite
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToGetInTouch
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.shimmerComponents.ShimmerWalletWithAnimation
import com.selvatec.android.ui.components.upBarBackButtonCases.TopBarLayout
import com.selvatec.android.ui.otpVerification.OtpVerificationScreen
import com.selvatec.android.ui.theme.bodyText
import com.selvatec.android.ui.theme.secondaryColor
import com.selvatec.android.ui.theme.selectedRadioButton
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.JsonUtils
import com.selvatec.android.utils.OTPTimestampHelper
import com.selvatec.android.utils.OTPTimestampScreenEnum
import com.selvatec.android.utils.widgets.contactSupportDialog
import com.selvatec.stage.feed.ui.Wallet.activePledges.ActivePledgesActivity
import com.selvatec.stage.feed.ui.Wallet.history.APayoutHistory
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowStartActivity
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayMyEEBillStartActivity
import app.binding.WalletBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.resources.ResourceIds
import timber.log.Timber
import java.lang.ref.WeakReference

class WalletFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so its state and flags
     * are shared with that activity and outlive this fragment's view.
     */
    private val viewModel: WalletViewModel by activityViewModel()

    /**
     * Assigned in onCreateView. Every other member reads it without a check, so code that touches
     * views must only run while the view exists.
     */
    private var binding: WalletBinding by ResettableReference(getRef())
    /**
     * Coroutine that loads the remote piggybank sticker. It runs on its own Main scope, not on a
     * lifecycle scope, so this class cancels it before relaunching and again in onDestroy.
     */
    private var countdownJob: Job? = null
    /**
     * Makes sure LoadData is sent only on the first profileLoaded call for this fragment instance.
     * Later profile updates only change visibility.
     */
    private var firstTime = true

    /**
     * All three launchers are set in setUpActivityLaunchers and cleared in onDestroyView. Callers
     * use ?.launch, so a tap after clearing does nothing.
     */
    private var payMeNowLauncher: ActivityResultLauncher<Intent>? = null
    private var refreshLauncher: ActivityResultLauncher<Intent>? = null
    private var otpLauncher: ActivityResultLauncher<Intent>? = null

    // Short delay after a successful payout before possibly asking for a review
    private val refreshCountdown by lazy {
        // A 10 ms timer with a 10 ms interval, so onFinish runs about 10 ms after start() on the
        // main thread, outside the activity-result callback that started it. Because it is lazy,
        // the same instance is reused and restarted on each successful result.
        object : CountDownTimer(10L, 10L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                cancel()
                // showEnjoyingAppDialog sets this flag to false before showing anything. A later
                // payout therefore does not prompt again unless the view model sets the flag back.
                if (viewModel.shouldShowReviewPrompt()) {
                    showEnjoyingAppDialog()
                }
            }
        }
    }

    /**
     * Registers the event handlers once, when the fragment is constructed. The provider lambda
     * reads the view model's current state only when a handler runs, not at registration time.
     */
    private val eventsHandler = EventsHandler {
        registerHandlers(this) {
            viewModel.uiState.stateCurrentValue
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WalletBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Nothing else cancels this job, because its scope is not tied to the fragment.
        countdownJob?.cancel()
        countdownJob = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The next onViewCreated registers fresh launchers through setUpActivityLaunchers.
        payMeNowLauncher = null
        refreshLauncher = null
        otpLauncher = null
        super.onDestroyView()
    }

    private fun setUpActivityLaunchers() {
        // Every callback first restores the activity's transition animation. After PayPal,
        // onPaypalReturned is always called, but the review timer starts only on RESULT_OK.
        payMeNowLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                (activity as BaseActivity).setTransitionAnimation()
                viewModel.onPaypalReturned()
                if (result.resultCode == Activity.RESULT_OK) {
                    refreshCountdown.start()
                }
            }
        // A verified OTP stamps the wallet pay-me-now timestamp, then opens the pay-me-now screen.
        // It passes the profile's supported-country flag, or false if no profile is loaded.
        otpLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                (activity as BaseActivity).setTransitionAnimation()
                if (result.resultCode == Activity.RESULT_OK) {
                    OTPTimestampHelper.setInitializeOTPWalletPayMeNow()
                    payMeNowLauncher?.launch(
                        PayMeNowStartActivity.createIntent(
                            requireActivity(),
                            viewModel.myProfile.value.data?.isInSupportedCountry ?: false
                        )
                    )
                    // Marks the wallet data stale, so that onResume, on returning from the payout
                    // flow, refetches balances from the network.
                    viewModel.invalidateWalletCaches()
                }
            }
        // On RESULT_OK this schedules the same review check as a completed payout.
        refreshLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                (activity as BaseActivity).setTransitionAnimation()
                if (result.resultCode == Activity.RESULT_OK) {
                    refreshCountdown.start()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // The fragment must be hosted by WalletActivity, because this cast throws otherwise.
        val walletActivity = activity as WalletActivity
        // Refetches only when three things hold: the activity is visible, the cache was
        // invalidated (by the OTP flow, donate or pull-to-refresh), and the loaded profile is in a
        // supported country. With no profile loaded, nothing is fetched here.
        if (walletActivity.isActivityVisible.get() && viewModel.isWalletCacheInvalid()) {
            val profile = viewModel.myProfile.value.data
            if (profile != null && profile.isUserInSupportedCountry()) {
                viewModel.refreshWalletFromNetwork()
            }
        }
        // Restarts the piggybank animation on every resume, whether it came from the remote
        // sticker or the bundled asset.
        binding.piggybankIv.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compose content for the shimmer is set before the shimmer is shown at the end of this
        // method. The view-model subscription comes last, so the handlers find the listeners,
        // launchers and piggybank already configured. The shimmer stays visible until
        // showPayButtons, a Stop event or showNoCountry hides it.
        setUpShimmerView()
        setUpClickListeners()
        setUpUi()
        setUpActivityLaunchers()
        setUpPiggybank()
        setUpViewModel()
        binding.shimmerViewWallet.show()
    }

    override fun profileLoaded(profile: UserProfile) {

        // A null isInSupportedCountry counts as unsupported. In that case nothing is changed here,
        // and the no-country screen is left to the Pause event.
        if (profile.isInSupportedCountry == true) {
            binding.payButtons.show()
            binding.noCountryStub.hide()
            binding.noCountryRefresher.hide()
            hideWalletSpinners()

            // This view may not be in the hierarchy yet, so the lookup is checked before hiding
            // it.
            if (binding.root.findViewById<View>(ResourceIds.noSupportedCountry) != null) {
                binding.root.findViewById<View>(ResourceIds.noSupportedCountry).hide()
            }
            showProfileBanner(profile)
        }

        if (firstTime) {
            firstTime = false
            // The initial load is sent even when the country is unsupported. The view model's
            // reply then arrives as a later event.
            viewModel.handleEvent(WalletEvent.LoadData(profile))
        }
    }

    private fun showProfileBanner(profile: UserProfile) {
        // The entry button is re-bound each time the banner is shown. setSafeOnClickListener
        // replaces the view's listener, so the bindings do not stack.
        if (shouldShowOnboarding(profile)) {
            binding.topBannerHolder.show()
            binding.entryButton.setSafeOnClickListener {
                requireActivity().startActivity(requireContext().goToEditProfile())
            }
        } else {
            binding.topBannerHolder.hide()
        }
    }

    private fun registerHandlers(
        handler: EventsHandler,
        stateProvider: () -> WalletUiState
    ) {
        // state is delegated to Inject over the provider, which reads
        // viewModel.uiState.stateCurrentValue.
        val state: WalletUiState by Inject(stateProvider)
        handler.set(WalletEvent.Start::class) {
            // Start and Dispose both render the balances. Dispose also resets the event to none,
            // so a re-delivered state does not render again through this handler.
            updateBalances(state)
        }
        handler.set(WalletEvent.Pause::class) {
            // Pause is the unsupported-country path. It stops the no-country pull spinner,
            // switches to the no-country screen and clears the event.
            binding.noCountryRefresher.isRefreshing = false
            showNoCountry()
            viewModel.setEventNone()
        }
        handler.set(WalletEvent.Stop::class) {
            // An errorString of -1 means there is no specific message, so the no-internet view is
            // shown instead. Otherwise the toast appears only while the fragment is visible. In
            // both branches the shimmer and both pull spinners are cleared.
            if (state.errorString != -1) {
                if (isVisible)
                    Toast.makeText(
                        requireContext().applicationContext,
                        getString(state.errorString),
                        Toast.LENGTH_SHORT
                    ).show()
            } else {
                showNoInternet()
            }
            binding.shimmerViewWallet.hide()
            binding.noCountryRefresher.isRefreshing = false
            binding.walletRefresher.isRefreshing = false
        }
        handler.set(WalletEvent.Dispose::class) {
            updateBalances(state)
            viewModel.setEventNone()
        }
    }

    private fun setUpPiggybank() {
        val piggybankIv = binding.piggybankIv
        try {
            // An empty remote lottie falls back to the bundled asset. A key that Color.parseColor
            // cannot parse throws IllegalArgumentException, which the catch below turns into the
            // same fallback.
            if (viewModel.piggyLottie.isNotEmpty()) {
                if (viewModel.piggyKey.isNotEmpty()) {
                    piggybankIv.setBackgroundColor(Color.parseColor(viewModel.piggyKey))
                }
                countdownJob?.cancel()
                countdownJob = CoroutineScope(Dispatchers.Main).launch {
                    // The lambda is the failure callback, so a sticker that fails to load is
                    // replaced by the bundled animation.
                    piggybankIv.setWebStickerWithFailure(viewModel.piggyLottie, viewModel.piggyLottie) {
                        loadPiggybank(piggybankIv)
                    }
                }
                countdownJob?.start()
            } else {
                loadPiggybank(piggybankIv)
            }
        } catch (e: Exception) {
            loadPiggybank(piggybankIv)
        }
    }

    private fun setUpShimmerView() {
        binding.shimmerViewWallet.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Placeholder shown while the wallet data loads.
            setContent {
                ShimmerWalletWithAnimation()
            }
        }
    }

    private fun setUpClickListeners() {
        // Pull-to-refresh on either layout runs reloadProfile. The wallet spinner is cleared on
        // the next state emission in setUpViewModel.
        binding.walletRefresher.setOnRefreshListener {
            reloadProfile()
        }
        binding.noCountryRefresher.setOnRefreshListener {
            binding.noCountryRefresher.isRefreshing = true
            reloadProfile()
        }
        // Opens payout history with 0 as the second argument. The impact and donated rows pass 1
        // through openHistory.
        binding.earnedDetails.setSafeOnClickListener {
            val launcher = (activity as WalletActivity).transitionLauncher
            launcher?.launch(
                Intent(
                    APayoutHistory.createIntent(
                        requireActivity(),
                        0
                    )
                )
            )
        }
        binding.totalImpact.setSafeOnClickListener {
            openHistory()
        }
        binding.donatedDetails.setSafeOnClickListener {
            openHistory()
        }
        binding.payOut.setSafeOnClickListener {
            loadPayOutOrOtp()
        }
        binding.payForward.setSafeOnClickListener {
            openWebDonate()
        }
        binding.eeButton.setSafeOnClickListener {
            startActivity(
                Intent(requireContext(), PayMyEEBillStartActivity::class.java)
                    .putExtra("balance", viewModel.uiState.stateCurrentValue.availableTotal.toDoubleOrNull() ?: 0.0)
            )
        }
        binding.pledgedFundsInfo.setUpComposeFromBinding {
            val ctx = LocalContext.current
            // remember builds the annotated string once per composition, not on every
            // recomposition. The context is captured from LocalContext for the string lookups.
            val text = remember {
                buildAnnotatedString {
                    val normalText = ctx.getString(R.string.pledge_funds_info_)
                    // Each segment is tagged so that onClick can tell which part was tapped. Only
                    // the active_pledged tag leads anywhere.
                    pushStringAnnotation("normalText", normalText)
                    withStyle(SpanStyle(color = secondaryColor)) {
                        append(normalText)
                    }
                    pop()
                    // The leading newline puts the active pledges link on its own line under the
                    // info text.
                    val activePledges = "\n" + ctx.getString(R.string.active_pledges)
                    pushStringAnnotation("active_pledged", activePledges)
                    withStyle(SpanStyle(color = selectedRadioButton, fontWeight = FontWeight.Bold)) {
                        append(activePledges)
                    }
                    pop()
                }
            }
            ClickableText(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                style = bodyText(),
                onClick = { offset ->
                    text.getStringAnnotations(offset, offset).firstOrNull()?.let {
                        if (it.tag == "active_pledged") {
                            val launcher = (activity as WalletActivity).transitionLauncher
                            launcher?.launch(
                                Intent(
                                    ActivePledgesActivity.createIntent(
                                        requireActivity()
                                    )
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    private fun openHistory() {
        val launcher = (activity as WalletActivity).transitionLauncher
        launcher?.launch(
            Intent(
                APayoutHistory.createIntent(
                    requireActivity(),
                    1
                )
            )
        )
    }

    /**
     * Reads the five totals from the given state and renders them. The prompt label changes when
     * nothing is available but more than 0.1 is pending. For example, available 0 and pending 2.5
     * show pledge_or_donate, while available 0 and pending 0.05 show
     * give_to_charity_and_community.
     */
    private fun updateBalances(walletState: WalletUiState) {
        val availableTotal = walletState.availableTotal
        val pendingTotal = walletState.pendingTotal
        val earnedTotal = walletState.earnedTotal
        val donatedTotal = walletState.donatedTotal
        val supportedCountry = walletState.pledgeTotal

        try {
            binding.pledgeAmount.text =
                if (availableTotal.toDouble() == 0.0 && pendingTotal.toDouble() > 0.1) {
                    getString(R.string.pledge_or_donate)
                } else {
                    getString(R.string.give_to_charity_and_community)
                }

            NavigationEvent.trackNavigateToWallet(
                availableTotal.toDouble(),
                pendingTotal.toDouble(),
                earnedTotal.toDouble(),
                donatedTotal.toDouble(),
                supportedCountry.toDouble()
            )
        } catch (e: NumberFormatException) {}

        val formattedAvailable = availableTotal.formatNumberBasedOnLocale()
        val formattedPending = pendingTotal.formatNumberBasedOnLocale()
        val formattedEarned = earnedTotal.formatNumberBasedOnLocale()
        val formattedDonated = donatedTotal.formatNumberBasedOnLocale()
        val formattedSupportedCountry = supportedCountry.formatNumberBasedOnLocale()

        binding.totalPayout.text = getString(R.string.payout_main_balance, formattedAvailable)
        // The incoming amount shows the supportedCountry total, in the same balance format as the
        // other amounts.
        binding.vIncomingAmount.text =
            getString(R.string.payout_main_balance, formattedSupportedCountry)
        binding.totalPending.text = getString(R.string.payout_main_balance, formattedPending)
        binding.totalEarned.text = formattedEarned
        binding.totalDonated.text = formattedDonated

        // Hides the shimmer, stops both pull spinners and reveals the wallet content. Because of
        // this, every rendered balance ends loading.
        showPayButtons()
    }

    private fun loadPayOutOrOtp() {
        // A low balance only shows the warning, with DEFAULT_AMOUNT and the currency symbol.
        // Without a loaded profile nothing happens. A verified account starts the OTP step, whose
        // success callback opens pay-me-now. Any other account gets the contact-support dialog.
        if (viewModel.isBalanceLow()) {
            showWarning(DEFAULT_AMOUNT, R.string.error_payout_own_invalid_custom_amount_less)
        } else {
            val userProfile = viewModel.myProfile.value.data ?: return
            if (userProfile.hasVerifiedAccount()) {
                val actionsAboutTimestampOnActiveView =
                    OTPTimestampHelper.actionsAboutTimestampOnActiveView(OTPTimestampScreenEnum.WalletPayMeNow)
                otpLauncher?.launch(
                    OtpVerificationScreen.newInstance(
                        requireContext(),
                        "paypal-payout",
                        "via text",
                        seconds = actionsAboutTimestampOnActiveView,
                        otpTimestampScreen = OTPTimestampScreenEnum.WalletPayMeNow.name
                    )
                )
            } else {
                contactSupportDialog(WeakReference(requireContext()))
            }
        }
    }

    private fun openWebDonate() {
        val userProfile = viewModel.myProfile.value.data
        // Falls back to "gb" when no profile or country code is loaded.
        val countryCode = userProfile?.countryCode ?: "gb"
        val url = viewModel.buildDonateUrl(countryCode)
        try {
            // The cache is invalidated before the tab opens, so returning to the fragment triggers
            // a network refresh in onResume. Any exception from building or launching the tab is
            // swallowed.
            viewModel.invalidateWalletCaches()
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        } catch (e: Exception) {
        }
    }

    private fun loadPiggybank(piggybankIv: LottieAnimationView) {
        // Returns early when the fragment is detached. This can happen because the method also
        // runs from the asynchronous sticker-failure callback.
        val context = context ?: return
        val animationString = JsonUtils.getJsonDataFromAsset(
            context,
            "piggybank_transparent.json"
        )
        piggybankIv.setAnimationFromJson(animationString)
        // Loops the bundled animation forever, until the view is destroyed.
        piggybankIv.repeatCount = ValueAnimator.INFINITE
        piggybankIv.playAnimation()
    }

    private fun setUpUi() {
        binding.composeUpBar.setContent {
            // Back closes the whole wallet activity, not just this fragment.
            TopBarLayout(titleId = R.string.wallet, goBackAction = {
                requireActivity().finish()
            })
        }
    }

    private fun reloadProfile() {
        // The cache is invalidated and the style refreshed before the forced reload. If no profile
        // is loaded, only these first two steps run.
        viewModel.invalidateWalletCaches()
        viewModel.refreshWalletStyle(true)
        val profile = viewModel.myProfile.value.data ?: return
        loadWallet(profile)
    }

    private fun loadWallet(profile: UserProfile) {
        viewModel.handleEvent(WalletEvent.ForceRefresh(profile))
    }

    private fun setUpViewModel() {
        // Bound to viewLifecycleOwner, so emissions stop once the view is destroyed. Every
        // emission clears the wallet pull spinner before dispatching its event.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) {
            binding.walletRefresher.isRefreshing = false
            eventsHandler.handleEvent(it.event)
        }
    }

    private fun showNoInternet() {
        // The retry button is looked up only after the stub is shown. Tapping it reloads the
        // wallet if a profile exists, shows the spinner and hides the SMS alert.
        binding.noNoInternetViewStub.show()
        if (binding.root.findViewById<View>(ResourceIds.noInternetView) != null) {
            binding.root.findViewById<View>(ResourceIds.noInternetView).show()
            val retryButton = binding.root.findViewById<View>(ResourceIds.retryButton)
            retryButton.setSafeOnClickListener {
                val profile = viewModel.myProfile.value.data
                profile?.let { loadWallet(it) }
                binding.root.findViewById<View>(ResourceIds.internetSpinner).show()
                binding.smsAlertHolder.hide()
            }
        }
    }

    private fun hideWalletSpinners() {
        // Each lookup is null-checked because these views may not be in the hierarchy. Missing
        // views are skipped.
        if (binding.root.findViewById<View>(ResourceIds.noInternetView) != null) {
            binding.root.findViewById<View>(ResourceIds.noInternetView).hide()
        }
        if (binding.root.findViewById<View>(ResourceIds.internetSpinner) != null) {
            binding.root.findViewById<View>(ResourceIds.internetSpinner).hide()
        }
    }

    private fun showNoCountry() {
        binding.noCountryRefresher.show()
        binding.noCountryStub.show()

        if (binding.root.findViewById<View>(ResourceIds.noSupportedCountry) != null) {
            binding.root.findViewById<View>(ResourceIds.noSupportedCountry).show()
            val inviteButton: TextView? =
                binding.root.findViewById<TextView>(ResourceIds.inviteButtonWallet)
            // Opens the invite settings screen. A null intent from navigate is ignored.
            inviteButton?.setOnClickListener {
                val intent = SDKInternal.navigate(
                    NavigateToSettingsInvite(),
                    WeakReference(requireContext()),
                    NavigationData()
                )
                if (intent != null) {
                    startActivity(intent)
                }
            }
        }
        // Hides the wallet content, spinners, onboarding banner and shimmer, so only the
        // no-country layout remains.
        binding.supportedWalletView.hide()
        hideWalletSpinners()
        binding.topBannerHolder.hide()
        binding.shimmerViewWallet.hide()
    }

    private fun showPayButtons() {
        binding.walletRefresher.isRefreshing = false
        binding.noCountryRefresher.isRefreshing = false
        binding.pmParent.show()
        binding.payButtons.show()
        binding.shimmerViewWallet.hide()
        binding.supportedWalletView.show()
    }

    private fun shouldShowOnboarding(userProfile: UserProfile): Boolean {
        // The banner shows when onboarding or the profile is incomplete, but only in a supported
        // country. For example, onboardingCompleted true, profileCompleted false and a supported
        // country gives true.
        return (!userProfile.onboardingCompleted || !userProfile.profileCompleted) &&
            userProfile.isUserInSupportedCountry()
    }

    private fun showDialog(
        message: String,
        showClose: Boolean,
        positiveText: Int,
        negativeText: Int,
        cancelable: Boolean,
        buttons: Int,
        positive: () -> Unit,
        negative: () -> Unit
    ) {
        try {
            // DialogBuilder takes the negative text before the positive text, and the title is
            // passed as an empty string. requireContext throws when the fragment is detached, and
            // the Throwable catch logs that instead of crashing.
            DialogBuilder.showAlertDialog(
                buttons,
                requireContext(),
                message,
                showClose,
                cancelable,
                "",
                negativeText,
                positiveText,
                positive,
                negative
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun showWarning(amount: String, info: Int) {
        val profile = viewModel.myProfile.value.data
        // Falls back to "$" when no profile is loaded. textWithSymbol combines the symbol with the
        // amount that is inserted into the message.
        val currency = profile?.currencySymbol ?: "$"
        (activity as BaseActivity).showWarning(
            getString(
                info,
                textWithSymbol(currency, amount)
            )
        )
    }

    private fun showEnjoyingAppDialog() {
        viewModel.setShowReviewPrompt(false)
        // "Yes" starts the Play review flow. "Not really" offers the feedback dialog instead.
        showDialog(
            getString(R.string.enjoying_app),
            false,
            R.string.common_yes_exclamation,
            R.string.common_not_really,
            true,
            0,
            { requestReviewFlow() },
            { showFeedbackDialog() }
        )
    }

    /**
     * Uses the Play In-App Review API. The request completes asynchronously, and only a successful
     * request launches the flow. The prompt flag is cleared again once the flow completes. A
     * failed request is only logged.
     */
    fun requestReviewFlow() {
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.d("Request for review info successful ")
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    Timber.d("Review flow launched")
                    viewModel.setShowReviewPrompt(false)
                }
            } else {
                Timber.d("Problem with review flow")
            }
        }
    }

    fun showFeedbackDialog() {
        // "OK" opens the get-in-touch screen through the activity's transition launcher. "No
        // thanks" does nothing.
        showDialog(
            getString(R.string.mind_giving_feedback),
            false,
            R.string.common_ok_sure,
            R.string.common_no_thanks,
            true,
            0,
            {
                (activity as WalletActivity).transitionLauncher?.launch(
                    SDKInternal.navigate(
                        NavigationToGetInTouch(),
                        WeakReference(requireContext()),
                        NavigationData()
                    )
                )
            },
            {}
        )
    }

    companion object {
        /**
         * The amount shown in the low-balance warning, combined with the profile's currency
         * symbol.
         */
        private const val DEFAULT_AMOUNT = "1.00"
    }
}
