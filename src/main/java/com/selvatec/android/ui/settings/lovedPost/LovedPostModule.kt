/*
 * Registers a Koin module that wires the loved post settings view model to one shared repository
 * built on the API interactor, while the visibility use case is built anew on each request.
 */
package com.selvatec.android.ui.settings.lovedPost

import com.mirerio.settings.lovedPost.LovedPostSettingsViewModel
import com.mirerio.settings.lovedPost.repository.ILovedPostRepository
import com.mirerio.settings.lovedPost.repository.LovedPostImpl
import com.mirerio.settings.lovedPost.usecases.UpdateVelleRelVisibilityUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.interactors.ApiInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Dependencies for the loved post settings screen.
 */
val lovedPostModule = module {
    // Being single, this repository is created once and reused by every use case that asks for
    // ILovedPostRepository.
    single<ILovedPostRepository> { LovedPostImpl(get<ApiInteractor>()) }
    viewModel { LovedPostSettingsViewModel(get<GetProfileImpl>(), get<SaveProfileUseCase>(), get<UpdateVelleRelVisibilityUseCase>()) }
    factory { UpdateVelleRelVisibilityUseCase(get<ILovedPostRepository>()) }
}
