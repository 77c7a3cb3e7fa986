/*
 * Builds a state reducer from one loaded result of muted citizens, copying in the chosen event and
 * the already merged row list.
 */
package com.mirerio.settings.communicationPreferences

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.eightSocial.MutedCitizensDTO

internal class MutedCitizensStateUpdate(
    val dto: MutedCitizensDTO?,
    val event: CommsPreferEvents,
    val mutedList: List<UserRow>
) : ((CommSettingsState) -> CommSettingsState) {
    override fun invoke(state: CommSettingsState): CommSettingsState {
        return state.copy(
            eventName = event,
            totalMuted = dto?.total ?: 0,
            mutedCitizenList = mutedList,
            loadingMuted = false
        )
    }
}
