/*
 * Registers the funds repository, cache service and funds use cases with Koin; each get() takes
 * its constructor argument from the graph.
 */
package com.selvatec.android.di

import com.selvatec.android.app.commonCacheServices.FundsCacheServiceImpl
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.UpdateAvailableFundsAfterRedeemCacheUseCase
import com.selvatec.android.app.commonUseCases.funds.GetAvailableBalanceUseCase
import com.selvatec.android.app.commonUseCases.funds.GetTotalDonatedAndTotalEarnedUseCase
import com.selvatec.android.app.commonUseCases.funds.GetWalletOverviewUseCase
import com.selvatec.android.app.commonUseCases.funds.ListenAvailableFundsUseCase
import com.selvatec.android.app.commonUseCases.funds.UpdateCachingFundsUseCase
import com.selvatec.android.app.repositories.funds.FundsRepoImpl
import com.selvatec.android.app.repositories.funds.IFundsRepo
import org.koin.dsl.module

val fundsModule = module {
    // Declared as a factory, so every request for IFundsRepo builds a new FundsRepoImpl and no
    // repo instance is shared.
    factory<IFundsRepo> { FundsRepoImpl(get(), get()) }

    single { FundsCacheServiceImpl(get(), get()) }

    single { GetAvailableBalanceUseCase(get()) }

    // The other use cases here are single, but this one is a factory, so each injection gets its
    // own instance.
    factory { UpdateCachingFundsUseCase(get()) }

    single { ListenAvailableFundsUseCase(get()) }

    single { UpdateAvailableFundsAfterRedeemCacheUseCase(get()) }

    single { GetWalletOverviewUseCase(get()) }

    single { GetTotalDonatedAndTotalEarnedUseCase(get()) }
}
