/*
 * Works like the other sponsor-tree builders but always passes the fixed value 1 to
 * SponsorTree.createIntent, and returns null if the Context was collected.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.stage.SponsorTree
import java.lang.ref.WeakReference

class NavigateToSponsorTreeFriendsImpl {

    operator fun invoke(context: WeakReference<Context>): Intent? {
        context.get()?.let {
            return SponsorTree.createIntent(it, 1)
        }
        return null
    }
}
