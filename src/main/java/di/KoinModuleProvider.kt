/*
 * Koin modules that screens load while they are open: payEEModule for paying the phone bill from
 * the balance (its view model and the PMC payout use case over the wallet's funds repository).
 */
package di

import app.wallet.funds.FundsRepository
import app.wallet.funds.WalletFundsRepositoryImpl
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayMyEEBillViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import usecase.PayoutPmcUseCase

object KoinModuleProvider {
    val payEEModule = module {
        viewModel { PayMyEEBillViewModel(get(), get(), get(), get(), get()) }
        factory<FundsRepository> { WalletFundsRepositoryImpl(get(), get(), get()) }
        factory { PayoutPmcUseCase(get()) }
    }
}
