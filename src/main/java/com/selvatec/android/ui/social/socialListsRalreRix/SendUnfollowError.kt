/*
 * Unfollow failures go through the view model's general sendError path.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

internal suspend fun SocialListRalreRixViewModel.sendUnfollowError(error: Throwable){
    sendError(error)
}
