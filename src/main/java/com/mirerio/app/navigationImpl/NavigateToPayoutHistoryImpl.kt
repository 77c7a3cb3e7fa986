/*
 * Builds an APayoutHistory Intent, forwarding the caller's type value unchanged; null if the
 * weakly held context was cleared.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.stage.feed.ui.Wallet.history.APayoutHistory
import java.lang.ref.WeakReference

class NavigateToPayoutHistoryImpl {
    operator fun invoke(context: WeakReference<Context>, type: Int): Intent? {
        return context.get()?.let {
            APayoutHistory.createIntent(it, type)
        }
    }
}
