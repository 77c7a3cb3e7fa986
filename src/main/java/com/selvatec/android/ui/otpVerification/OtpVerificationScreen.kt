/*
 * Runs a one-time-code check. On open it reads the channel, destination, email and countdown
 * length from the launching Intent, may send a fresh code by email or text, and starts a countdown
 * that controls the resend button. The six digit fields are handled by OtpFieldContainerImpl,
 * whose change callback switches between the verify and resend layouts. Verify passes the
 * assembled code to OtpViewModel, and the activity reacts to the view model's state flow by
 * finishing with RESULT_OK, recording a timestamp, showing an error toast, or clearing local data
 * and logging out. The Koin otpModule is loaded before the view model is first used and unloaded
 * in onDestroy.
 */
package com.selvatec.android.ui.otpVerification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.welledor.sdk.R
import app.ui.binding.OtpVerificationBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.otpField.IOtpFieldContainer
import com.selvatec.android.app.delegations.otpField.OtpFieldContainerImpl
import com.selvatec.android.app.interactors.LogoutHelper
import com.selvatec.android.data.TotpCodeDto
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.precaching.FeedsVideoCache
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.otpVerification.di.otpModule
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.ButtonActiveInactive
import com.selvatec.android.utils.OTPTimestampHelper
import com.selvatec.android.utils.OTPTimestampScreenEnum
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * Implements IOtpFieldContainer by forwarding every member to otpFieldContainer, so otpAsString
 * and paste state come from that implementation.
 */
class OtpVerificationScreen : BaseActivity(), IOtpFieldContainer {

	companion object {
		/**
		 * Error codes matched against the state's error in setUpViewModel; any code not listed
		 * here falls through to the generic new-code toast.
		 */
		private const val WRONG_VERIFICATION_CODE = 380
		private const val VERIFICATION_CODE_TIME = 390
		private const val VERIFICATION_TRIES_LIMIT = 410
		private const val NULL_ERROR_MESSAGE = 0
		const val INVALID_LAND_LINE = -3

		/**
		 * Intent extra keys read in onCreate; newInstance writes all of them, so building the
		 * Intent there keeps the keys in step.
		 */
		const val METHOD = "method"
		const val DESTINATION = "destination"
		const val NEW_EMAIL = "new email"
		const val SECONDS = "seconds"
		const val OTP_TIMESTAMP_SCREEN = "otpTimestampScreen"
		/**
		 * Expected values of the METHOD extra; any other value sends nothing in sendSMSorEmail and
		 * verifies through verifyOtp.
		 */
		const val VIA_EMAIL = "via email"
		const val VIA_TEXT = "via text"
		const val PAY_ME_NOW = "paypal-payout"

		/**
		 * The seconds argument is a countdown length in milliseconds, and passing exactly 60000
		 * makes onCreate send a fresh code on open.
		 */
		fun newInstance(
			context: Context,
			destination: String,
			method: String,
			newEmail: String = "",
			seconds: Long,
			otpTimestampScreen: String
		): Intent {
			return Intent(context, OtpVerificationScreen::class.java)
				.putExtra(DESTINATION, destination)
				.putExtra(METHOD, method)
				.putExtra(NEW_EMAIL, newEmail)
				.putExtra(SECONDS, seconds)
				.putExtra(OTP_TIMESTAMP_SCREEN, otpTimestampScreen)
		}
	}



	/**
	 * Assigned in onCreate, so it must not be read before that point.
	 */
	private var binding: OtpVerificationBinding by ResettableReference(getRef())

	private val otpFieldContainer = OtpFieldContainerImpl()
	/**
	 * Created by setTimer during onCreate, which onDestroy's cancel relies on.
	 */
	private lateinit var timer: CountDownTimer
	/**
	 * Countdown length in milliseconds, passed straight to CountDownTimer; every resend sets it
	 * back to 60000.
	 */
	private var timerSeconds: Long = 0
	/**
	 * Whole seconds left, written by the timer; zero lets afterTextChanged enable resend.
	 */
	private var seconds = 0L
	private val viewModelOtp by viewModel<OtpViewModel>()

	private val logoutHelper: LogoutHelper by lazy { getKoin().get(LogoutHelper::class, null, null) }

