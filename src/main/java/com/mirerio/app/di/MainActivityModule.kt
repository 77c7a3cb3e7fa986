/*
 * Koin definitions for the main activity's view model and its two use cases; factory builds a new
 * instance per request, with each argument resolved by get().
 */
package com.mirerio.app.di

import com.mirerio.app.MainActivityViewModel
import com.mirerio.app.usecases.CheckIfNotificationNeedsUpdateUseCase
import com.mirerio.app.usecases.InvalidateCacheBasedOnVersionUseCase
import org.koin.dsl.module

val mainActivityModule = module {
    factory { MainActivityViewModel(get(), get()) }
    factory { CheckIfNotificationNeedsUpdateUseCase(get(), get()) }
    factory { InvalidateCacheBasedOnVersionUseCase(get(), get(), get()) }
}
