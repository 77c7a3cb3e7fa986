/*
 * Returns an intent for the wallet screen, or null when the weak reference no longer holds a
 * Context, so callers must handle null.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.stage.feed.ui.Wallet.WalletActivity
import java.lang.ref.WeakReference

class NavigationToFragmentWalletImpl {

    operator fun invoke(context: WeakReference<Context>) :Intent? {
       return context.get()?.let { WalletActivity.createIntent(it)}
    }
}
