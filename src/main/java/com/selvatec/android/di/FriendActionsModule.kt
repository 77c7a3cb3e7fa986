/*
 * Registers the friend-related dependencies in a Koin module: one repository bound to its
 * interface, five friend-action use cases, a service, a delegation and two cache-cleanup use
 * cases. Each get() is resolved by constructor parameter type when an instance is requested, so
 * every type those constructors need must be registered in some loaded module.
 */
package com.selvatec.android.di

import com.selvatec.android.app.commonCacheServices.FriendUseCaseServiceImpl
import com.selvatec.android.app.commonUseCases.FriendUseCases.AcceptFriendRequestUseCase
import com.selvatec.android.app.commonUseCases.FriendUseCases.AddFriendUseCase
import com.selvatec.android.app.commonUseCases.FriendUseCases.CancelFriendUseCase
import com.selvatec.android.app.commonUseCases.FriendUseCases.DeclineFriendRequestUseCase
import com.selvatec.android.app.commonUseCases.FriendUseCases.UnFriendUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteDataWhenUserAcceptsAFriendRequestUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteDataWhenUserUnfriendOtherUseCase
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.repositories.friends.FriendRepositoryImpl
import com.selvatec.android.app.repositories.friends.IFriendsRepository
import org.koin.dsl.module

val friendActionsModule = module {
    // Registered as IFriendsRepository, so callers must request the interface type; one instance
    // is shared across the container.
    single<IFriendsRepository> { FriendRepositoryImpl(get()) }

    // factory builds a new use case on every injection, so no instance is shared between callers.
    factory { AddFriendUseCase(get()) }
    factory { CancelFriendUseCase(get()) }
    factory { AcceptFriendRequestUseCase(get()) }
    factory { DeclineFriendRequestUseCase(get()) }
    factory { UnFriendUseCase(get()) }

    factory { FriendUseCaseServiceImpl(get(), get(), get(), get(), get()) }

    factory { AddDeclineAcceptCancelDelegationImpl(get(), get(), get(), get(),get()) }
    // single keeps one instance of each of these two use cases for the container's lifetime,
    // unlike the factories above.
    single { DeleteDataWhenUserAcceptsAFriendRequestUseCase(get()) }
    single { DeleteDataWhenUserUnfriendOtherUseCase(get()) }

}
