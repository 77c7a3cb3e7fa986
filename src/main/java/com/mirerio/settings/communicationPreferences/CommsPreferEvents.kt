/*
 * Payload-free singleton events, implementing BaseEvent, covering load outcomes and preference
 * updates for communication settings.
 */
package com.mirerio.settings.communicationPreferences

import com.selvatec.android.utils.BaseEvent

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class CommsPreferEvents : BaseEvent {
    object None : CommsPreferEvents()
    object ItemsLoaded : CommsPreferEvents()
    object Empty : CommsPreferEvents()
    object Error : CommsPreferEvents()
    object LoadMore : CommsPreferEvents()
    object Success : CommsPreferEvents()
    object SuccessMute : CommsPreferEvents()
    /**
     * Objects carry no data, so preference values travel separately.
     */
    object UpdateInAppPreference:CommsPreferEvents()
    object UpdatePushPreference:CommsPreferEvents()
    object UpdateEmailPreference:CommsPreferEvents()
    object UpdateBrandVideosPreference:CommsPreferEvents()
    object UpdateInterestPreference:CommsPreferEvents()
    object UpdateWhoCanMentionPreference:CommsPreferEvents()
    object SaveCommSettings:CommsPreferEvents()
}
