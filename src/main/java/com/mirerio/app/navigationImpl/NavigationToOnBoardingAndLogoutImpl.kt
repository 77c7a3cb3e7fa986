/*
 * Builds the intent that starts the onboarding screen with false as its second argument, or
 * returns null when the Context was cleared.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.authentication.OnBoardingStartActivity
import java.lang.ref.WeakReference

class NavigationToOnBoardingAndLogoutImpl  {
    operator fun invoke (context : WeakReference<Context>) :Intent?{
        return context.get()?.let{ OnBoardingStartActivity.createIntent(it,false).apply {
            // NEW_TASK together with CLEAR_TASK wipes the existing task when the intent starts, so
            // back cannot return to earlier screens.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }} 

    }

}
