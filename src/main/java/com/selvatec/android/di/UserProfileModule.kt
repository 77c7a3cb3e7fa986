/*
 * Declares two Koin modules that bind the app's feed, social-data and profile use cases and
 * repositories to their implementations. Every constructor argument is resolved with get(), so
 * each DAO, interactor and database it needs must also be defined in the Koin graph. A `single`
 * entry is built once and shared, while a `factory` entry builds a new instance on every request.
 */
package com.selvatec.android.di

import com.selvatec.android.app.commonCacheServices.SocialOverviewMeCacheImpl
import com.selvatec.android.app.commonUseCases.cacheFeedsUseCases.DeleteNorviTecLocalFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteAllSocialDataOfRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsMainFeedUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.DeleteMeProfileUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetMeProfileUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteAllDataOfSocialFeedUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteSomePostsOfSocialDataFeedUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.FeedRepositoryImpl
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.android.app.repositories.meProfile.IProfileRepository
import com.selvatec.android.app.repositories.meProfile.ProfileMeRepositoryImpl
import com.selvatec.android.app.repositories.pushAndInAppPreferences.IPushAndInAppPreferencesRepository
import com.selvatec.android.app.repositories.pushAndInAppPreferences.PushAndInAppPreferencesImpl
import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import com.selvatec.android.app.repositories.socialDataFeed.SocialDataImpl
import org.koin.dsl.module

/**
 * The delete-feed use cases here are singletons, so every caller receives the same instance.
 */
val appStartNeededDependencies = module {
    single { DeleteNorviTecLocalFeedUseCase(get()) }
    single {
        DeleteFlowPostsMainFeedUseCase(
            dao = get(),
            socialDao = get(),
            preferencesInteractor = get()
        )
    }
    single { DeleteAllSocialDataOfRalreRixUseCase(get()) }

    // Being factories, these use cases give each injection site its own instance, so no state is
    // shared between callers.
    factory { DeleteAllDataOfSocialFeedUseCase(get()) }
    factory {
        DeleteSomePostsOfSocialDataFeedUseCase(get())
    }
    // Binding to the interface type means consumers must request `ISocialDataRepository`; a
    // request for `SocialDataImpl` by its concrete type would not resolve.
    factory<ISocialDataRepository> {
        SocialDataImpl(
            dao = get(), apiInteractor = get()
        )
    }

    factory<IFeedRepository> {
        FeedRepositoryImpl(
            httpCaller = get(),
            localItems = get(),
            preferencesInteractor = get()
        )
    }
}
/**
 * With `createdAtStart = true`, Koin builds this module's singletons eagerly at startup, so a
 * missing dependency fails at launch. Factories are still created only on request.
 */
val meProfileModule = module(createdAtStart = true) {
    single<IProfileRepository> {
        ProfileMeRepositoryImpl(
            api = get(),
            dao = get(),
            daoPushInApp = get(),
            socialOverviewMeCacheImpl = get(),
            preferencesInteractor = get()
        )
    }
    single<IPushAndInAppPreferencesRepository> {
        PushAndInAppPreferencesImpl(dao = get())
    }
    factory { GetMeProfileUseCase(repository = get()) }
    factory {
        SocialOverviewMeCacheImpl(
            gson = get(),
            dao = get()
        )
    }
    factory { SaveProfileUseCase(get()) }
    factory { DeleteMeProfileUseCase(repository = get()) }

    // `GetProfileImpl` is a singleton, so it keeps the one `GetMeProfileUseCase` instance it
    // received when first built, even though that use case is declared as a factory.
    single {
        GetProfileImpl(
            getMyProfileUseCase = get(),
            preferencess = get()
        )
    }
}
