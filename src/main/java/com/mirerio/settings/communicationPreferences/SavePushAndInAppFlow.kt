/*
 * Stores the push and in-app profile through savePushAndInAppPreferUseCase, then emits Unit, so
 * the collector resumes only after the save has returned.
 */
package com.mirerio.settings.communicationPreferences

import kotlinx.coroutines.flow.FlowCollector

import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile

internal suspend fun CommsPreferencesViewModel.savePushAndInAppAndEmit(
    networkProfile: PushAndInAppPreferencesProfile,
    collector: FlowCollector<Unit>
) {
    savePushAndInAppPreferUseCase(networkProfile)
    collector.emit(Unit)
}

/**
 * The unit parameter is unused; actions simply runs.
 */
internal suspend fun runSavePushAndInAppActions(
    actions: () -> Unit,
    unit: Unit
) = actions()
