/*
 * Declares the Koin bindings for the pay-me-now wallet feature. The view model gets its eight
 * constructor arguments resolved by type, and the repository is a single shared instance built on
 * the API interactor. Each use case is built anew whenever it is requested.
 */
package app.di6

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.PayMeNowRepository
import repository.PayMeNowRepositoryImpl
import usecases.PaypalFeesUseCase
import usecases.PayoutUseCase

val module = module {
    viewModel {
        PayMeNowViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single<PayMeNowRepository> {
        PayMeNowRepositoryImpl(get<ApiInteractor>())
    }

    factory {
        PayoutUseCase(get())
    }

    factory {
        PaypalFeesUseCase(get())
    }
}
