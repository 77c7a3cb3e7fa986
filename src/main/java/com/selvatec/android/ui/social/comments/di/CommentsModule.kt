/*
 * Registers Koin definitions for the comments screen and the likes/shares list, mapping repository
 * interfaces to their implementations and wiring use cases into the two ViewModels. Koin only
 * builds each object when something first asks for it, by walking the constructor's get() calls.
 * Any type requested here but not defined here must come from another module loaded into the same
 * Koin application, or resolution throws at that first request. Factories give a new instance per
 * request, while singles are created once and shared for the life of the container.
 */
package com.selvatec.android.ui.social.comments.di

import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.di.ACTION_BLOCKED_TAG
import com.selvatec.android.ui.social.LikesSharesList.likes.LikesViewModel
import com.selvatec.android.ui.social.LikesSharesList.repository.ILikeShareRepo
import com.selvatec.android.ui.social.LikesSharesList.repository.LikeShareRepoImpl
import com.selvatec.android.ui.social.LikesSharesList.useCases.GetReactionUseCase
import com.selvatec.android.ui.social.LikesSharesList.useCases.SearchReactionsUseCase
import com.selvatec.android.ui.social.appeal.AppealCommentUseCase
import com.selvatec.android.ui.social.appeal.repo.AppealRepoImpl
import com.selvatec.android.ui.social.appeal.repo.IAppealRepository
import com.selvatec.android.ui.social.comments.repository.CommentsPostRepositoryImpl
import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository
import com.selvatec.android.ui.social.comments.repository.cacheServices.CommentsCacheService
import com.selvatec.android.ui.social.comments.uiState.CommentsViewModel
import com.selvatec.android.ui.social.comments.useCases.DeleteCommentUseCase
import com.selvatec.android.ui.social.comments.useCases.DeleteOtherUserCommentAsCreatorOfPostUseCase
import com.selvatec.android.ui.social.comments.useCases.GetCommentsUseCase
import com.selvatec.android.ui.social.comments.useCases.GetRepliesOfACommentUseCase
import com.selvatec.android.ui.social.comments.useCases.GetSingleCommentCase
import com.selvatec.android.ui.social.comments.useCases.PostCommentUseCase
import com.selvatec.android.ui.social.comments.useCases.PostReplyUseCase
import com.selvatec.android.ui.social.comments.useCases.ReportCommentUseCase
import com.selvatec.android.ui.social.comments.useCases.ReportRepyCommentUseCase
import com.selvatec.android.ui.social.comments.useCases.SendLikeOfCommentPostUseCase
import com.selvatec.android.ui.social.comments.useCases.SendUnLikeOfCommentPostUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val commentsPostModule =
    module {
        // Each use-case factory runs again on every resolution, so every CommentsViewModel gets
        // its own use-case objects.
        factory { DeleteCommentUseCase(get()) }
        factory { DeleteOtherUserCommentAsCreatorOfPostUseCase(get()) }
        factory { ReportCommentUseCase(get()) }
        factory { ReportRepyCommentUseCase(get()) }
        factory { GetCommentsUseCase(get()) }
        factory { SendLikeOfCommentPostUseCase(get()) }
        factory { SendUnLikeOfCommentPostUseCase(get()) }
        factory { GetRepliesOfACommentUseCase(get()) }
        factory { PostCommentUseCase(get()) }
        factory { GetSingleCommentCase(get()) }
        factory { PostReplyUseCase(get()) }
        // Binding to the interface means get<IAppealRepository>() returns this one AppealRepoImpl.
        // The concrete class itself is not registered as a separate type.
        single<IAppealRepository> { AppealRepoImpl(get<ApiInteractor>()) }
        // Declared as single, so every consumer shares one AppealCommentUseCase instance, unlike
        // the factory use cases above.
        single { AppealCommentUseCase(get()) }
        // Only ICommentsNewRepository is bound, so requesting CommentsPostRepositoryImpl by its
        // concrete type would not resolve.
        single<ICommentsNewRepository> {
            CommentsPostRepositoryImpl(
                get(),
                get()
            )
        }

        // As a single, one CommentsCacheService and whatever it holds is shared by every consumer
        // in the container.
        single { CommentsCacheService(get(), get()) }
        // The viewModel definition ties each CommentsViewModel to its ViewModelStoreOwner, so it
        // survives configuration changes. Each get() resolves by the parameter's type, and the
        // argument names play no part in the lookup.
        viewModel {
            CommentsViewModel(
                getProfileImpl = get(),
                deleteComment = get(),
                reportReplyComment = get(),
                reportComment = get(),
                getComments = get(),
                sendLikeOfCommentPost = get(),
                sendUnLikeOfCommentPost = get(),
                getRepliesOfAComment = get(),
                postCommentUseCase = get(),
                postReplyUseCase = get(),
                getSingleComment = get(),
                addCommentCountOfPostInRoomUseCase = get(),
                removeCommentCountOfPostInRoomUseCase = get(),
                appealCommentUseCase = get(),
                searchMentionsUseCase = get(),
                searchHashtagsUseCase = get(),
                deleteOtherUserCommentAsCreatorOfPost = get(),
                preferencesInteractor = get()
            )
        }
    }

val likeShareModule =
    module {
        // One shared LikeShareRepoImpl serves every request for ILikeShareRepo.
        single<ILikeShareRepo> { LikeShareRepoImpl(get(), get()) }
        factory { GetReactionUseCase(get()) }
        viewModel {
            LikesViewModel(
                getProfileImpl = get(),
                getReactionUseCase = get(),
                searchReactionsUseCase = get(),
                searchFunctions = get(),
                followDelegation = get(),
                addDeclineAcceptCancelDelegationImpl = get(),
                deleteteCacheKeyUse = get(),
                preferences = get(),
                // Falls back to an empty tag when no named string is registered
                actionBlockedString = try {
                    // Only a String registered under this qualifier matches, and unqualified
                    // String definitions are ignored. Because the catch takes any Exception, every
                    // resolution failure here yields the empty tag.
                    get<String>(named(ACTION_BLOCKED_TAG))
                } catch (e: Exception) {
                    ""
                }
            )
        }
        factory { SearchReactionsUseCase(get()) }
        // The explicit type equals the concrete class, so this is available only as
        // FriendsCacheServiceImpl, with a fresh instance per request.
        factory<FriendsCacheServiceImpl> { FriendsCacheServiceImpl(get(), get()) }
    }
