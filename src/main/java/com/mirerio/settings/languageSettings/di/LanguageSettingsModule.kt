/*
 * Registers a Koin module that builds LanguageSettingsViewModel from one dependency Koin resolves.
 */
package com.mirerio.settings.languageSettings.di

import com.mirerio.settings.languageSettings.LanguageSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val languageSettingsModule = module {
    viewModel { LanguageSettingsViewModel(get()) }
}
