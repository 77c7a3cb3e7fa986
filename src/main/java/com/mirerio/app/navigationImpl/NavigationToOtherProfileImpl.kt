/*
 * Builds an intent for another user's profile from the given id, forwarding the optional
 * isThereDeepLinkForVelleRel flag, which defaults to false; returns null once the Context is
 * gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.cytalor.profile.profileView.otherUserProfile.OtherUserProfileView
import java.lang.ref.WeakReference

class NavigationToOtherProfileImpl  {
    operator fun invoke (context: WeakReference<Context>, id:String, isThereDeepLinkForVelleRel: Boolean? = false) :Intent? {
        return context.get()?.let { OtherUserProfileView.createIntent(it, id, isThereDeepLinkForVelleRel) }
    }
}
