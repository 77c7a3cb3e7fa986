/*
 * Koin wiring of the communication preferences: its use cases over ICommsPreferncesRepository
 * (declared in settingsModule) and the view model the settings screens share.
 */
package com.mirerio.settings.communicationPreferences.di

import com.mirerio.settings.communicationPreferences.CommsPreferencesViewModel
import com.mirerio.settings.communicationPreferences.useCase.GetMutedCitizensUseCase
import com.mirerio.settings.communicationPreferences.useCase.MentionChangesUseCase
import com.mirerio.settings.communicationPreferences.useCase.SaveAllCommsPreferencesUseCase
import com.mirerio.settings.communicationPreferences.useCase.UpdateNotificationPreferencesUseCase
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val commsPreferncesModule = module {
    factoryOf(::GetMutedCitizensUseCase)
    factoryOf(::MentionChangesUseCase)
    factoryOf(::SaveAllCommsPreferencesUseCase)
    factoryOf(::UpdateNotificationPreferencesUseCase)
    viewModelOf(::CommsPreferencesViewModel)
}
