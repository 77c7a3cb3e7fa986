/*
 * Hands a translation response to the shared feed state through TranslationResultReducer.
 */
package app.ralrerix

import com.selvatec.android.data.ralreRix.RalreRixTranslationResponseDTO

class TranslationResultCoroutine(
    private val viewModel: SingleRalreRixViewModel
) {
    suspend operator fun invoke(dto: RalreRixTranslationResponseDTO) {
        viewModel.feedState.updateState(TranslationResultReducer(dto))
    }
}
