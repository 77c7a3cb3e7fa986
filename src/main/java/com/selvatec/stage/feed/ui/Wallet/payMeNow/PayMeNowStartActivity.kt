/*
 * Shows the PayPal payout screen and turns PayMeNowViewModel's state into UI actions. onCreate
 * sets the layout, passes the DiModules module to loadKoinModules, records the OTP wallet timestamp,
 * subscribes to the view model and registers a result callback for the PayPal settings screen.
 * Profile data flows from myProfile to setProfileObs. Once profileLoaded fires, the view model
 * loads balance and fees using the "supported" flag that createIntent put in the intent. uiState
 * events then show errors, open PayPal settings or close the screen, and onDestroy passes the same
 * module to unloadKoinModules.
 */
package com.selvatec.stage.feed.ui.Wallet.payMeNow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.welledor.sdk.AppResources
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigateToPaypalSettings
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.utils.OTPTimestampHelper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.di6.module
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import app.resources.ResourceIds
import app.resources.ResourceLayouts

class PayMeNowStartActivity : BaseActivity() {
    private val viewModel by viewModel<PayMeNowViewModel>()
    /**
     * Assigned in onCreate after setUpViewModel has subscribed, and used only when a
     * NavigateToPaypalEvent arrives.
     */
    private lateinit var paypalLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val configuration = resources.configuration
        adjustFontScale(configuration)

        setContentView(ResourceLayouts.a_payout)

        // The same module is passed to unloadKoinModules in onDestroy before super.onDestroy, so the two
        // calls bracket the activity's life.
        loadKoinModules(module)

        OTPTimestampHelper.setInitializeOTPWalletPayMeNow()

        setUpViewModel()

        paypalLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // A RESULT_OK return asks the view model to refresh the PayPal email; any other
            // result, including a cancel, only clears the error state.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.updatePayPalEmail()
            } else {
                viewModel.clearError()
            }
        }
    }

    private fun setUpViewModel() {
        viewModel.myProfile.subscribeToStateG(this) { networkProfile ->
            if (networkProfile is Resource.Loading || networkProfile is Resource.Success) {
                // Only Loading and Success states that carry data reach setProfileObs, so cached
                // data shows while loading and error states leave the screen as it is.
                networkProfile.data?.let {
                    profileObs = it
                }
            }
        }

        viewModel.uiState.subscribeToState(this) { uiState ->
            when (uiState.eventName) {
                PayMeNowEvent.ShowAmountError -> {
                    // Only this message takes a format argument; every other amount error id is
                    // shown as a plain string.
                    if (uiState.errorInt == AppResources.string.error_payout_own_invalid_custom_amount_less) {
                        // The message is formatted with the minimum custom amount
                        val errorR = getString(uiState.errorInt, 1.0.toString().formatNumberBasedOnLocale())
                        // showError gets an empty lambda, so nothing more happens after the
                        // message.
                        showError(errorR) {}
                    } else {
                        val errorR = getString(uiState.errorInt)
                        showError(errorR) {}
                    }
                }

                PayMeNowEvent.ShowErrorToastEvent -> {
                    // showTopToast finishes the activity when its timer ends, so this event also
                    // closes the screen.
                    val errorToastTextView = findViewById<TextView>(ResourceIds.errorTopToast)
                    val errorR = getString(uiState.errorInt)
                    showTopToast(errorToastTextView, errorR)
                }

                PayMeNowEvent.NavigateToPaypalEvent -> {
                    paypalLauncher.launch(
                        SDKInternal.navigate(
                            NavigateToPaypalSettings(),
                            WeakReference(this),
                            NavigationData(),
                        ),
                    )
                    // clearError runs right after the launch, before any result comes back to the
                    // callback registered in onCreate.
                    viewModel.clearError()
                }

                PayMeNowEvent.CloseEvent -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun profileLoaded(userProfile: UserProfile) {
        super.profileLoaded(userProfile)
        // The flag comes from the "supported" extra set by createIntent, and is false when the
        // activity was started without it.
        viewModel.loadBalanceAndFees(intent.getBooleanExtra("supported", false))
    }

    override fun onDestroy() {
        unloadKoinModules(module)
        super.onDestroy()
    }

    fun showTopToast(
        view: TextView,
        message: String,
    ) {
        val fadeInAnimation =
            AnimationUtils.loadAnimation(applicationContext, AppResources.anim.trans_top_in)
        val fadeOutAnimation =
            AnimationUtils.loadAnimation(applicationContext, AppResources.anim.trans_top_out)
        view.text = message
        view.show()
        view.startAnimation(fadeInAnimation)

        // Fades out the toast after one second, then hides it and closes the screen
        object : CountDownTimer(1000, 1000) {
            // The tick interval equals the whole duration, so only onFinish does any work.
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() {
                fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) = Unit

                    override fun onAnimationRepeat(animation: Animation?) = Unit

                    override fun onAnimationEnd(animation: Animation?) {
                        view.hide()
                        // The qualified call finishes the activity rather than acting on the listener object.
                        this@PayMeNowStartActivity.finish()
                    }
                })
                view.startAnimation(fadeOutAnimation)
                cancel()
            }
        }.start()
    }

    companion object {
        /**
         * The "supported" key here must match the one profileLoaded reads.
         */
        fun createIntent(
            context: Context,
            supportedCountry: Boolean,
        ): Intent =
            Intent(context, PayMeNowStartActivity::class.java)
                .putExtra("supported", supportedCountry)
    }
}
