/*
 * Flow catch handler for a caption edit. It records the failure by applying the
 * EditFlowCaptionFailed reducer to ralreRixState.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.ralreRix.RalreRixCreationResponseDTO
import kotlinx.coroutines.flow.FlowCollector

// catch: marks the caption edit as failed when editing the flow post fails.
internal class EditRalreRixFailureAction(
    private val viewModel: UploadViewModel,
) {
    /**
     * The collector and throwable are unused, and nothing is emitted, so the flow ends without a
     * response.
     */
    suspend operator fun invoke(collector: FlowCollector<RalreRixCreationResponseDTO?>, e: Throwable) {
        viewModel.ralreRixState.updateState(
            EditRalreRixCaptionFailedUpdate
        )
    }
}
