/*
 * Handles the categories-and-genres result. Only a Success that carries data changes anything: it
 * applies CategoriesAndGenresLoadedUpdate to the view model's audio picker state. Loading and
 * Error leave the state as it was.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.AudioCategoriesAndGenresDTO
import com.selvatec.android.network.utils.Resource

internal class LoadCategoriesAndGenresResponse(
    private val model: UploadViewModel,
) {
    suspend operator fun invoke(resource: Resource<AudioCategoriesAndGenresDTO>) {
        when (resource) {
            is Resource.Success -> {
                val dto = resource.data
                // A Success whose data is null is dropped without any state change.
                if (dto != null) {
                    model.audioPickerState.updateState(
                        CategoriesAndGenresLoadedUpdate(dto),
                    )
                }
            }

            is Resource.Loading -> Unit
            is Resource.Error -> Unit
        }
    }
}
