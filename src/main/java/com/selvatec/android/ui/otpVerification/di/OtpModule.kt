/*
 * Registers the OTP verification feature with Koin: four use cases each wrap the repository, and
 * the view model combines them with profile use cases.
 */
package com.selvatec.android.ui.otpVerification.di

import com.selvatec.android.ui.otpVerification.OtpViewModel
import com.selvatec.android.ui.otpVerification.repo.IOtpRepository
import com.selvatec.android.ui.otpVerification.repo.OtpRepositoryImpl
import com.selvatec.android.ui.otpVerification.useCases.AskForEmalVerificartionUseCase
import com.selvatec.android.ui.otpVerification.useCases.SaveNewEmailUseCase
import com.selvatec.android.ui.otpVerification.useCases.SendTextOtpUseCase
import com.selvatec.android.ui.otpVerification.useCases.VerifyOtpUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val otpModule = module {
    // A factory builds a fresh use-case instance on every get(), so these carry no state between
    // screens.
    factory {
        AskForEmalVerificartionUseCase(
            repo = get()
        )
    }

    factory {
        SendTextOtpUseCase(
            repo = get()
        )
    }

    factory {
        VerifyOtpUseCase(
            repo = get()
        )
    }

    factory {
        SaveNewEmailUseCase(
            repo = get()
        )
    }

    // A single means one OtpRepositoryImpl, bound to the IOtpRepository interface, is shared by
    // every use case that asks for it.
    single<IOtpRepository> {
        OtpRepositoryImpl(
            get()
        )
    }

    // The getProfileUseCase and saveProfileUseCase types are not declared here, so Koin must find
    // them in another loaded module or creation fails.
    viewModel {
        OtpViewModel(
            getProfileImpl = get(),
            saveProfileUseCase = get(),
            askForEmalVerificartionUseCase = get(),
            sendTextOtpUseCase = get(),
            verifyOtpUseCase = get(),
            saveNewEmailUseCass = get()
        )
    }
}
