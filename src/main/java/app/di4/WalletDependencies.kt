/*
 * Declares a Koin module for the wallet feature: one view model, a repository bound to its
 * interface, and use cases and a profile request that are built fresh on each lookup.
 */
package app.di4

import app.feed.domain.ProfileRequest
import app.wallet.funds.FundsRepository
import app.wallet.funds.WalletFundsRepositoryImpl
import app.wallet.funds.usecase.FundsCacheUseCase
import app.wallet.funds.usecase.FundsDataUseCase
import app.wallet.funds.usecase.FundsListUseCase
import app.wallet.funds.usecase.FundsOverviewUseCase
import app.wallet.funds.usecase.FundsPreferencesUseCase
import app.wallet.funds.usecase.FundsUseCase
import com.selvatec.stage.feed.ui.Wallet.WalletViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val walletModule = module {
    // Each get() is resolved from the type of the matching constructor parameter, so all eight
    // types must be registered in some loaded module.
    viewModel {
        WalletViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Registered under the repository interface so that the use cases below can resolve it
    factory<FundsRepository> {
        WalletFundsRepositoryImpl(
            get(),
            get(),
            get())
    }
    // A factory builds a new instance on every injection rather than sharing one.
    factory { FundsUseCase(get()) }
    factory { FundsCacheUseCase(get()) }
    factory { FundsPreferencesUseCase(get()) }
    factory { FundsOverviewUseCase(get()) }
    factory { FundsListUseCase(get()) }
    factory { FundsDataUseCase(get()) }
    factory {
        ProfileRequest(
            get(),
            get()
        )
    }
}
