/*
 * Declares the Koin module for the PayPal settings screen. It gives a new PayPalViewModel for each
 * viewModel request and shares single instances of the two PayPal email use cases that it needs.
 */
package com.mirerio.settings.paypal.di

import com.mirerio.settings.paypal.PayPalViewModel
import com.mirerio.settings.useCases.DeletePaypalEmailUseCase
import com.mirerio.settings.useCases.SetPaypalEmailUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val paypalModule = module {
    viewModel {
     // Each constructor argument is resolved by explicit type, so each type must be registered in
     // a loaded module or creation fails at runtime.
     PayPalViewModel(
         get<GetProfileImpl>(),
         get<SaveProfileUseCase>(),
         get<IPreferencesInteractor>(),
         get<DeletePaypalEmailUseCase>(),
         get<SetPaypalEmailUseCase>()
     )
    }


    single {
        DeletePaypalEmailUseCase(get())
    }

    single {
        SetPaypalEmailUseCase(get())
    }

}
