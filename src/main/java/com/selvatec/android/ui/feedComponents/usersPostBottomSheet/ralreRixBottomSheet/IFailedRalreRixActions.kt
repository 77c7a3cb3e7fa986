/*
 * Contract for handling delete and retry of a temporary flow post, identified by id.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet

interface IFailedRalreRixActions {

    fun onDeleteTemporaryRalreRix(postId: String)
    fun onRetryTemporaryRalreRix(postId: String, postThumbnailPath: String)
}
