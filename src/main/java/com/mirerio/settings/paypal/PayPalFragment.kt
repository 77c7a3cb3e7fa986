/*
 * Shows and manages the user's PayPal payout connection inside the settings flow. The shared view
 * model's profile decides whether the connected or disconnected layout is shown. Its UI state
 * stream drives the progress indicator, error toasts and the one-shot Connected and Deleted
 * events. Connecting first launches an OTP verification activity, and only a RESULT_OK result
 * continues to onConnectClick. When the host SettingsActivity was opened through the PayPal
 * deeplink, both the on-screen back button and system back finish that activity with RESULT_OK
 * instead of popping navigation.
 */
package com.mirerio.settings.paypal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import com.welledor.sdk.R
import app.ui.binding.PayPalBinding
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.otpVerification.OtpVerificationScreen
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.OTPTimestampHelper
import com.selvatec.android.utils.OTPTimestampScreenEnum
import com.selvatec.android.utils.widgets.contactSupportDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import java.lang.ref.WeakReference

class PayPalFragment : BaseNavHostFragment() {
    companion object {
        private const val VIA_EMAIL = "via email"
        const val VIA_TEXT = "via text"
        private const val CONNECT_PAYPAL_TAG = "connect paypal"
        private const val WRONG_VERIFICATION_CODE = 380
        private const val VERIFICATION_CODE_TIME = 390
        private const val VERIFICATION_TRIES_LIMIT = 410
        private const val PAYPAL = "change-paypal-email"
    }

    private var binding: PayPalBinding by ResettableReference(ref)
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so the UI state and
     * profile outlive this fragment's view.
     */
    private val viewModel: PayPalViewModel by sharedViewModel()
    private lateinit var editSettingsWithOtop: ActivityResultLauncher<Intent>
    /**
     * Stays false until the first onResume, so that resume skips the refresh because the
     * collectors started in onViewCreated already deliver the initial profile.
     */
    private var skipRefreshInitFirstTime = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PayPalBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // On later resumes, the cached profile is re-applied only when the UI state differs from a
        // default PayPalUiState. For example, returning from the OTP screen after an event was set
        // re-runs profileLoaded. The first resume only sets the flag.
        if (viewModel._uiState.stateCurrentValue != PayPalUiState() && skipRefreshInitFirstTime)
            viewModel.myProfile.value.data?.let {
                profileLoaded(it)
            }
        else
            skipRefreshInitFirstTime = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        OTPTimestampHelper.setInitializeOTPWalletPayMeNow()
        binding.btnGoBack.setSafeOnClickListener { checkIfCameFromDeepLinkToGoBack() }

