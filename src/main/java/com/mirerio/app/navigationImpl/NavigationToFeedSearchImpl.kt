/*
 * Returns an intent for the feed search screen, built with its second argument set to true, or
 * null once the weakly held Context is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.searchscreen.FeedSearchActivity
import java.lang.ref.WeakReference

class NavigationToFeedSearchImpl {
    operator fun invoke (context :WeakReference<Context>) :Intent? {
        return context.get()?.let { FeedSearchActivity.newInstance(it, true) }
    }

}
