/*
 * Wires the creator-verification feature into Koin, binding the repository to its interface and
 * building the use cases and view model from dependencies that get() resolves by type. The module
 * must be loaded before these types are injected.
 */
package com.mirerio.settings.verifyCreator.di

import com.mirerio.settings.verifyCreator.BeCreatorRepositoryImpl
import com.mirerio.settings.verifyCreator.BeCreatorViewModel
import com.mirerio.settings.verifyCreator.IBeCreatorRepository
import com.mirerio.settings.verifyCreator.useCases.CheckUrlorSocialUseCase
import com.mirerio.settings.verifyCreator.useCases.DisconnectInstaUseCase
import com.mirerio.settings.verifyCreator.useCases.DisconnectTikTokUseCase
import com.mirerio.settings.verifyCreator.useCases.DisconnectTwitterUseCase
import com.mirerio.settings.verifyCreator.useCases.SetSocialAccountTwitterUseCase
import com.mirerio.settings.verifyCreator.useCases.SetSocialInstaUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// Repository and use cases are singletons; the view model is created anew per request
val beCreatorModule: Module = module {
    // Registered under the interface type only, so requests for IBeCreatorRepository resolve here.
    single<IBeCreatorRepository> { BeCreatorRepositoryImpl(get()) }
    single { CheckUrlorSocialUseCase(get()) }
    single { DisconnectInstaUseCase(get()) }
    single { DisconnectTikTokUseCase(get()) }
    single { DisconnectTwitterUseCase(get()) }
    single { SetSocialAccountTwitterUseCase(get()) }
    single { SetSocialInstaUseCase(get()) }
    // Each get() resolves one constructor parameter by its declared type, so each of the eight
    // types needs a definition in a loaded module.
    viewModel { BeCreatorViewModel(get(),get(),get(),get(),get(),get(),get(),get()) }
}
