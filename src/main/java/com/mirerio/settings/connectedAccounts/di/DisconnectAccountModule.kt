/*
 * Koin wiring: a fresh disconnect use case and a profile helper feed the view model.
 */
package com.mirerio.settings.connectedAccounts.di

import com.mirerio.settings.connectedAccounts.disconnectAccount.DisconnectAccountViewModel
import com.mirerio.settings.connectedAccounts.useCases.DisconnectGoogleUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.interactors.ApiInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val disconnectAcountModule = module {

  factory { DisconnectGoogleUseCase(get<ApiInteractor>()) }
  // GetProfileImpl is requested by its concrete type, so it must be registered under that exact
  // type.
  viewModel { DisconnectAccountViewModel(get<GetProfileImpl>(), get<DisconnectGoogleUseCase>()) }
}
