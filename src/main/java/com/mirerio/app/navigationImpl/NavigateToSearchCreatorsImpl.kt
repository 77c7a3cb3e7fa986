/*
 * Builds a FeedSearchActivity Intent preset to the Creators deeplink type, or null when the weakly
 * held context is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.searchscreen.FeedSearchActivity
import java.lang.ref.WeakReference

class NavigateToSearchCreatorsImpl {
    operator fun invoke(context: WeakReference<Context>): Intent? {
        return context.get()?.let {
            FeedSearchActivity.newIntent(it, FeedSearchActivity.Companion.FeedSearchDeeplinkType.Creators)
        }
    }
}
