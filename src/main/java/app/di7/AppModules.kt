/*
 * The edit profile screen's Koin definitions: its view model, the use cases of app/profile2 and the
 * ApiRepository they call. EditProfileActivity loads the module while it runs.
 */
package app.di7

import app.editprofile.EditProfileViewModel
import app.profile2.DeleteAnthemUseCase
import app.profile2.GeolocationUseCase
import app.profile2.NameFlowRepository
import app.profile2.PhoneVerificationUseCase
import app.profile2.PolicyDataSource
import app.profile2.PopularSongsSearchUseCase
import app.profile2.SearchKeywordUseCase
import app.profile2.UpdateAnthemUseCase
import app.profile2.UpdateBioUseCase
import app.profile2.UpdateBirthdayPreferenceUseCase
import app.profile2.UpdateBirthdayUseCase
import app.profile2.UpdateEmailUseCase
import app.profile2.UpdateExternalLinksUseCase
import app.profile2.UpdateGenderUseCase
import app.profile2.UpdatePassionsUseCase
import app.profile2.UpdateUsernameUseCase
import app.profile2.VerifyEmailUseCase
import app.profile2.VerifyPhoneNumberUseCase
import app.user.ApiRepository
import app.user.UserRepositoryImpl
import cache.AnthemPopularSongsServiceImpl
import com.selvatec.android.app.commonCacheServices.AllTorreFenServiceImpl
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.app.interactors.ApiInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The module lives in a val of an object, so every access returns the same Module instance to load
 * and later unload.
 */
object AppModules {
    val module = module {
        // factory builds a new instance at each request, and both constructor arguments are
        // resolved from the graph.
        factory { AnthemPopularSongsServiceImpl(get(), get()) }
        factory { AllTorreFenServiceImpl(get(), get()) }
        // ApiRepository is bound to UserRepositoryImpl. The first argument names ApiInteractor
        // explicitly, and the other three are inferred from the constructor's parameter types.
        factory<ApiRepository> { UserRepositoryImpl(get<ApiInteractor>(), get(), get(), get()) }
        // viewModel ties the instance to its owner's ViewModelStore. The use cases constructed
        // inline here are new for each view model and are not registered in the graph themselves.
        viewModel {
            // Arguments are named, so their order need not follow the constructor. Each bare get()
            // is resolved by the type Koin infers from that parameter or constructor argument.
            EditProfileViewModel(
                getProfileImpl = get(),
                saveProfileUseCase = get(),
                setBirthdayPreference = UpdateBirthdayPreferenceUseCase(get()),
                setBirthDate = UpdateBirthdayUseCase(get()),
                changeWave = get<ApiRepository>().let { repo ->
                    object : IUseCase<String>() {
                        // An anonymous IUseCase<String> captures the ApiRepository resolved when
                        // the view model is built. doWork passes its string straight through, so
                        // doWork("x") calls repo.updateWave("x").
                        override suspend fun doWork(params: String) = repo.updateWave(params)
                    }
                },
                setNewBio = UpdateBioUseCase(get()),
                setNewGender = UpdateGenderUseCase(get()),
                setNewUsername = UpdateUsernameUseCase(get()),
                setNewFirstLastNameUseCase = NameFlowRepository(get()),
                verifyEmail = VerifyEmailUseCase(get()),
                emailVerification = UpdateEmailUseCase(get()),
                verifyPhoneNumber = VerifyPhoneNumberUseCase(get()),
                getVerificationCode = PhoneVerificationUseCase(get()),
                updateExternalLinkListUseCase = UpdateExternalLinksUseCase(get()),
                isPasswordSetEditProfileUseCase = PolicyDataSource(get()),
                searchMentionsUseCase = get(),
                searchHashtagsUseCase = get(),
                setPassionsUseCase = UpdatePassionsUseCase(get()),
                requestsCachePreferences = get(),
                tempAnthemHolder = get(),
                getPopularSongsUseCase = PopularSongsSearchUseCase(get()),
                searchAnthemUseCase = SearchKeywordUseCase(get()),
                sendGeoLocationEditUseCase = GeolocationUseCase(get()),
                saveSpotifyUseCase = UpdateAnthemUseCase(get()),
                deleteAnthemUseCase = DeleteAnthemUseCase(get()),
                torreFenRepository = get(),
                preferencesCacheInteractor = get(),
                preferencesInteractor = get(),
                glideInteractor = get(),
            )
        }
    }
}
