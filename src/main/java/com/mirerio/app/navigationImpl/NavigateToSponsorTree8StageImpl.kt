/*
 * Returns a SponsorTree Intent created with the fixed second argument 0, or null once the weakly
 * referenced Context has been collected.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.stage.SponsorTree
import java.lang.ref.WeakReference

class NavigateToSponsorTree8StageImpl {

    operator fun invoke(context: WeakReference<Context>): Intent? {
        context.get()?.let {
            return SponsorTree.createIntent(it, 0)
        }
        return null
    }
}
