/*
 * Registers the social data feed prefetch delegate and the feed use cases with Koin, so other code
 * can get them by type. Every binding is a factory, so each lookup builds a fresh instance. Each
 * get() resolves one constructor argument from the loaded modules, and a missing definition fails
 * only when that binding is first resolved.
 */
package com.selvatec.android.di

import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.AddCommentCountOnSocialDataFeedUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteCachedSocialDataAndAfterInsertUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.GetLocallySocialDataFeedUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.PrefetchSocialOverview
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.RemoveCommentCountOnSocialDataUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.UpdateFollowOnSocialDataFeedUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.UpdateLikeOnSocialDataFeedUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.UpdateShareOnSocialDataFeedUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.UpdateUnlikeOnSocialFeedUseCase
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import org.koin.dsl.module

val socialDataModule = module {
    // Bound under its concrete type, so callers must ask for SocialDataFeedPrefetchDelegateImpl
    // itself; its three arguments are each resolved by their parameter type.
    factory { SocialDataFeedPrefetchDelegateImpl(get(), get(), get()) }
    factory { GetLocallySocialDataFeedUseCase(get()) }
    factory { DeleteCachedSocialDataAndAfterInsertUseCase(get()) }
    factory { AddCommentCountOnSocialDataFeedUseCase(get()) }
    factory { RemoveCommentCountOnSocialDataUseCase(get()) }
    factory { PrefetchSocialOverview(get()) }
    factory { UpdateUnlikeOnSocialFeedUseCase(get()) }
    // Unlike the other use cases, this one needs two dependencies, each resolved by type.
    factory { UpdateShareOnSocialDataFeedUseCase(get(), get()) }
    factory { UpdateLikeOnSocialDataFeedUseCase(get()) }
    factory { UpdateFollowOnSocialDataFeedUseCase(get()) }
}
