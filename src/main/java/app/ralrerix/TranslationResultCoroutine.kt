/*
 * Hands a translation response to the shared feed state through TranslationResultReducer.
 */
package app.ralrerix

import com.selvatec.android.data.ralreRix.RalreRixTranslationResponseDTO
import kotlinx.coroutines.flow.FlowCollector

class TranslationResultCoroutine(
    private val viewModel: SingleRalreRixViewModel
) : FlowCollector<RalreRixTranslationResponseDTO?> {
    override suspend fun emit(dto: RalreRixTranslationResponseDTO?) {
        viewModel.feedState.updateState(TranslationResultReducer(dto ?: return))
    }
}
