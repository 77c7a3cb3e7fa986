/*
 * A reducer for switching audio picker pages. It records the page and its display name, requests a
 * list refresh and emits PageUpdated.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerPage
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

class SetAudioPickerPageUpdate(private val resetSearch: Boolean, private val page: AudioPickerPage, private val name: String) : (AudioPickerState) -> AudioPickerState {
    override fun invoke(state: AudioPickerState) : AudioPickerState {
        // The selected and played tracks are always cleared on a page change. The search term is
        // emptied only when resetSearch is true; otherwise it carries over.
        return state.copy(
            currentPage = page,
            eventName = AudioPickerEvent.PageUpdated,
            pageName = name,
            searchTerm = if (resetSearch) "" else state.searchTerm,
            selectedTrack = null,
            playedTrack = null
        )
    }
}
