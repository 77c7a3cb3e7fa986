/*
 * Turns a hashtag string into an intent for the hashtag feed screen, passing the string through
 * unchanged, or returns null when the Context is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedActivity
import java.lang.ref.WeakReference

class NavigationToHashtagSpecificImpl {
    operator fun invoke(context: WeakReference<Context>,hashtag : String) : Intent? {
        return context.get()?.let{HashTagFeedActivity.newInstance(it,hashtag)}
    }

}
