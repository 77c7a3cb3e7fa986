/*
 * Creates a new flow post from text and mentioned usernames by forwarding to the repository;
 * includePreview defaults to true.
 */
package com.selvatec.android.ui.social.uploadContent.useCases

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class UploadRalreRixUseCase(val repo: IRalreRixRepo) {

  suspend operator fun invoke(
    text: String,
    mentionUsernames: List<String>,
    includePreview: Boolean = true,
  ) = repo.uploadRalreRix(text, mentionUsernames, includePreview)
}
