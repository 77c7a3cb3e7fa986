/*
 * Declares a Koin module for the wallet feature: one view model, a repository bound to its
 * interface, and use cases and a profile request that are built fresh on each lookup.
 */
package app.di4

import app.wallet.funds.FundsRepository
import app.wallet.funds.WalletFundsRepositoryImpl
import app.wallet.funds.usecase.FundsOverviewUseCase
import app.wallet.funds.usecase.FundsUseCase
import com.selvatec.android.data.domain.diplayLanguage.DisplayLanguageValue
import com.selvatec.stage.feed.ui.Wallet.WalletViewModel
import walletstyle.WalletStyleStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val walletModule = module {
    // Each get() is resolved from the type of the matching constructor parameter, so all eight
    // types must be registered in some loaded module.
    viewModel {
        WalletViewModel(
            get(),
            get(),
            get<DisplayLanguageValue>().language,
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
    factory { FundsOverviewUseCase(get()) }
    factory { WalletStyleStore(get(), get()) }
}
