/*
 * Builds a Profile Intent of type Friends, or null when the weakly referenced context has already
 * been released.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.cytalor.profile.profileView.meProfile.Profile
import java.lang.ref.WeakReference

class NavigateToMeProfileFriendsImpl {
    operator fun invoke(context: WeakReference<Context>): Intent? {
        return context.get()?.let {
            Profile.createIntent(it, Profile.Companion.IntentType.Friends)
        }
    }
}
