/*
 * Declares the contract for handing a media post to a background upload worker, with a separate
 * method to register a delegate against a possibly null Activity.
 */
package com.selvatec.android.ui.social.uploadContent.uploadDelegate

import android.app.Activity
import android.net.Uri
import com.selvatec.android.ui.social.uploadContent.TypeOfPost

interface IUploadToWorker {
  fun registerDelegate(activity: Activity?)
  /**
   * Carries everything one post needs; stopUploadProcess runs once the work is enqueued, and
   * contentId is empty for a new post.
   */
  fun setUpUploadWorker(
    mainFileUri: Uri,
    caption: String,
    type: String,
    uploadedHeight: String,
    uploadedWidth: String,
    username: String,
    link: String,
    postPrivacy: TypeOfPost,
    profileURL: String?,
    fromUser: Boolean,
    userId: String,
    isUserCreator: Boolean,
    stopUploadProcess: () -> Unit,
    fromTheFeed: Boolean,
    contentId: String,
  )
}
