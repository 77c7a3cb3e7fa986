/*
 * Shows the last screen of the password reset flow and sends the user on to email login. Each
 * resume records the screen in the AuthViewModel shared with the activity and hides the activity's
 * image and video. View creation whitens the status bar, clears the view model's navigation and
 * wires the login button. The host must be an OnBoardingStartActivity, because the casts throw
 * otherwise.
 */
package com.selvatec.authentication.LoginResetPassProcess.resetPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.onboarding.IdResources
import app.onboarding.LayoutResources
import app.auth.AuthScreen
import app.auth.AuthViewModel

import com.welledor.sdk.AppResources
import com.selvatec.android.extension.hide
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.authentication.OnBoardingStartActivity

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ResetSuccess : BaseNavHostFragment() {

    // Shared with the hosting activity
    private val viewModel: AuthViewModel by activityViewModel()
    private lateinit var goToLogin: TextView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The third argument is false so the view is not attached here; the fragment returns it
        // and the framework attaches it.
        return inflater.inflate(LayoutResources.fragment_reset_success, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen pushes it again.
        viewModel.pushScreen(AuthScreen.ResetSuccess)

        (context as OnBoardingStartActivity).hideImageScreen()
        ((activity) as OnBoardingStartActivity).videoPlayerView.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), AppResources.color.white)
        viewModel.clearNavigation()

        goToLogin = view.findViewById(IdResources.go_to_logIn)
        goToLogin.setOnClickListener {
            // When offline, a top toast is shown and the click ends without navigating.
            if ((context as BaseActivity).isNetworkAvailable().not()) {
                (this@ResetSuccess.context as OnBoardingStartActivity).showTopToast(true, resources.getString(AppResources.string.error_common_no_internet_connection))
                return@setOnClickListener
            }

            // The login destination comes from ResetSuccessDirections.
            safeNavigation(ResetSuccessDirections.actionToLogin())
        }
    }
}
