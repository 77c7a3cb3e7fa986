package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.AudioTrackListDTO
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent

/**
 * Processes a trending songs resource from the API and updates the UI state accordingly.
 * 
 * Only a successful resource with data changes the state; loading and error resources are ignored.
 * 
 * @param resource The resource containing trending songs or an error
 * @param continuationToken Token for pagination
 * @param searchTerm Current search term
 */
internal fun UploadViewModel.applyTrendingSongsResource(
    resource: Resource<out AudioTrackListDTO>,
    continuationToken: String,
    searchTerm: String
) {
    if (resource is Resource.Success) {
        // A Success whose data is null leaves the state untouched.
        resource.data?.let { dto ->
            audioPickerState.updateState {
                // Example: with token "" and 20 items the list becomes those 20, while with a
                // non-empty token, 20 existing and 10 new items give 30, with the new ones after
                // the old.
                val updatedList = if (continuationToken.isEmpty()) {
                    // Initial load - replace the existing list
                    dto.data.map { it.toDomain() }.toMutableList()
                } else {
                    // Pagination - append to the existing list
                    it.trendingList.toMutableList().apply {
                        addAll(dto.data.map { it.toDomain() }.toMutableList())
                    }
                }
                
                // A null next-page token is stored as an empty string.
                it.copy(
                    eventName = AudioPickerEvent.LoadAudioTracks,
                    isLoading = false,
                    searchTerm = searchTerm,
                    trendingList = updatedList,
                    continuationTokenTrending = dto.continuationToken ?: "",
                )
            }
        }
    }
}