        // Registered in onViewCreated, which runs before the fragment reaches STARTED, as
        // registerForActivityResult requires. Any result other than RESULT_OK, such as backing out
        // of the OTP screen, leaves the connection untouched.
        editSettingsWithOtop =
            registerForActivityResult(StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) onConnectClick()
            }

        if ((activity as? SettingsActivity)?.deeplinkType == SettingsDeeplinkType.Paypal) {
            // The callback is owned by the activity's lifecycle, so it keeps intercepting back
            // presses for as long as the activity lives, not just this view.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
            activity?.onBackPressedDispatcher?.addCallback(requireActivity(), callback)
        }
    }

    /**
     * Matches the system back callback above, so both back paths behave the same way under the
     * PayPal deeplink.
     */
    private fun checkIfCameFromDeepLinkToGoBack() {
        if ((activity as? SettingsActivity)?.deeplinkType == SettingsDeeplinkType.Paypal) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            findNavController().popBackStack()
        }
    }

    override fun profileLoaded(userProfile: UserProfile) {
        // Connected and Deleted are one-shot events: each updates the layout and rebinds the
        // sign-in click, then setEventNone clears the event so that a later profile emission falls
        // through to the full initUi.
        if (viewModel._uiState.stateCurrentValue.event == PayPalEvents.Connected) {
            hideProgress()
            connectedPayPalUi(userProfile)
            binding.paypalSignIn.setSafeOnClickListener {
                // Reads the view model's profile at click time rather than the userProfile passed
                // in, so a verification change made after binding is respected.
                if (viewModel.myProfile.value.data!!.hasVerifiedAccount()) askForOtpPaypal()
                else contactSupportDialog(WeakReference(requireActivity()))
            }
            viewModel.setEventNone()

        } else if (viewModel._uiState.stateCurrentValue.event == PayPalEvents.Deleted) {
            hideProgress()
            showTopToast(
                success = false,
                message = getString(R.string.disconnect_paypal_message)
            )
            disconnectedPayPalUi()
            binding.paypalSignIn.setOnClickListener {
                if (viewModel.myProfile.value.data!!.hasVerifiedAccount()) askForOtpPaypal()
                else contactSupportDialog(WeakReference(requireActivity()))
            }
            viewModel.setEventNone()
        } else {
            initUi(userProfile)
        }
    }

    private fun initViewModel() {
        viewModel._uiState.stateFlow.subscribeToStateG(viewLifecycleOwner) { state ->

            if (state.event == PayPalEvents.None) {
                hideProgress()

            } else if (state.event == PayPalEvents.ShowProgress) {
                showProgress(R.string.please_wait)

            } else if (state.event == PayPalEvents.Error) {
                hideProgress()
                showTopToast(
                    success = true,
                    message = getString(R.string.alert_app_connection_problem)
                )

            } else if (state.event == PayPalEvents.BottomSheedDismissing) {
                viewModel.influencerID?.let { viewModel.setPayPalEmail(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view stops and restarts it on start.
            // collectLatest abandons handling of a profile once a newer one arrives, and emissions
            // without data are ignored.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.myProfile.collectLatest {
                    it.data?.let { profile -> profileObs = profile }
                }
            }
        }
    }


    private fun initUi(profile: UserProfile) {
        // Falls back to "$" when the profile has no currency symbol.
        binding.paypalWarning.text = getString(
            R.string.payout_pay_pal_payout_warning,
            profile.currencySymbol ?: "$"
        )

        checkPaypalStatus(profile)

        // This listener captures the profile given to initUi, so its verification check reflects
        // that snapshot until the UI is initialised again.
        binding.paypalSignIn.setOnClickListener {
            if (profile.hasVerifiedAccount()) askForOtpPaypal()
            else contactSupportDialog(WeakReference(requireActivity()))
        }

        binding.paypalSignOut.setOnClickListener { viewModel.deletePayPalEmail() }
    }

    private fun checkPaypalStatus(profile: UserProfile) {
        // An empty email, or the literal text "null", selects the disconnected layout. Otherwise
        // the connected layout is filled from the view model's current profile, not the parameter.
        if (profile.paypalEmail.isEmpty() || profile.paypalEmail == "null") disconnectedPayPalUi()
        else connectedPayPalUi(viewModel.myProfile.value.data!!)
    }

    private fun connectedPayPalUi(profile: UserProfile) {
        binding.paypalEmail.text = profile.paypalEmail
        binding.connectedPaypalAccount.show()
        binding.paypalDescription.text =
            getString(R.string.payout_pay_pal_description_while_connected)
        binding.paypalSignIn.hide()
        binding.paypalSignOut.show()
    }

    private fun disconnectedPayPalUi() {
        binding.connectedPaypalAccount.hide()
        binding.paypalDescription.text = getString(R.string.payout_pay_pal_description)
        binding.paypalSignIn.show()
        binding.paypalSignOut.hide()
    }

    /**
     * Reached only after the OTP activity returns RESULT_OK. With no account on file it opens the
     * connect sheet; with one, it deletes the stored email, so the same verification path serves
     * both connecting and removing.
     */
    private fun onConnectClick() {
        OTPTimestampHelper.setInitializeOTPPaypalConnect()
        if (payPalAccountIsEmpty()) {
            val connectPayPalBottomSheet = ConnectPayPalBottomSheet()
            connectPayPalBottomSheet.show(
                requireActivity().supportFragmentManager,
                CONNECT_PAYPAL_TAG
            )
        } else viewModel.deletePayPalEmail()
    }

    /**
     * The literal text "null" also counts as no account, as well as an empty email.
     */
    private fun payPalAccountIsEmpty(): Boolean =
        viewModel.myProfile.value.data!!.paypalEmail.isEmpty() || viewModel.myProfile.value.data!!.paypalEmail == "null"


    // Launches the OTP verification screen before a PayPal change
    private fun askForOtpPaypal() {
        // The WalletPayMeNow key is used both to compute the action timestamp and, by its name, to
        // tell the OTP screen which screen asked, with the code sent via text in PayPal mode.
        val screenEnum = OTPTimestampScreenEnum.WalletPayMeNow
        val actionTimestamp = OTPTimestampHelper.actionsAboutTimestampOnActiveView(screenEnum)
        editSettingsWithOtop.launch(
            OtpVerificationScreen.newInstance(
                context = requireActivity(),
                destination = PAYPAL,
                method = VIA_TEXT,
                seconds = actionTimestamp,
                otpTimestampScreen = screenEnum.name
            )
        )
    }
}
