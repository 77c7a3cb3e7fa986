/*
 * Edits the caption of an existing flow post by forwarding straight to the flow-post repository
 * and returning its creation response.
 */
package com.selvatec.android.ui.social.uploadContent.useCases

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import com.selvatec.android.data.ralreRix.RalreRixCreationResponseDTO

class EditRalreRixContentUseCase(val repo: IRalreRixRepo) {

  /**
   * includePreview defaults to true and is passed on unchanged.
   */
  suspend operator fun invoke(
    ralreRixId: String,
    text: String,
    mentionUsernames: List<String>,
    includePreview: Boolean = true,
  ): RalreRixCreationResponseDTO? = repo.editRalreRixCaption(ralreRixId, text, mentionUsernames, includePreview)
}
