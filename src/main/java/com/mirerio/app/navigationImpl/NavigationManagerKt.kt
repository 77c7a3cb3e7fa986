/*
 * Builds the onboarding start Intent with the NEW_TASK and CLEAR_TASK flags, so launching it
 * empties the current task and leaves onboarding as the only activity in it.
 */
@file:JvmName("NavigationManagerKt")

package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.authentication.OnBoardingStartActivity

private fun goLogout(context: Context): Intent? {
    val intent = OnBoardingStartActivity.createIntent(context)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    return intent
}
