/*
 * Koin bindings for the delete-account screen, where each get() is resolved by type from the
 * loaded modules when the instance is created.
 */
package com.mirerio.settings.deleteAccount.di

import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.mirerio.settings.deleteAccount.repository.CategoriesOfCharityServiceImpl
import com.mirerio.settings.deleteAccount.repository.CharitiesCacheServiceImpl
import com.mirerio.settings.deleteAccount.repository.DeleteAccountRepositoryImpl
import com.mirerio.settings.deleteAccount.repository.IDeleteAccountRepository
import com.mirerio.settings.deleteAccount.useCases.DeleteAccountUseCase
import com.mirerio.settings.deleteAccount.useCases.GetCharitiesUseCase
import com.mirerio.settings.deleteAccount.useCases.GetCharityCategoriesUseCase
import com.mirerio.settings.deleteAccount.useCases.GetPaypalFeesUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val deleteModule = module {
    // Bound only as the interface, so a request for the Impl type itself does not resolve, and one
    // instance is shared for the container's lifetime.
    single<IDeleteAccountRepository> { DeleteAccountRepositoryImpl(get(), get(), get()) }
    // All eight arguments need bindings in some loaded module.
    viewModel { DeleteAccountViewModel(get(), get(), get(), get(), get(), get(), get(),get()) }
    // Factories build a new instance on every injection.
    factory { GetPaypalFeesUseCase(get()) }
    factory { CharitiesCacheServiceImpl(get(), get()) }
    factory { CategoriesOfCharityServiceImpl(get(), get()) }
    factory { GetCharitiesUseCase(get()) }
    factory { DeleteAccountUseCase(get()) }
    factory { GetCharityCategoriesUseCase(get()) }
}
