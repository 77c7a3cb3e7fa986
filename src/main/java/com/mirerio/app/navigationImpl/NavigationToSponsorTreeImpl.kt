/*
 * Returns an intent for SponsorTree opened on the caller's tab with a null third argument, or null
 * if the Context is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.stage.SponsorTree
import java.lang.ref.WeakReference

class NavigationToSponsorTreeImpl {
    operator fun invoke( context: WeakReference<Context>, tab : Int) :Intent? {
        return context.get()?.let { SponsorTree.createIntent(it,tab, null)}

    }

}
