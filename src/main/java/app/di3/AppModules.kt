/*
 * Declares the Koin dependency graph for the feed and sharing screens, in which three view models
 * are built from use cases, data sources and preferences that are resolved by type with get. Scope
 * decides what is shared: single creates one instance lazily and reuses it everywhere, factory
 * builds a new object on every resolution, and viewModel ties an instance to its owner's
 * lifecycle. Koin resolves a definition only when it is first instantiated, not when the module
 * loads. So the order of definitions here does not matter, but a requested type with no definition
 * in the running context fails at that moment.
 */
package app.di3

import app.ads.AdsInteractor
import app.ads.FeedDataSource
import app.feed.FeedPrefetchViewModel
import app.feed.FeedPrefetchViewModel2
import app.feed.MainFeedViewModel
import app.feed.domain.NorviTecFeedUseCase
import app.feed.domain.FeedFlowProvider
import app.feed.domain.PostDeleteUseCase
import app.feed.cache.CachedFeedItemsUseCase as FeedSource
import app.sharing.FetchUseCase
import app.sharing.GetUnseenRequestsUseCase2
import app.sharing.SendProfileSharingUseCase
import app.sharing.SendReferralLinkUseCase
import data.Repository
import app.sharing.repository.RepositoryImpl
import com.selvatec.android.app.commonCacheServices.PendingRequestCountCacheServiceImpl
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.commonUseCases.funds.UpdateCachingFundsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetAllPostsWithoutPrivacyUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetUploadingPostsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.daos.profile.ProfilePostsDao
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.app.interactors.ApiInteractor
import walletstyle.WalletStyleStore
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.data.domain.diplayLanguage.DisplayLanguageValue
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // Arguments are passed by position, and each get names its type explicitly, so moving an
    // argument into a slot of a different type fails to compile instead of injecting the wrong
    // object. FeedCache, FetchUseCase and the sharing use cases come from factories, so every new
    // MainFeedViewModel receives its own instances of them.
    viewModel {
        MainFeedViewModel(
            get<GetProfileImpl>(),
            get<IFeedRepository>(),
            get<SaveProfileUseCase>(),
            get<FeedFlowProvider>(),
            get<GetAllPostsWithoutPrivacyUseCase>(),
            get<SocialDataFeedPrefetchDelegateImpl>(),
            get<GetUnseenRequestsUseCase2>(),
            get<FetchUseCase>(),
            get<DisplayLanguageValue>().language,
            get<IPreferencesInteractor>(),
            get<OnboardingPreferences>(),
            get<RequestsCachePreferences>(),
            get<IPreferencesCacheInteractor>(),
            get<SendReferralLinkUseCase>(),
            get<SendProfileSharingUseCase>(),
            get<IGlideInteractor>(),
            get<UpdateCachingFundsUseCase>(),
            get<ApiInteractor>(),
            WalletStyleStore(get(), get())
        )
    }

    // FeedFlowProvider requests FeedDataSource, which is a single, so it shares one AdsInteractor
    // instance.
    single<FeedFlowProvider> {
        FeedFlowProvider(
            get<FeedDataSource>()
        )
    }

    factory<GetUnseenRequestsUseCase2> {
        GetUnseenRequestsUseCase2(get<Repository>())
    }

    factory<SendReferralLinkUseCase> {
        SendReferralLinkUseCase(get<Repository>())
    }

    factory<SendProfileSharingUseCase> {
        SendProfileSharingUseCase(get<Repository>())
    }

    // This definition is a factory, so each of the four sharing use cases above gets a separate
    // RepositoryImpl object.
    factory<Repository> {
        RepositoryImpl(
            get<ApiInteractor>(),
            get<PendingRequestCountCacheServiceImpl>()
        )
    }

    factory<FetchUseCase> {
        FetchUseCase(
            get<Repository>()
        )
    }

    factory<GetUploadingPostsUseCase> {
        GetUploadingPostsUseCase(get<ProfilePostsDao>())
    }

    // Only the FeedDataSource type is bound here, so a request for AdsInteractor by its own class
    // would not match this definition. Because it is a single, one instance is created on first
    // use and then reused by every consumer.
    single<FeedDataSource> {
        AdsInteractor(
            get<ApiInteractor>(),
            get<IPreferencesInteractor>()
        )
    }

    // FeedSource is a factory, so each FeedPrefetchViewModel gets a fresh one, while
    // NorviTecFeedUseCase and PostDeleteUseCase are singles shared with every other consumer.
    viewModel<FeedPrefetchViewModel> {
        FeedPrefetchViewModel(
            get<NorviTecFeedUseCase>(),
            get<DeletePostUseCase>(),
            get<FeedSource>(),
            get<PostActionsDelegation>(),
            get<PostDeleteUseCase>(),
            get<SocialDataFeedPrefetchDelegateImpl>()
        )
    }

    factory<FeedSource> {
        FeedSource(
            get<IFeedRepository>()
        )
    }

    viewModel<FeedPrefetchViewModel2> {
        FeedPrefetchViewModel2(
            get<IFeedRepository>(),
            get<PostActionsDelegation>(),
            get<SocialDataFeedPrefetchDelegateImpl>(),
            get<DeletePostUseCase>(),
            get<IPreferencesCacheInteractor>()
        )
    }

    // A single is created once on its first request and then reused, so any state it keeps is seen
    // by every FeedPrefetchViewModel.
    single<NorviTecFeedUseCase> {
        NorviTecFeedUseCase(
            get<IFeedRepository>()
        )
    }

    single<PostDeleteUseCase> {
        PostDeleteUseCase(
            get<IFeedRepository>()
        )
    }
}
