/*
 * Startup activity that picks where the user goes next. It records any deep link from the
 * launching intent and starts background work. It then sends the user to password reset, silent
 * sign-in or onboarding, and finishes itself. Its Koin module is loaded in onCreate, before the
 * view model is first used, and unloaded in onDestroy. The navigation helpers take a
 * WeakReference, so they start activities only while the context still exists.
 */
package com.mirerio.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.mirerio.app.di.mainActivityModule
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors.preferences
import com.selvatec.android.inAppSession.TravellingCheck
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.UpdateApplicationActivity
import com.selvatec.authentication.OnBoardingStartActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import java.lang.ref.WeakReference

class MainActivity : AppCompatActivity() {

    /**
     * Resolved lazily from Koin, so mainActivityModule must be loaded first, which onCreate does
     * before calling launch().
     */
    private val vm by viewModel<MainActivityViewModel>()

    private fun launch() {
        // When a forced update is flagged, the activity closes without doing any routing.
        if (UpdateApplicationActivity.forceUpdate) {
            finish()
        } else {
            val data = intent.data
            val bundle = intent.extras
            val notificationType = bundle?.getString("NotificationType")
            val url = bundle?.getString("url")

            // A notification or url extra takes priority: extras carrying a NotificationType use
            // the url extra, while a plain link launch uses the intent data as a string.
            val deeplinkUrl = when (!notificationType.isNullOrBlank() || !url.isNullOrBlank()) {
                true -> bundle?.getString("url")
                else -> data?.toString()
            }

            SDKInternal.setDeepLinkOnLaunch(deeplinkUrl, "zMp3")
            SDKInternal.backgroundTasks()

            moveAfterVersionCheck(WeakReference(this))
        }
    }

    private fun moveAfterVersionCheck(context: WeakReference<Context>) {
        // Reset-password routing wins; otherwise the sign-in routing runs only while amITraveling
        // is false.
        if (!goToResetPassword(context)) {
            if (TravellingCheck.amITraveling.not()) {
                requestUserInfo(context)
            }
        }
    }

    private fun requestUserInfo(context: WeakReference<Context>) {
        // Silent sign-in needs both a stored login and permission to auto sign in; in any other
        // case the user goes to onboarding.
        if (preferences.isLoggedIn && preferences.canAutoSignIn) {
            vm.checkNotificationUpdate()
            SDKInternal.silentLogin(context)
            finish()
        } else {
            goForLogin(context)
            finish()
        }
    }

    fun goForLogin(context: WeakReference<Context>) {
        val appIntent = context.get()?.run {
            OnBoardingStartActivity.createIntent(this).apply {
                // NEW_TASK together with CLEAR_TASK makes onboarding the root of a fresh task and
                // removes the earlier activities.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        context.get()?.startActivity(appIntent)
    }

    /**
     * Checks the presence of a DeepLink in the preferences
     *
     * @return true if the app should go for Reset Password
     *         matching by the url saved
     */
    fun goToResetPassword(context: WeakReference<Context>): Boolean {

        // A null saved link is treated as empty, so no reset is attempted.
        val deeplink = preferences.deeplink ?: ""

        if (deeplink.isNotEmpty()) {
            val uri: Uri = Uri.parse(deeplink)
            if (uri.toString().contains("/password-reset")) {
                // Cleared before navigating, so the same link does not trigger a reset again on
                // the next launch.
                preferences.clearDeepLink()
                // A missing code query parameter gives an empty reset token.
                val code = uri.getQueryParameter("code") ?: ""
                context.get()?.startActivity(
                    OnBoardingStartActivity.createResetIntent(context.get()!!, fromOtherActivity = true, code = code)
                )
                finish()
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadKoinModules(listOf(mainActivityModule))

        setContentView(R.layout.a_start)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        launch()
    }

    override fun onDestroy() {
        unloadKoinModules(mainActivityModule)
        super.onDestroy()
    }
}
