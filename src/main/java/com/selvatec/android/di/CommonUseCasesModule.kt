/*
 * Registers shared use cases and cache services with Koin.
 */
package com.selvatec.android.di

import com.selvatec.android.app.commonCacheServices.SuggestedCreatorsCacheServiceImpl
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import org.koin.dsl.module

/**
 * DeletePostUseCase is a single, one instance reused everywhere, while
 * SuggestedCreatorsCacheServiceImpl is rebuilt per injection.
 */
val commonUseCasesModule =
    module {

        /***
         * DeletePostUseCase
         ***/
        single { DeletePostUseCase(get(), get(), get()) }

        /**
         * SuggestedCreatorsCacheServiceImpl
         * **/

        factory { SuggestedCreatorsCacheServiceImpl(get(), get()) }
    }
