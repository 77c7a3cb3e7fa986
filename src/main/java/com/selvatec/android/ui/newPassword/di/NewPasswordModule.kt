/*
 * Registers with Koin how to build the new-password use case and the view model that receives it
 * along with a cache.
 */
package com.selvatec.android.ui.newPassword.di

import com.selvatec.android.ui.newPassword.NewPassWordViewModel
import com.selvatec.android.ui.newPassword.useCases.SetNewPasswordUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val newPasswordModule = module {
    // factory builds a fresh use case for each injection.
    factory {
        SetNewPasswordUseCase(
            api = get()
        )
    }

    viewModel {
        NewPassWordViewModel(
            setNewPasswordUseCase = get(),
            preferencesCacheInteractor = get()
        )
    }
}
