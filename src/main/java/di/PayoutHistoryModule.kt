/*
 * Koin module the payout history screen loads while it is open: its view model and the page
 * source behind it.
 */
package di

import app.transaction.TransactionHistoryViewModel
import com.selvatec.android.network.UserApiClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import screen.cache.ScreenCacheUseCase
import screen.repository.ScreenCacheRepository

val payoutHistoryModule = module {
    factory { ScreenCacheRepository(get<UserApiClient>()) }
    factory { ScreenCacheUseCase(get()) }
    viewModel { TransactionHistoryViewModel(get(), get(), get()) }
}
