/*
 * Holds the details reported for a failed upload; messageId may be null.
 */
package com.selvatec.android.ui.social.uploadContent.utils

data class FailedUploadDTO(
  val creatorsContentId: String,
  val privacySetting: String,
  val event: UploadWorkerEvents,
  val messageId: Int?,
)
