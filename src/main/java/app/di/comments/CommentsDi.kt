/*
 * Registers in Koin how the comments and love-meter gallery screen objects are built. Two chains
 * feed the view model: the feed-page cache goes into VelleRelRepository, which is exposed as
 * CommentsDataSource and wrapped by CommentsLocalSource, and ICommentsNewRepository goes into
 * PostCommentUseCase, then SendCommentUseCase. Koin resolves each get only when an instance is
 * requested, so a type with no definition fails at that moment, not at startup.
 */
package app.di.comments

import app.vellerel.CommentsDataSource
import app.vellerel.VelleRelRepository
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel
import com.selvatec.android.app.commonCacheServices.ProfilePostsCacheServiceImpl
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.ui.social.comments.di.commentsPostModule
import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository
import com.selvatec.android.ui.social.comments.useCases.PostCommentUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import usecases.CommentsLocalSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val commentsModule = module {
    // Pulls commentsPostModule's definitions into this module, so loading commentsModule also
    // loads them.
    includes(commentsPostModule)

    // Registered only under the CommentsDataSource type, so a request for VelleRelRepository
    // itself finds no definition here.
    factory<CommentsDataSource> {
        VelleRelRepository(
            get<ApiInteractor>(),
            get<ProfilePostsCacheServiceImpl>(),
            get<IPreferencesInteractor>()
        )
    }

    factory {
        CommentsLocalSource(
            get<CommentsDataSource>()
        )
    }

    factory {
        PostCommentUseCase(
            get<ICommentsNewRepository>()
        )
    }

    factory {
        SendCommentUseCase(
            get<PostCommentUseCase>()
        )
    }

    // The view model is kept for its owner's lifetime, and the named qualifier picks only the
    // SharedDataManager registered under MentionDetailsDTO.
    viewModel {
        VelleRelGalleryViewModel(
            get<GetProfileImpl>(),
            get<CommentsLocalSource>(),
            get<PostActionsDelegation>(),
            get<DeletePostUseCase>(),
            get<SocialDataFeedPrefetchDelegateImpl>(),
            get<DeleteCacheScreenItemUseCase>(),
            get<IPreferencesCacheInteractor>(),
            get<IPreferencesInteractor>(),
            get<IGlideInteractor>(),
            get<SharedDataManager<List<MentionDetailsResponseDTO>>>(named(SharedDataName.MentionDetailsDTO)),
            get<SendCommentUseCase>()
        )
    }
}
