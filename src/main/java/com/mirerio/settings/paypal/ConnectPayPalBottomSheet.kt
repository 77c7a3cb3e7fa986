/*
 * Shows a rounded bottom sheet whose WebView opens the PayPal connect page, with the influencer id
 * sent as the OAuth state parameter. onCreateView inflates the binding and registers the PayPal
 * Koin module. onViewCreated then configures the WebView and loads the page. Dismissal is reported
 * to the activity-shared PayPalViewModel before the dialog closes.
 */
package com.mirerio.settings.paypal

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import com.mirerio.settings.paypal.di.paypalModule
import app.ui.binding.ConnectPayPalBottomSheetBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.core.context.loadKoinModules

class ConnectPayPalBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners12dp) {

    /**
     * sharedViewModel gives this sheet the same instance as other screens in the host activity.
     */
    private val viewModel: PayPalViewModel by sharedViewModel()

    private var binding by ResettableReference<ConnectPayPalBottomSheetBinding>(ref)

    companion object {
        // Read each time the page opens, so the URL carries the signed-in user's id.
        private val INFLUENCER_ID get() = Interactors.getPreferences().influencerId
        private val PAY_PAL_URL get() =
            """
           https://www.paypal.com/connect?client_id=YOUR_PAYPAL_CLIENT_ID&response_type=code%20id_Token&scope=openid%20email&redirect_uri=https://api.backend.example/usersapi/influencers/update-paypal-oauth?state=$INFLUENCER_ID
            """.trimIndent()
        // Returns an intent that opens the settings' PayPal screen.
        fun newIntent(context: Context): Intent {
            return SettingsActivity.newIntent(context, SettingsDeeplinkType.Paypal)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConnectPayPalBottomSheetBinding.inflate(inflater)
        // Registers the PayPal definitions before viewModel is first read in onDismiss.
        loadKoinModules(paypalModule)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Any exception from the view model call is discarded, so super.onDismiss still runs.
        try {
            viewModel.bottomSheetDismissing()
        } catch (e: Exception) {

        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // After every finished page, cached data, history and form entries are wiped.
                binding.webView.clearCache(true)
                binding.webView.clearHistory()
                binding.webView.clearFormData()
            }

            // Loading the URL here and returning true keeps every navigation, including redirects,
            // inside this WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    view?.loadUrl(url)
                }
                return true
            }
        }
        binding.webView.loadUrl(PAY_PAL_URL)
    }

}
