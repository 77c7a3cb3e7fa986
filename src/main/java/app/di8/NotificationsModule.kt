/*
 * Declares the Koin graph of the notifications screen, which loads it on creation and unloads it
 * on destruction: the celebration service over the user API client and its two caches, the use
 * cases and aggregate markers around it, the repository that the view model calls as its
 * NotificationService, and the view model. The repository is a single, so its record of sent
 * thanks and celebrations lasts as long as the module stays loaded.
 */
package app.di8

import api.celebration.CelebrationService
import api.celebration.NotificationRepositoryImpl
import app.notification.NotificationCacheService
import app.notification.CacheKeyRepository
import app.notification.NotificationRepository
import app.notification.NotificationService
import app.notification.aggregate.ViewedCelebrationAggregateProvider
import app.notification.aggregate.ViewedPaidForwardAggregateProvider
import app.notification.aggregate.ViewedPositiveImpactAggregateProvider
import app.notification.celebration.CelebrateBirthdayUseCase
import app.notification.celebration.SendCelebrationUseCase
import app.notification.thanks.SendThanksUseCase
import app.notification.thanks.SendBirthdayThanksUseCase
import app.notification.usecase.GetNotificationsAllUseCase
import app.notification.usecase.GetNotificationsFriendsUseCase
import app.notification.usecase.GetNotificationsMeUseCase
import app.notification.usecase.GetAggregationListUseCase
import app.notification.usecase.ReadNotificationsUseCase
import app.notification.usecase.GetNotificationsImpactUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetFailedPostsUseCase
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.domain.diplayLanguage.DisplayLanguageValue
import com.selvatec.android.ui.notifications.NotificationViewModel
import lottie.GetLottieThemesUseCase
import lottie.GetLottiesPerThemeUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val appModule = module {
    // The user id keys every cached page, so it is read when the service is built.
    single<CelebrationService> {
        NotificationRepositoryImpl(
            get(),
            NotificationCacheService(get(), get()),
            CacheKeyRepository(get(), get()),
            get<IPreferencesInteractor>().influencerId ?: "",
            get()
        )
    }
    factory { SendCelebrationUseCase(get()) }
    factory { CelebrateBirthdayUseCase(get()) }
    factory { SendThanksUseCase(get()) }
    factory { SendBirthdayThanksUseCase(get()) }
    factory { GetNotificationsAllUseCase(get()) }
    factory { GetNotificationsMeUseCase(get()) }
    factory { GetNotificationsFriendsUseCase(get()) }
    factory { GetNotificationsImpactUseCase(get()) }
    factory { GetAggregationListUseCase(get()) }
    factory { ReadNotificationsUseCase(get()) }
    factory { ViewedPositiveImpactAggregateProvider(get()) }
    factory { ViewedPaidForwardAggregateProvider(get()) }
    factory { ViewedCelebrationAggregateProvider(get()) }
    single<NotificationService> {
        NotificationRepository(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    factory { GetLottieThemesUseCase(get()) }
    factory { GetLottiesPerThemeUseCase(get()) }
    factory { GetFailedPostsUseCase(get()) }
    viewModel {
        NotificationViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(),
            get<DisplayLanguageValue>().language,
            get(), get(), get(), get(), get()
        )
    }
}

/**
 * Returns the same module on every call, so unloading removes what loading added.
 */
fun getAppModule(): Module = appModule
