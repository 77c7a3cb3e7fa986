/*
 * Registers with Koin how the profile screen's use cases, caches, prefetchers, appeal repository
 * and ProfileViewModel are built. Nothing is constructed when the module loads: each definition's
 * lambda runs when something asks for its type, and each get() inside it resolves a constructor
 * argument from whatever modules are loaded.
 */
package app.di

import app.profile.ProfileOverviewUseCase
import com.cytalor.profile.profileView.meProfile.ProfileViewModel
import com.selvatec.android.app.commonCacheServices.SocialOverviewMeCacheImpl
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.GetFlowPostsOnProfileWithCacheUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetPublicProfilePostsUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetUnseenRequestsUseCase
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefecherImpl
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.ui.social.appeal.AppealContentUseCase
import com.selvatec.android.ui.social.appeal.AppealRalreRixUseCase
import com.selvatec.android.ui.social.appeal.repo.AppealRepoImpl
import com.selvatec.android.ui.social.appeal.repo.IAppealRepository
import com.selvatec.android.ui.social.comments.di.commentsPostModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import prefetching.PrefetchVideosOrImagesDelegate
import socialdatafeed.SocialDataFeedDelegate

val profileModule =
    module {

        // Pulls in the comment definitions, so loading this module alone also provides them.
        includes(commentsPostModule)

        // Factory definitions build a fresh object on every request, so use cases here hold no
        // state shared between callers.
        factory {
            GetPublicProfilePostsUseCase(
                repo = get()
            )
        }

        factory {
            GetFlowPostsOnProfileWithCacheUseCase(get())
        }

        factory {
            GetUnseenRequestsUseCase(get())
        }

        factory {
            ProfileOverviewUseCase(get())
        }

        factory {
            SocialOverviewMeCacheImpl(get(), get())
        }

        // Both constructor arguments are requested as the concrete delegate type, so that type
        // must be registered under its own class, not only under an interface.
        factory { SocialDataFeedDelegate(get<SocialDataFeedPrefetchDelegateImpl>()) }

        factory { ImageVideoPrefecherImpl() }
        // Because ImageVideoPrefecherImpl is a factory, the two get() calls return two separate
        // instances.
        factory { PrefetchVideosOrImagesDelegate(get<ImageVideoPrefecherImpl>()) }

        factory { SendCommentUseCase(get())  }


        // The view model is created per ViewModelStoreOwner. Most of its arguments are not
        // declared in this module and must come from other loaded modules, or creation fails when
        // the screen first asks for it.
        viewModel {
            ProfileViewModel(
                socialOverviewMeUseCase = get(),
                getProfileImpl = get(),
                getLocalPostsUseCase = get(),
                saveProfileUseCase = get(),
                postDelegationImpl = get(),
                getAllLocalPostsUseCase = get(),
                getSocialDataFeedDelegateImple = get(),
                appealContentUseCase = get(),
                appealRalreRixUseCase = get(),
                deleteCacheKeyItemUseCase = get(),
                getPrivateProfilePostsUseCase = get(),
                getPublicProfilePostsUseCase = get(),
                getUnseenRequestsUseCase = get(),
                deleteCacheUseCase = get(),
                deletePostUseCase = get(),
                preferences = get(),
                preferencesCache = get(),
                tempAnthemHolder = get(),
                requestsCachePreferences = get(),
                glide = get(),
                prefetchingVideosOrImages = get(),
                flowVMDelegImpl = get(),
                getMyFlowPostsUseCase = get(),
                deleteFlowPostsOnProfile = get(),
                getSocialDataRalreRix = get(),
                deleteSocialDataOfFlowPosts = get(),
                unlikeRalreRixUseCase = get(),
                likeARalreRixUseCase = get(),
                sendCommentUseCase = get(),
                dataShareViewModel = get(named(SharedDataName.MentionDetailsDTO)),
                repostRalreRix = get(),
                unrepostRalreRix = get(),
                getPostsByPrivacyUseCase = get(),
            )
        }

        // One AppealRepoImpl is shared by the whole app. It is registered only as
        // IAppealRepository, so a request for AppealRepoImpl itself won't match this definition.
        single<IAppealRepository> {
            AppealRepoImpl(
                apiClient = get()
            )
        }

        // Its single argument is resolved from the loaded modules by the constructor's parameter
        // type.
        factory {
            AppealRalreRixUseCase(
                get()
            )
        }

        factory {
            AppealContentUseCase(
                get()
            )
        }


    }
