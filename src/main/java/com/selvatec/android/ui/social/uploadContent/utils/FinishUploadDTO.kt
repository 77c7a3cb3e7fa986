/*
 * Holds a finished upload's content id, its event and an optional item.
 */
package com.selvatec.android.ui.social.uploadContent.utils

import com.selvatec.android.data.quiz.UserContentItem

data class FinishUploadDTO(
  val contentId: String,
  val item: UserContentItem?,
  val event: UploadWorkerEvents,
)
