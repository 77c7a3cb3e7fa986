/*
 * Koin module for the likes and shares lists: one shared repository, a fresh use case per
 * injection, and two view models built from dependencies resolved by type plus a blocked-action
 * message.
 */
package com.selvatec.android.ui.social.LikesSharesList.di

import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import com.selvatec.android.di.ACTION_BLOCKED_TAG
import com.selvatec.android.ui.social.LikesSharesList.likes.LikesViewModel
import com.selvatec.android.ui.social.LikesSharesList.repository.ILikeShareRepo
import com.selvatec.android.ui.social.LikesSharesList.repository.LikeShareRepoImpl
import com.selvatec.android.ui.social.LikesSharesList.shares.SharesViewModel
import com.selvatec.android.ui.social.LikesSharesList.useCases.GetReactionUseCase
import com.selvatec.android.ui.social.LikesSharesList.useCases.SearchReactionsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val shareLikesModule = module {
    // Every request for ILikeShareRepo returns the same LikeShareRepoImpl.
    single<ILikeShareRepo> { LikeShareRepoImpl(get(), get()) }
    // A factory builds a new instance on every resolution.
    factory { GetReactionUseCase(get()) }
    factory { SearchReactionsUseCase(get()) }
    viewModel {
        // the blocked-action message is optional; fall back to an empty string when it is not registered
        val  stringBlockedMsg = try { get<String>(named(ACTION_BLOCKED_TAG)) } catch (e:Exception){"" }
        // Each get() is resolved from the constructor parameter's type, so a type missing from
        // every loaded module fails when this view model is created.
        LikesViewModel(
            this.get(),
            this.get(),
            this.get(),
            this.get(),
            this.get(),
            this.get(),
            this.get(),
            this.get(),
            stringBlockedMsg
        )
    }
    viewModel {
        // Catching Exception means any lookup failure becomes an empty message.
        val  stringBlockedMsg = try { get<String>(named(ACTION_BLOCKED_TAG)) } catch (e:Exception){"" }
        SharesViewModel(
            this.get(),
            this.get(),
            this.get(),
            this.get(),
            this.get(),
            this.get(),
            this.get(),
            stringBlockedMsg
        )
    }

    // A new FriendsCacheServiceImpl is built on every injection.
    factory { FriendsCacheServiceImpl(get(), get()) }
}
