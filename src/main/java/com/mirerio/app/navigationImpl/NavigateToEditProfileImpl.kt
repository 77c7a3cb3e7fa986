/*
 * Builds an Intent for EditProfileActivity, passing whether the user arrived from a notification
 * (false by default); null if the context was collected.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.cytalor.profile.editProfile.EditProfileActivity
import java.lang.ref.WeakReference

class NavigateToEditProfileImpl {
    operator fun invoke(context: WeakReference<Context>, cameFromNotification: Boolean = false): Intent? {
        return context.get()?.let {
            EditProfileActivity.createIntent(it, cameFromNotification)
        }
    }
}
