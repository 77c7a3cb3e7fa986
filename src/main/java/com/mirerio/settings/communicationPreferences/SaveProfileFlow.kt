/*
 * Stores the profile through saveProfileUseCase, then emits Unit so collectors continue only after
 * the save returns.
 */
package com.mirerio.settings.communicationPreferences

import kotlinx.coroutines.flow.FlowCollector

import com.selvatec.android.app.db.entities.userProfile.UserProfile

internal suspend fun CommsPreferencesViewModel.saveProfileAndEmit(
    networkProfile: UserProfile,
    collector: FlowCollector<Unit>
) {
    saveProfileUseCase(networkProfile)
    collector.emit(Unit)
}

/**
 * The Unit argument is ignored; it only runs actions.
 */
internal suspend fun runSaveProfileActions(
    actions: () -> Unit,
    unit: Unit
) = actions()
