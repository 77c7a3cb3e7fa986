/*
 * Posts a reply under the flow post identified by parentId, forwarding text, mentioned usernames
 * and includePreview, which defaults to true, to the repository.
 */
package com.selvatec.android.ui.social.uploadContent.useCases

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class UploadReplyToRalreRixUseCase(val repo: IRalreRixRepo) {

  suspend operator fun invoke(
    parentId: String,
    text: String,
    mentionUsernames: List<String>,
    includePreview: Boolean = true,
  ) =
    repo.uploadReplyToRalreRix(parentId, text, mentionUsernames, includePreview)
}
