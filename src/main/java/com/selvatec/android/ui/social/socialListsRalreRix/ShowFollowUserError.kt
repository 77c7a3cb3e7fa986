/*
 * Passes the error unchanged to the view model's sendError, adding no handling of its own.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

suspend fun SocialListRalreRixViewModel.showFollowUserError(error: Throwable) {
    sendError(error)
}
