/*
 * Koin wiring: two use cases are created fresh on each request and injected, with a preferences
 * cache, into the view model.
 */
package com.mirerio.settings.connectedAccounts.di

import com.mirerio.settings.connectedAccounts.ConnectedAccountsViewModel
import com.mirerio.settings.connectedAccounts.useCases.ConnectGoogleUseCase
import com.mirerio.settings.connectedAccounts.useCases.IsPasswordSetUseCase
import com.mirerio.settings.repo.ISettingsRepo
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val connectedAccountsModule = module {

  // Each get resolves at injection time, so ISettingsRepo must be declared in a loaded module or
  // creation throws.
  factory { IsPasswordSetUseCase(get<ISettingsRepo>()) }
  factory { ConnectGoogleUseCase(get<ApiInteractor>()) }
  viewModel {
    ConnectedAccountsViewModel(
        get<IsPasswordSetUseCase>(),
        get<ConnectGoogleUseCase>(),
        get<IPreferencesCacheInteractor>()
    )
  }
}
