/*
 * Returns a SponsorTree Intent created with the fixed value 2, or null when the weak reference no
 * longer holds a Context.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.stage.SponsorTree
import java.lang.ref.WeakReference

class NavigateToSponsorTreeWalletImpl {
    operator fun invoke(context: WeakReference<Context>): Intent? {
        context.get()?.let {
            return SponsorTree.createIntent(it, 2)
        }
        return null
    }
}
