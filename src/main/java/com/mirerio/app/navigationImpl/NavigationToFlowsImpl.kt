/*
 * Returns an intent for SponsorTree with the tab slot fixed to 2 and a null third argument, or
 * null if the Context was cleared.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.stage.SponsorTree
import java.lang.ref.WeakReference

class NavigationToFlowsImpl {
    operator fun invoke (context :WeakReference<Context>) :Intent? {
        return context.get()?.let { SponsorTree.createIntent(it,2, null) }

    }
}
