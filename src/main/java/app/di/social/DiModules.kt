/*
 * Declares a Koin module for the social feature. The API, data store and appeal repository are
 * shared singletons, while use cases and the single-post view model are built fresh for each
 * request. The comments-post module is included, so loading this one module brings in both sets of
 * definitions. Only the read-only getAppModule property exposes it.
 */
@file:JvmName("DiModules")

package app.di.social

import social.SocialApi
import social.SocialApiImpl
import social.SocialDataStore
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.commonUseCases.GetItemPostUseCase
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteCachedSocialDataAndAfterInsertUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.ui.social.appeal.AppealContentUseCase
import com.selvatec.android.ui.social.appeal.repo.AppealRepoImpl
import com.selvatec.android.ui.social.appeal.repo.IAppealRepository
import com.selvatec.android.ui.social.comments.di.commentsPostModule
import com.selvatec.features.singlePostView.SinglePostViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Definitions resolve lazily on first request, so SinglePostViewModel can depend on
 * SocialDataStore and SocialApi even though they are declared further down.
 */
private val appModule = module {
    includes(commentsPostModule)
    // One repository instance is shared by every consumer in the container.
    single<IAppealRepository> { AppealRepoImpl(apiClient = get<ApiInteractor>()) }

    factory { AppealContentUseCase(repo = get<IAppealRepository>()) }

    // The argument's type is inferred from the SendCommentUseCase constructor, so a matching
    // definition must exist here or in an included module, or resolution fails at runtime.
    factory { SendCommentUseCase(postCommentUseCase = get()) }

    // factory gives each requester its own view model rather than a shared one.
    factory {
        // SharedDataManager is looked up under the MentionDetailsDTO qualifier, and an unqualified
        // definition would not satisfy it.
        SinglePostViewModel(
            postActionsDelegation = get<PostActionsDelegation>(),
            singlePostActionsDelegation = get<SocialDataStore>(),
            getFailedPostUseCase = get<GetItemPostUseCase>(),
            appealContentUseCase = get<AppealContentUseCase>(),
            invalidateCommnentsUseCase = get<DeleteCacheScreenItemUseCase>(),
            deleteCachedSocialDataAndAfterInsertUseCase = get<DeleteCachedSocialDataAndAfterInsertUseCase>(),
            deletePostUseCase = get<DeletePostUseCase>(),
            preferencesInteractor = get<IPreferencesInteractor>(),
            sendCommentUseCase = get(),
            dataShareViewModel = get<SharedDataManager<List<MentionDetailsResponseDTO>>>(named(SharedDataName.MentionDetailsDTO)),
            getProfileImpl = get<GetProfileImpl>()
        )
    }
    // Both data store and API are singletons, so every consumer goes through one SocialApiImpl
    // over the same ApiInteractor.
    single { SocialDataStore(get<SocialApi>()) }
    single<SocialApi> { SocialApiImpl(get<ApiInteractor>()) }

}

/**
 * The getter returns the same private module instance on every access.
 */
val getAppModule: Module
    get() = appModule
