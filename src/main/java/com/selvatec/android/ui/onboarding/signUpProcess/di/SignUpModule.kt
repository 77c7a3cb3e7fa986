/*
 * Wires the sign-up and login flow in Koin: one shared helper, a repository built on it,
 * single-argument use cases and the two view models that use them. Each get() is resolved by the
 * constructor parameter's type when the definition is created, so a missing binding fails at that
 * moment, not at startup.
 */
package com.selvatec.android.ui.onboarding.signUpProcess.di

import app.auth.AuthViewModel
import app.auth.repository.LoginRepository
import app.auth.repository.LoginRepositoryImpl
import app.onboarding2.SignUpViewModel
import com.selvatec.android.app.commonCacheServices.AllTorreFenServiceImpl
import com.selvatec.android.app.interactors.LoginSignUpHelper
import com.selvatec.android.app.interactors.LoginSignUpHelperImpl
import domain.usecase.AppStartedUseCase
import domain.usecase.CheckEmailUseCase
import domain.usecase.CreateUserUseCase
import domain.usecase.FetchStatusUseCase
import domain.usecase.GoogleSignInUseCase
import domain.usecase.LookupUserUseCase
import domain.usecase.NetworkPolicyUseCase
import domain.usecase.RegisterUseCase
import domain.usecase.SubmitPhoneUseCase
import domain.usecase.VerifyCodeUseCase
import java.lang.ref.WeakReference
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val signUpModule = module {
    
    // As a single it lives as long as the Koin container, so every repository and view model gets
    // this same helper and any state it holds.
    single<LoginSignUpHelper> {
        LoginSignUpHelperImpl(
            weakContext = WeakReference(androidContext()),
            preferencesInteractor = get(),
            machineClient = get(),
            userApiClient = get(),
            locationTracker = get(),
            getMeProfileUseCase = get(),
            saveProfileUseCase = get(),
            sessionTokenService = get(),
            preferencesCacheInteractor = get(),
            onboardingPreferences = get(),
            requestsCachePreferences = get(),
        )
    }
    
    // A factory makes a new repository on every get(), but each one receives the same helper from
    // the single above.
    factory<LoginRepository> {
        LoginRepositoryImpl(
            apiInteractor = get(),
            loginSignUpHelper = get(),
            allTorreFenService = get(),
        )
    }
    
    // Being factories, none of these use cases is shared between the view models that request
    // them.
    factory<LookupUserUseCase> { LookupUserUseCase(get()) }
    factory<CheckEmailUseCase> { CheckEmailUseCase(get()) }
    factory<SubmitPhoneUseCase> { SubmitPhoneUseCase(get()) }
    // Registered under its concrete class, so only requests for exactly that type resolve to it.
    factory<AllTorreFenServiceImpl> { AllTorreFenServiceImpl(get(), get()) }
    factory<VerifyCodeUseCase> { VerifyCodeUseCase(get()) }
    factory<CreateUserUseCase> { CreateUserUseCase(get()) }
    factory<GoogleSignInUseCase> { GoogleSignInUseCase(get()) }
    factory<RegisterUseCase> { RegisterUseCase(get()) }
    factory<NetworkPolicyUseCase> { NetworkPolicyUseCase(get()) }
    factory<FetchStatusUseCase> { FetchStatusUseCase(get()) }
    factory<AppStartedUseCase> { AppStartedUseCase(get()) }
    
    // Built with factory, not Koin's viewModel builder, so each resolution yields a new instance
    // and Koin ties none to a lifecycle owner.
    factory {
        AuthViewModel(
            loginSignUpHelper = get(),
            apiClient = get(),
            userApiClient = get(),
            requestsCachePreferences = get(),
            preferences = get(),
        )
    }
    
    factory {
        SignUpViewModel(
            checkIfUsernameExistsUseCase = get(),
            checkIfEmailExistUseCase = get(),
            checkNumberAndSendVerificationCodeUseCase = get(),
            decodeGoogleTokenUseCase = get(),
            setUpLoginUserUseCase = get(),
            suggestedUsernameUseCase = get(),
            setVerificationCodeAndSaveNumberUseCase = get(),
            createUserUseCase = get(),
            sessionTokenService = get(),
            preferencesInteractor = get(),
            requestsCachePreferences = get(),
            getTorreFenUseCase = get(),
            appStartedUseCase = get(),
            onboardingPreferences = get(),
            glideInteractor = get(),
        )
    }
}
