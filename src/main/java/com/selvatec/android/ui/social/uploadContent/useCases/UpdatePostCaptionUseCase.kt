/*
 * Sends a post's new caption and mention list to the user API as a cold Flow, so the request runs
 * only when the flow is collected.
 */
package com.selvatec.android.ui.social.uploadContent.useCases

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.PostInfoDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdatePostCaptionUseCase(val apiInteractor: ApiInteractor) {
  suspend operator fun invoke(
    modelId: String,
    caption: String,
    mentionList: List<MentionDetailsResponseDTO>?,
  ): Flow<Unit> = flow {
    // Unit is emitted only after this call returns; if it throws, the error reaches the collector
    // and nothing is emitted.
    apiInteractor.userApiClient.setPostCaption(
      ApiVersions.POST_CAPTION.version,
      modelId,
      PostInfoDTO(caption = caption, mentionList),
    )
    emit(Unit)
  }
}
