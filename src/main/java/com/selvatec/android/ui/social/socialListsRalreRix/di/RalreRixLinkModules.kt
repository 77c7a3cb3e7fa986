/*
 * Wires the link-preview chain into Koin: repository, use case and view model.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.di

import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.ui.social.socialListsRalreRix.data.repo.RalreRixLinksRepositoryImpl
import com.selvatec.android.ui.social.socialListsRalreRix.domain.RalreRixLinksRepository
import com.selvatec.android.ui.social.socialListsRalreRix.domain.GetLinkPreviewDataUseCase
import com.selvatec.android.ui.social.socialListsRalreRix.presentation.RalreRixLinkViewmodel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ralreRixLinkModule = module {
    // factory creates a new instance per lookup; binding under the interface lets get() calls
    // requesting RalreRixLinksRepository receive this implementation.
    factory<RalreRixLinksRepository> {
        RalreRixLinksRepositoryImpl(
            get()
        )
    }

    factory {
        GetLinkPreviewDataUseCase(
            get()
        )
    }

    // The second argument is resolved explicitly as IPreferencesInteractor.
    viewModel { RalreRixLinkViewmodel(get(), get<IPreferencesInteractor>()) }
}
