/*
 * Holds a started upload's local item (null for the neutral None event) and its event.
 */
package com.selvatec.android.ui.social.uploadContent.utils

import com.selvatec.android.data.quiz.LocalContentItem

data class StartedUploadDTO(
  val item: LocalContentItem?,
  val event: UploadWorkerEvents,
)
