/*
 * Runs the settings screen that links or unlinks a Google account, with one button that switches
 * between a connect action and a disconnect action. Connecting opens an OTP screen, then a Google
 * one-tap sign-in, and passes the resulting token to the shared view model. The view model's state
 * then carries an event, which the handler turns into a toast and a new button binding.
 * Disconnecting navigates to a separate fragment when a password exists; otherwise a dialog leads
 * through an OTP screen to the new-password screen. A static flag on SettingsActivity, read in
 * onResume, switches the button back to connect.
 */
package com.mirerio.settings.connectedAccounts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.mirerio.settings.SettingsActivity
import com.welledor.sdk.R
import app.ui.binding.ConnectedAccountsBinding
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.newPassword.ISetPassword
import com.selvatec.android.ui.newPassword.NewPasswordActivity
import com.selvatec.android.ui.otpVerification.OtpVerificationScreen
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.GoogleSignInService
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.OTPTimestampHelper
import com.selvatec.android.utils.OTPTimestampScreenEnum
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class ConnectedAccountsFragment : BaseNavHostFragment(), ISetPassword {

    /**
     * These values are passed as phoneLocal to the OTP screen, and each one matches one of the two
     * OTP flows started below.
     */
    companion object {
        const val GOOGLE_OTP = "connect-google"
        const val SET_PASSWORD = "set-password"
    }

    private var binding: ConnectedAccountsBinding by ResettableReference(ref)
    internal val viewModel: ConnectedAccountsViewModel by sharedViewModel()
    /**
     * Seeded from state in setUpUi and set to true after a successful new-password result. It
     * decides whether tapping disconnect navigates away or shows the set-password dialog.
     */
    var hasPassword = false
    /**
     * The lateinit launchers must be registered by initLaunchers before any launch call, or
     * accessing them throws.
     */
    override lateinit var otpLauncherIfNoPassword: ActivityResultLauncher<Intent>
    override lateinit var newPasswordLauncher: ActivityResultLauncher<Intent>
    private lateinit var connectOtp: ActivityResultLauncher<Intent>

    /**
     * The provider reads the view model's current state at handling time, not when the handler is
     * built.
     */
    private val eventHandler = EventsHandler {
        connAccEvents { viewModel.state.stateCurrentValue }
    }

    private fun EventsHandler.connAccEvents(stateProvider: () -> ConnectedAccountsState) {
        val state: ConnectedAccountsState by Inject(stateProvider)
        set(ConnectedAccountEvents.GoogleCouldNotConnect::class) {
            // On failure the button is bound back to the connect flow, so a retry starts again
            // from the OTP step.
            hideProgress()
            showTopToast(true, getString(R.string.error_connected))
            binding.connectOrDisconnectGoogle.setSafeOnClickListener { launchConnectOtp() }
            // Clears the event once it has been handled.
            viewModel.setEventNone()
        }
        set(ConnectedAccountEvents.GoogleConnected::class) {
            showTopToast(false, getString(R.string.your_account_has_been_linked_successfuly))
            binding.connectOrDisconnectGoogle.text = getString(R.string.disconnect)
            hideProgress()
            // Applies the same rule as setUpUi: disconnecting needs a password, and without one
            // the user is offered the set-password flow.
            binding.connectOrDisconnectGoogle.setSafeOnClickListener {
                if (hasPassword)
                    launchDisconnectOtp()
                else
                    showDialogToGoAndSetPassword(
                        title = getString(R.string.disconnect_google_account),
                        subtitle = getString(R.string.disconenct_alert_message),
                        cancelButtonText = R.string.cancel_action,
                        continueButtonText = R.string.continue_action,
                    )
            }
            viewModel.setEventNone()
        }

    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before it is acted on, so a later resume does not repeat the switch
        // to the connect state.
        if (SettingsActivity.SET_RESULT) {
            SettingsActivity.SET_RESULT = false
            setAccountDisconect()
        }
    }

    private fun initLaunchers() {
        // Each callback acts only on RESULT_OK, so a cancelled screen changes nothing.
        otpLauncherIfNoPassword = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A verified OTP stores the password-flow timestamp, then chains straight into the
                // new-password screen.
                OTPTimestampHelper.setInitializeOTPGoogleAccountPassword()
                newPasswordLauncher.launch(NewPasswordActivity.newIntent(requireActivity()))
            }
        }
        connectOtp = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A verified OTP stores the connect-flow timestamp before Google sign-in starts.
                OTPTimestampHelper.setInitializeOTPGoogleAccountConnect()
                requestGoogleSignup()
            }
        }
        newPasswordLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showTopToast(false, getString(R.string.your_password_was_created))
                hasPassword = true
            }
        }
    }

    /**
     * Progress is shown before sign-in starts. The success callback gets a token, shows progress
     * again and hands the token to the view model. The failure callback only hides progress.
     */
    private fun requestGoogleSignup() {
        showProgress(R.string.please_wait)
        GoogleSignInService.oneTapSignIn(
            requireContext(),
            { token -> showProgress(R.string.please_wait); viewModel.connectGoogleAcount(token) },
            { hideProgress() })
    }

    /**
     * Notifies the view model first, then relabels the button and rebinds it to the connect flow.
     */
    private fun setAccountDisconect() {
        viewModel.sendDisconnectEvent()
        binding.connectOrDisconnectGoogle.setText(getString(R.string.try_to_connect))
        binding.connectOrDisconnectGoogle.setSafeOnClickListener { launchConnectOtp() }
    }

    private fun setUpCLickListeners() {
        binding.upBar.setClickListenerGoBack {
            // Back navigation targets the settings fragment destination.
            safeBackNavigation(com.mirerio.settings.R.id.settingsFragment)
        }
    }

    /**
     * Example: with isGoogleConnected true and isPasswordSet false, the button shows the
     * disconnect text, and a tap opens the set-password dialog instead of navigating.
     */
    private fun setUpUi(state: ConnectedAccountsState) {
        hasPassword = state.isPasswordSet
        if (state.isGoogleConnected) {
            binding.connectOrDisconnectGoogle.setSafeOnClickListener {
                if (hasPassword)
                    launchDisconnectOtp()
                else
                    showDialogToGoAndSetPassword(
                        title = getString(R.string.disconnect_google_account),
                        subtitle = getString(R.string.disconenct_alert_message),
                        cancelButtonText = R.string.cancel_action,
                        continueButtonText = R.string.continue_action,
                    )
            }
        } else
            binding.connectOrDisconnectGoogle.setSafeOnClickListener { launchConnectOtp() }
        binding.connectOrDisconnectGoogle.text =
            getString(if (state.isGoogleConnected) R.string.disconnect else R.string.try_to_connect)
    }

    private fun setUpViewModel() {
        // Every state emission passes its events to the handler, which dispatches on the event's
        // class.
        viewModel.state.subscribeToState(this) { state -> eventHandler.handleEvent(state.events) }
    }

    internal fun launchConnectOtp() {
        val screen = OTPTimestampScreenEnum.GoogleAccountConnect
        // The helper supplies the timestamp for this screen, and that timestamp is forwarded to
        // the OTP screen along with the screen's name as its tag.
        val timestamp = OTPTimestampHelper.actionsAboutTimestampOnActiveView(screen)
        connectOtp.launch(
            OtpVerificationScreen.newInstance(
                context = requireActivity(),
                destination = GOOGLE_OTP,
                method = "via text",
                seconds = timestamp,
                otpTimestampScreen = screen.name
            )
        )
    }

    /**
     * Reached only when hasPassword is true.
     */
    internal fun launchDisconnectOtp() {
        safeNavigation(com.mirerio.settings.R.id.action_connectedAccountsFragment_to_disconnectAccountFragment)
    }

    override fun launchSetPasswordOtp() {
        val screen = OTPTimestampScreenEnum.GoogleAccountPassword
        // Same pattern as launchConnectOtp, but the result goes to otpLauncherIfNoPassword, which
        // continues to the new-password screen.
        val timestamp = OTPTimestampHelper.actionsAboutTimestampOnActiveView(screen)
        otpLauncherIfNoPassword.launch(
            OtpVerificationScreen.newInstance(
                context = requireActivity(),
                destination = SET_PASSWORD,
                method = "via text",
                seconds = timestamp,
                otpTimestampScreen = screen.name
            )
        )
    }

    override fun showDialogToGoAndSetPassword(
        title: String,
        subtitle: String,
        cancelButtonText: Int,
        continueButtonText: Int
    ) {
        // Any error while building the dialog is caught and printed rather than propagated.
        // Continue starts the set-password OTP flow, and cancel does nothing.
        try {
            DialogBuilder.showAlertDialog(
                -1,
                requireActivity(),
                title,
                false,
                true,
                subtitle,
                cancelButtonText,
                continueButtonText,
                { launchSetPasswordOtp() },
                {})
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers are registered once per fragment, before any click handler can call launch on them.
        initLaunchers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is held through ResettableReference, and its root becomes the fragment's
        // view.
        binding = ConnectedAccountsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewModel()
        // The UI is drawn from the current state right away, without waiting for an event.
        setUpUi(viewModel.state.stateCurrentValue)
        binding.upBar.setTextTitle(getString(R.string.connected_accounts))
        setUpViewModel()
        setUpCLickListeners()
    }
}
