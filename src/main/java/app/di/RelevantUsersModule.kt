package app.di

import com.cytalor.profile.profileView.relevantUsers.RelevantUsersViewModel
import com.selvatec.android.app.commonCacheServices.FriendUseCaseServiceImpl
import com.selvatec.android.app.commonCacheServices.SuggestedCreatorsCacheServiceImpl
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.domain.relevantUsers.repo.IRelevantUsersRepository
import com.selvatec.android.data.domain.relevantUsers.repo.RelevantUsersRepositoryImpl
import com.selvatec.android.data.domain.relevantUsers.repo.cache.MyRelevantCitizensCacheServiceImpl
import com.selvatec.android.data.domain.relevantUsers.repo.cache.MyRelevantCreatorsCacheServiceImpl
import com.selvatec.android.data.domain.relevantUsers.repo.cache.RelevantCitizenCacheServiceImpl
import com.selvatec.android.data.domain.relevantUsers.repo.cache.RelevantCreatorsCacheServiceImpl
import com.selvatec.android.data.domain.relevantUsers.usecase.DismissRelevantUserUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetRandomRelevantCreatorsUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetRelevantCitizensUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetRelevantCreatorsUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetUserRelevantCitizensUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetUserRelevantCreatorsUseCase
import com.selvatec.android.di.ACTION_BLOCKED_TAG
import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin resolves each get call lazily when a definition is first requested, so the order of
 * definitions here does not matter. Types such as ApiInteractor, Gson, CacheKeyDao and
 * GetProfileImpl are not defined in this module, so the container must also load modules that
 * provide them, or resolution throws.
 */
private val relevantUsersModule: Module = module {

    // As a single, one repository instance is shared by every use case below for the life of the
    // container. It is bound to the interface type, so a request for RelevantUsersRepositoryImpl
    // itself would not match this definition.
    single<IRelevantUsersRepository> {
        // The arguments are positional: the API interactor followed by five cache services, in the
        // constructor's order. Swapping two cache services of compatible types would compile but
        // route data through the wrong cache.
        RelevantUsersRepositoryImpl(
            get<ApiInteractor>(),
            get<RelevantCreatorsCacheServiceImpl>(),
            get<RelevantCitizenCacheServiceImpl>(),
            get<SuggestedCreatorsCacheServiceImpl>(),
            get<MyRelevantCitizensCacheServiceImpl>(),
            get<MyRelevantCreatorsCacheServiceImpl>()
        )
    }

    // Each use case is a factory, so every resolution builds a new wrapper, yet all of them call
    // into the same single repository instance.
    factory<DismissRelevantUserUseCase> {
        DismissRelevantUserUseCase(get<IRelevantUsersRepository>())
    }

    factory<GetRelevantCitizensUseCase> {
        GetRelevantCitizensUseCase(get<IRelevantUsersRepository>())
    }
    // The cache services are factories, but the single repository keeps the instances it received
    // when it was first built. Each service gets the shared Gson and CacheKeyDao from
    // elsewhere in the container.
    factory<RelevantCreatorsCacheServiceImpl> {
        RelevantCreatorsCacheServiceImpl(get<Gson>(),get<CacheKeyDao>() )
    }

    factory<MyRelevantCreatorsCacheServiceImpl> {
        MyRelevantCreatorsCacheServiceImpl(get<Gson>(), get<CacheKeyDao>())
    }
    factory<RelevantCitizenCacheServiceImpl> {
        RelevantCitizenCacheServiceImpl(get<Gson>(), get<CacheKeyDao>())
    }

    factory<MyRelevantCitizensCacheServiceImpl> {
        MyRelevantCitizensCacheServiceImpl(get<Gson>(), get<CacheKeyDao>())
    }

    factory<GetRelevantCreatorsUseCase> {
        GetRelevantCreatorsUseCase(get<IRelevantUsersRepository>())
    }

    factory<GetRandomRelevantCreatorsUseCase> {
        GetRandomRelevantCreatorsUseCase(get<IRelevantUsersRepository>())
    }

    factory<GetUserRelevantCreatorsUseCase> {
        GetUserRelevantCreatorsUseCase(get<IRelevantUsersRepository>())
    }

    factory<GetUserRelevantCitizensUseCase> {
        GetUserRelevantCitizensUseCase(get<IRelevantUsersRepository>())
    }

     // Declared with factory rather than Koin's viewModel DSL, so every get produces a fresh view
     // model that Koin does not tie to any lifecycle owner.
     factory<RelevantUsersViewModel> {
         RelevantUsersViewModel(
             get<GetProfileImpl>(),
             get<FriendUseCaseServiceImpl>(),
             get<DismissRelevantUserUseCase>(),
             get<GetRandomRelevantCreatorsUseCase>(),
             get<GetRelevantCreatorsUseCase>(),
             get<GetRelevantCitizensUseCase>(),
             get<GetUserRelevantCreatorsUseCase>(),
             get<GetUserRelevantCitizensUseCase>(),
             get<FollowUnFollowDelegationImpl>(),
             get<DeleteCacheScreenItemUseCase>(),
             get<IPreferencesCacheInteractor>(),
             get<IPreferencesInteractor>(),
             // Falls back to an empty tag when the named string cannot be resolved
             try {
                 // The named lookup runs every time this factory builds a view model. A string
                 // registered under ACTION_BLOCKED_TAG later is therefore seen by view models
                 // created after it.
                 get<String>(named(ACTION_BLOCKED_TAG))
             } catch (e: Exception) {
                 ""
             }
         )
     }
}

/**
 * Gets the relevant users injection module.
 */
fun getRelevantUsersModule() = relevantUsersModule
