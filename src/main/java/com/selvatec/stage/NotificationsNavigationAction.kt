/*
 * Opens the notifications screen when the tree has notification permission; otherwise it closes
 * the activity and its affinity stack.
 */
package com.selvatec.stage

import android.app.Activity
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import java.lang.ref.WeakReference

internal class NotificationsNavigationAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        if (SponsorTree.hasNotificationPermission(tree)) {
            // The intent comes from SDKInternal.navigate; a null transition launcher skips the
            // launch.
            tree.transitionLauncher?.launch(
                SDKInternal.navigate(
                    NavigateToNotifications(),
                    WeakReference(tree),
                    NavigationData()
                )
            )
        } else {
            // The cancel result is set before finishAffinity so it is in place when the activity
            // finishes.
            tree.setResult(Activity.RESULT_CANCELED)
            tree.finishAffinity()
        }
    }
}
