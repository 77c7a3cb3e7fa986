/*
 * Registers a Koin module that builds TikTokViewModel on request, resolving its profile-saving use
 * case from the container.
 */
package com.selvatec.android.socialNetworking.tiktok.di

import com.selvatec.android.socialNetworking.tiktok.TikTokViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tiktokModule = module {
    viewModel<TikTokViewModel> {
        TikTokViewModel(
            saveProfileUseCase = get()
        )
    }
}
