/*
 * Wallet screen events: LoadData and ForceRefresh carry a user profile, while the remaining
 * singletons are payload-free lifecycle signals.
 */
package com.selvatec.stage.feed.ui.Wallet

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.utils.BaseEvent

sealed class WalletEvent: BaseEvent {
    
    data class LoadData(val profile: UserProfile) : WalletEvent()
    data class ForceRefresh(val profile: UserProfile) : WalletEvent()

    object Start : WalletEvent()
    object Stop : WalletEvent()
    object Resume : WalletEvent()
    object Pause : WalletEvent()
    object Dispose : WalletEvent()
    
}