	private var goToScreen = ""
	private var otpTimestampScreen = ""
	private var method = ""
	private var email = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		loadKoinModules(otpModule)
		binding = OtpVerificationBinding.inflate(layoutInflater)
		setContentView(binding.root)
		registerTopToast(binding.root)
		// Defaults to 60000 ms when the extra is missing.
		timerSeconds = intent.getLongExtra(SECONDS, 60000L)
		otpTimestampScreen = intent.getStringExtra(OTP_TIMESTAMP_SCREEN) ?: ""
		viewModelOtp.setOTPScreen(otpTimestampScreen)
		method = intent.getStringExtra(METHOD) ?: ""
		goToScreen = intent.getStringExtra(DESTINATION) ?: ""
		email = intent.getStringExtra(NEW_EMAIL) ?: ""
		setTimer()
		// Only a full 60000 ms countdown sends at once; a caller passing 25000 to resume a running
		// window gets the remaining 25 s shown with no new send.
		if (timerSeconds.toInt() == 60000) {
			sendSMSorEmail()
		}
		// Resend starts inactive until the timer's onFinish enables it.
		changeResendButtonStatus(false)
		setUpViewModel()
		registerOtpFieldContainer()
		setUpClickListeners()
	}

	override fun onDestroy() {
		timer.cancel()
		unloadKoinModules(otpModule)
		super.onDestroy()
	}

	/**
	 * Maps the screen name to OTPTimestampHelper's enum; any unknown or empty string, including a
	 * missing extra, becomes EditSetPassword.
	 */
	private fun convertOtpTimestampToEnum(otpTimestampScreen: String): OTPTimestampScreenEnum {
		return when (otpTimestampScreen) {
			"EditEmail" -> {
				OTPTimestampScreenEnum.EditEmail
			}
			"EditNumber" -> {
				OTPTimestampScreenEnum.EditNumber
			}
			"DeleteAccount" -> {
				OTPTimestampScreenEnum.DeleteAccount
			}
			"WalletPayMeNow" -> {
				OTPTimestampScreenEnum.WalletPayMeNow
			}
			"GoogleAccountConnect" -> {
				OTPTimestampScreenEnum.GoogleAccountConnect
			}
			"PaypalConnect" -> {
				OTPTimestampScreenEnum.PaypalConnect
			}
			"GoogleAccountPassword" -> {
				OTPTimestampScreenEnum.GoogleAccountPassword
			}
			else -> OTPTimestampScreenEnum.EditSetPassword
		}
	}

	private fun setUpViewModel() {
		// Collects for the lifecycle scope's lifetime and acts on eventName; events not listed are
		// ignored.
		lifecycleScope.launch {
			viewModelOtp.state.collect { value ->
				when (value.event) {
					OtpEvents.OtpFinished -> {
						setResult(RESULT_OK)
						finish()
					}
					OtpEvents.OtpNavigationEmail, OtpEvents.OtpNavigationText -> {
						// A completed send by email or text records the send time in the request
						// cache preferences.
						Interactors.requestsCachePreferences.setOtpTimestamp()
					}
					OtpEvents.VerificationError -> {
						// Verify stays inactive after any error until a field edit re-enables it
						// through afterTextChanged.
						disableVerifyButton()
						when (value.errorCode) {
							VERIFICATION_CODE_TIME -> {
								val message =
									getString(R.string.alert_new_verification_code)
								showTopToast(true, message)
							}
							WRONG_VERIFICATION_CODE -> {
								val message = getString(R.string.alert_wrong_verification_code)
								showTopToast(true, message)
							}
							VERIFICATION_TRIES_LIMIT -> {
								// Clear cached data and pending work before logging out
								FeedsVideoCache.deleteCache()
								WorkManager.getInstance(this@OtpVerificationScreen).cancelAllWork()
								UploadHelper.clearUploadHelper()
								setResult(RESULT_CANCELED)
								finishAffinity()
								logoutHelper.logoutWithRedirect(WeakReference(this@OtpVerificationScreen))
							}
							INVALID_LAND_LINE -> {
								val message = getString(R.string.phone_number_is_not_supported)
								showTopToast(true, message)
							}
							else -> {
								val message = getString(R.string.alert_new_verification_code)
								showTopToast(true, message)
							}
						}
						// Resets the event so the same error state is not handled again on a later
						// emission.
						viewModelOtp.setEventToNone()
					}
					else -> {}
				}
			}
		}
	}

	private fun sendOtpCode() {
		// The email method saves the new email together with the code; every other method calls
		// verifyOtp with the destination.
		val otpBody = TotpCodeDto(otpAsString)
		if (method == VIA_EMAIL) {
			viewModelOtp.saveNewEmail(email, otpBody)
		} else {
			viewModelOtp.verifyOtp(goToScreen, otpBody)
		}
	}

	/**
	 * Methods other than these two send nothing.
	 */
	private fun sendSMSorEmail() {
		if (method == VIA_EMAIL) {
			viewModelOtp.sendOtpEmail(email, method)
		} else if (method == VIA_TEXT) {
			viewModelOtp.sendOtpText(goToScreen, method)
		}
	}

	/**
	 * Reads the six bound fields directly; true only when each holds at least one character.
	 */
	fun checkIfAllCodeInputsInserted(): Boolean {
		return (binding.otpDigit0.text.isNotEmpty()
				&& binding.otpDigit1.text.isNotEmpty()
				&& binding.otpDigit2.text.isNotEmpty()
				&& binding.otpDigit3.text.isNotEmpty()
				&& binding.otpDigit4.text.isNotEmpty()
				&& binding.otpDigit5.text.isNotEmpty())
	}

	private fun setTimer() {
		// Ticks every 1000 ms; integer division floors, so 59999 ms left shows as 59.
		timer = object : CountDownTimer(timerSeconds, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				seconds = millisUntilFinished / 1000
				changeResendButtonStatus(false)
				binding.resendBtn.text = getString(R.string.resend_code_otp, seconds)
			}

			// When the countdown ends, resend becomes active and shows the label without a time.
			override fun onFinish() {
				seconds = 0L
				showResendCodeButton()
				changeResendButtonStatus(true)
				binding.resendBtn.text = getString(R.string.resend_code_no_time)
			}
		}
		timer.start()
	}

	private fun registerOtpFieldContainer() {
		registerOtpFieldContainerActions(
			fields = WeakReference(
				listOf(
					binding.otpDigit0,
					binding.otpDigit1,
					binding.otpDigit2,
					binding.otpDigit3,
					binding.otpDigit4,
					binding.otpDigit5
				)
			),
			afterTextChanged = {
				if (checkIfAllCodeInputsInserted()) {
					enableVerifyButton()
				} else {
					showResendCodeButton()
					if (seconds > 0L) {
						binding.resendBtn.text = getString(R.string.resend_code_otp, seconds)
						changeResendButtonStatus(false)
					} else {
						changeResendButtonStatus(true)
						binding.resendBtn.text = getString(R.string.resend_code_no_time)
					}
				}
			}
		)
	}

	/**
	 * Resend code UI methods
	 */
	private fun showResendCodeButton() {
		// Shows 60 until the next tick or the field callback overwrites the label.
		binding.resendBtn.text = getString(R.string.resend_code_otp, 60)
		binding.verifyButtonLayout.hide()
		binding.resendCodeLayout.show()
	}

	private fun changeResendButtonStatus(isEnabled: Boolean) {
		if (isEnabled) {
			ButtonActiveInactive.setUiActiveButton(binding.resendBtn, WeakReference(this))
		} else if (!isEnabled) {
			ButtonActiveInactive.setUiInactiveButton(binding.resendBtn, WeakReference(this))
		}
	}

	/**
	 * Builds a new timer in place of the field; the resend listener cancels the old one first.
	 */
	private fun startTimer() {
		seconds = 0L
		showResendCodeButton()
		changeResendButtonStatus(false)
		setTimer()
	}

	private fun disableVerifyButton() {
		ButtonActiveInactive.setUiInactiveButton(binding.verifyBtn, WeakReference(this))
	}

	private fun enableVerifyButton() {
		binding.verifyButtonLayout.show()
		binding.resendCodeLayout.hide()
		ButtonActiveInactive.setUiActiveButton(binding.verifyBtn, WeakReference(this))
	}

	/**
	 * ClickListeners
	 */

	private fun setUpClickListeners() {
		//RESEND
		binding.resendBtn.setSafeOnClickListener {
			// Cancelling before restart stops the old timer from writing to the label alongside
			// the new one.
			timer.cancel()
			timerSeconds = 60000
			startTimer()
			// startTimer has just set seconds to zero, so this path records the timestamp for this
			// screen before sending a new code.
			if (seconds == 0L) {
				changeResendButtonStatus(false)
				OTPTimestampHelper.actionsAboutTimestampOnActiveView(
					convertOtpTimestampToEnum(
						otpTimestampScreen
					)
				)
				sendSMSorEmail()
			} else {
				changeResendButtonStatus(false)
			}
		}

		//VERIFY
		binding.verifyBtn.setSafeOnClickListener {
			// Clears earlier error text before the attempt; verify is then disabled to block
			// repeat taps until a field edit re-enables it.
			binding.errorMessageCode.text = null
			sendOtpCode()
			disableVerifyButton()
		}

		//CANCEL
		binding.btnCancel.setSafeOnClickListener {
			finish()
		}
	}

	override fun registerOtpFieldContainerActions(
		fields: WeakReference<List<EditText>>,
		afterTextChanged: () -> Unit
	) {
		// The container receives the fields wrapped in a WeakReference together with the callback
		// used after each edit.
		otpFieldContainer.registerOtpFieldContainerActions(fields, afterTextChanged)
	}


	override fun checkIfAllDigitsAreInserted() = otpFieldContainer.checkIfAllDigitsAreInserted()

	/**
	 * Read and written straight through to the container so its paste handling and this activity
	 * share one flag.
	 */
	override var pasteInProgress: Boolean
		get() = otpFieldContainer.pasteInProgress
		set(newValue) { otpFieldContainer.pasteInProgress = newValue }

	override val otpAsString: String
		get() = otpFieldContainer.otpAsString
}
