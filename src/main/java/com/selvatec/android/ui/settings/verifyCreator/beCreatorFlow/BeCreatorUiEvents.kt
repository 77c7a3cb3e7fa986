/*
 * Lists the one-off signals sent back to the creator flow screen: success or failure, alerts,
 * navigation to a social login or the video screen, and connection confirmations.
 */
package com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow

import com.selvatec.android.utils.BaseEvent

sealed class BeCreatorUiEvents : BaseEvent {
    object None : BeCreatorUiEvents()
    object Success : BeCreatorUiEvents()
    object Error : BeCreatorUiEvents()
    object ShowAlertNetworkError : BeCreatorUiEvents()
    object ShowAlertSocialOccupied : BeCreatorUiEvents()
    object SetWeblink : BeCreatorUiEvents()
    object GoToInsta: BeCreatorUiEvents()
    object GoToTikTok: BeCreatorUiEvents()
    object GoToTwitter: BeCreatorUiEvents()
    object goToLoadVideoScreen: BeCreatorUiEvents()
    /**
     * This is a different type from BeCreatorEvents.DisconnectTwitter despite the shared name, so
     * the two never match each other.
     */
    object DisconnectTwitter: BeCreatorUiEvents()
    object InstagramConnected: BeCreatorUiEvents()
    object TwitterAccountConnected: BeCreatorUiEvents()
}
