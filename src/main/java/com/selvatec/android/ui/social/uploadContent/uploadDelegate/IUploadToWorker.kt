/*
 * Declares the contract for handing a media post to a background upload worker, with a separate
 * method to register a delegate against a possibly null Activity.
 */
package com.selvatec.android.ui.social.uploadContent.uploadDelegate

import functions.NoArgAction
import android.app.Activity
import android.net.Uri
import com.selvatec.android.ui.social.uploadContent.TypeOfPost

interface IUploadToWorker {
  fun registerDelegate(activity: Activity?)
  /**
   * Carries everything one post needs; cb is a NoArgAction passed to the implementation, and
   * messageId arrives as a String here.
   */
  fun setUpUploadWorker(
    contentUri: Uri,
    privacySetting: String,
    caption: String,
    fileExtension: String,
    sortKey: String,
    worldId: String,
    shopId: String,
    postTypeEnum: TypeOfPost,
    parentId: String?,
    isPostBeingEdited: Boolean,
    messageId: String,
    appendBaseUrl: Boolean,
    cb: NoArgAction,
    deleteSource: Boolean,
    worldName: String,
  )
}
