/*
 * Screen state for the creator flow, defaulting to no event, hidden toolbar, step zero and empty
 * twitterUrl.
 */
package com.mirerio.settings.verifyCreator

import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow.BeCreatorUiEvents

data class BeCreatorState(
    var eventName: BeCreatorUiEvents = BeCreatorUiEvents.None,
    val showToolbar: Boolean = false,
    val currentStep: Int = 0,
    val weburl: String? = null,
    val newProfile: InfluencerProfileDto? = null,
    val twitterUrl: String = ""
)
