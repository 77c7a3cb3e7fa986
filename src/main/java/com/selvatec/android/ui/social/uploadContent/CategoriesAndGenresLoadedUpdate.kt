/*
 * Reducer applied once categories and genres arrive. It raises the LoadCategoriesAndGenres event
 * and replaces both lists with versions regrouped through splitIntoLists.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.AudioCategoriesAndGenresDTO
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

internal class CategoriesAndGenresLoadedUpdate(
    private val response: AudioCategoriesAndGenresDTO,
) : (AudioPickerState) -> AudioPickerState {
    /**
     * splitIntoLists gets 2 for categories and 3 for genres. Every other picker field, including
     * loaded tracks and continuation tokens, carries over unchanged.
     */
    override fun invoke(state: AudioPickerState): AudioPickerState =
        state.copy(
            eventName = AudioPickerEvent.LoadCategoriesAndGenres,
            categoryNames = splitIntoLists(response.categories, 2),
            genreNames = splitIntoLists(response.genres, 3),
        )
}
