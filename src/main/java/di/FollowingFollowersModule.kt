/*
 * Koin definitions of the following and followers screen, which loads this module in onCreate and
 * unloads it in onDestroy: the following, followers and suggested-creators repository, the
 * requests on it and the following and followers lists' view models.
 */
package di

import app.choice.FollowersViewModel
import app.creators.FollowSuggestionsViewModel
import app.following.FollowerSearchRequest
import app.following.FollowersRequest
import app.following.FollowingSearchRequest
import app.following.SuggestionsRequest
import app.network.following.FollowingApi
import app.network.following.SocialSearchRepositoryImpl
import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import com.selvatec.android.di.ACTION_BLOCKED_TAG
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val followingFollowersModule = module {
    factory { FriendsCacheServiceImpl(get(), get()) }
    single<FollowingApi> { SocialSearchRepositoryImpl(get(), get(), get()) }
    factory { FollowersRequest(get()) }
    factory { FollowerSearchRequest(get()) }
    factory { FollowingSearchRequest(get()) }
    factory { SuggestionsRequest(get()) }
    viewModel {
        FollowSuggestionsViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
            try { get<String>(named(ACTION_BLOCKED_TAG)) } catch (e: Exception) { "" }
        )
    }
    viewModel {
        FollowersViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
            try { get<String>(named(ACTION_BLOCKED_TAG)) } catch (e: Exception) { "" }
        )
    }
}
