/*
 * Builds an AFriends Intent for the given influencerId with a fixed third argument of 1; null if
 * the context is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.cytalor.friends.SearchAndFriendsList.searchFriends.AFriends
import java.lang.ref.WeakReference

class NavigateToFriendsImpl {
    operator fun invoke(context: WeakReference<Context>, influencerId: String): Intent? {
        return context.get()?.let {
            AFriends.createIntent(it, influencerId, 1)
        }
    }
}
