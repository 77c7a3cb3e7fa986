/*
 * Attaches a translation response to the current post as its translated text and input language.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixTranslation
import com.selvatec.android.data.ralreRix.RalreRixTranslationResponseDTO

class TranslationResultReducer(
    private val dto: RalreRixTranslationResponseDTO
) : (SingleRalreRixState) -> SingleRalreRixState {

    override fun invoke(state: SingleRalreRixState): SingleRalreRixState {
        // When no post is loaded, the safe call gives null, so the response is dropped.
        val ralreRix = state.singleRalreRix
        return state.copy(
            singleRalreRix = ralreRix?.copy(
                translation = RalreRixTranslation(
                    text = dto.translatedText.orEmpty(),
                    translatedFrom = dto.inputLanguageTranslated.orEmpty()
                )
            )
        )
    }
}
