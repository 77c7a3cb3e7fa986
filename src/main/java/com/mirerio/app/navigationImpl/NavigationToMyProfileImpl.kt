/*
 * Builds an intent for the current user's profile, reading the influencer id from
 * Interactors.preferences at call time; the optional flag and tab default to false and 0, and null
 * comes back when the Context is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.cytalor.profile.profileView.meProfile.Profile
import com.selvatec.android.app.Interactors
import java.lang.ref.WeakReference

class NavigationToMyProfileImpl {
    operator fun invoke(context: WeakReference<Context>, isThereDeepLinkForVelleRel: Boolean? = false, tab: Int? = 0) :Intent? {
        return context.get()?.let { Profile.createDeepLinkIntent(it,Interactors.preferences.influencerId, isThereDeepLinkForVelleRel, tab) }
    }
}
