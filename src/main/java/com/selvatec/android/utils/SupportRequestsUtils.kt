/*
 * Opens external screens for support: an email draft and two web pages, each through an
 * ACTION_VIEW intent from one private helper. Each public method takes a weak reference and does
 * nothing, returning null, once the referent is cleared. ActivityNotFoundException on a device
 * with no matching app is caught so the caller never crashes; only the email case logs it.
 */
package com.selvatec.android.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvatec.android.ui.activities.BaseActivity
import java.lang.ref.WeakReference
import timber.log.Timber

object SupportRequestsUtils {
    /**
     * The URI scheme of the parsed string, mailto or https, decides which installed app can
     * resolve the intent.
     */
    private fun createUrlIntent(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        return intent
    }

    fun contactUs(activity: WeakReference<Context>) =
        activity.get()?.let {
            try {
                val intent = createUrlIntent("mailto:contact@company.example?subject=")
                it.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e("No email handler found")
            }
        }

    fun showPrivacyPolicy(activity: WeakReference<BaseActivity>): Unit? {
        val base = activity.get()
        // Progress is shown before the launch is attempted, whether or not an app is then found.
        base?.showProgress()
        return base?.run {
            try {
                val intent = createUrlIntent("https://www.company.example/privacy-policy")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {

            }
        }
    }

    fun showTerms(activity: WeakReference<Context>) =
        activity.get()?.let {
            try {
                val intent = createUrlIntent("https://www.company.example/terms-of-use")
                it.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
}
