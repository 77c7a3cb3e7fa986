/*
 * Registers, with Koin dependency injection, the use cases that read, save, update and delete
 * locally cached profile posts, plus the view model for local files. Every use case is built
 * around the same profile posts DAO, which get() looks up in the Koin graph. That means the DAO
 * must be declared in some other module loaded alongside this one.
 */
package com.selvatec.android.di

import com.selvatec.android.app.commonUseCases.GetItemPostUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.DeleteCachedProfileOldItemsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.DeleteSuccessPostUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetAllPostsWithoutPrivacyUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetLocalPostsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetUploadingPostsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveLocalPostUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.UpdateLocalPostAfterUploadingUseCase
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val localPostsModule = module {
    // A factory builds a new use case each time one is injected and never caches it; if no DAO is
    // bound, the lookup fails at that point.
    factory {
        SaveLocalPostUseCase(dao = get())
    }

    factory {
        UpdateLocalPostAfterUploadingUseCase(dao = get())
    }
    factory {
        DeleteSuccessPostUseCase(dao = get())
    }
    factory {
        DeleteCachedProfileOldItemsUseCase(dao = get())
    }
    factory {
        GetLocalPostsUseCase(dao = get())
    }

    factory {
        GetItemPostUseCase(dao = get())
    }

    factory {
        GetUploadingPostsUseCase(dao = get())
    }

    factory {
        GetAllPostsWithoutPrivacyUseCase(dao = get())
    }

    // Koin ties this view model to its owner's lifecycle, and both arguments are looked up by
    // type.
    viewModel {
        LocalFilesViewModel(getProfileImpl = get(), saveProfileUseCase = get())
    }
}
