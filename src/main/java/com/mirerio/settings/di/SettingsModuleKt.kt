/*
 * Registers the settings screen's dependencies with Koin: its view model, use cases, repositories
 * and cache services, plus the feature modules it includes. Koin builds each object on request and
 * fills constructor parameters with other registered definitions. Factory definitions give a new
 * instance on every injection, while single definitions share one instance for the container's
 * lifetime.
 */
package com.mirerio.settings.di

import com.mirerio.settings.SettingsViewModel
import com.mirerio.settings.communicationPreferences.di.commsPreferncesModule
import com.mirerio.settings.communicationPreferences.repository.CommsPreferencesImpl
import com.mirerio.settings.communicationPreferences.repository.GetMuteCitizensCacheServiceImpl
import com.mirerio.settings.communicationPreferences.repository.ICommsPreferncesRepository
import com.mirerio.settings.communicationPreferences.useCase.ChangeCommsPreferUseCase
import com.mirerio.settings.connectedAccounts.di.connectedAccountsModule
import com.mirerio.settings.connectedAccounts.di.disconnectAcountModule
import com.mirerio.settings.deleteAccount.di.deleteModule
import com.mirerio.settings.languageSettings.di.languageSettingsModule
import com.mirerio.settings.paypal.di.paypalModule
import com.mirerio.settings.repo.ISettingsRepo
import com.mirerio.settings.repo.SettingsRepoImpl
import com.mirerio.settings.useCases.SendSupportTicketUseCase
import com.mirerio.settings.verifyCreator.di.beCreatorModule
import com.selvatec.android.app.commonCacheServices.IsSetPasswordServiceImpl
import com.selvatec.android.app.commonUseCases.pushAndInappPreferencesUseCase.SavePushAndInAppPreferencesUseCase
import com.selvatec.android.ui.settings.lovedPost.lovedPostModule
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig

val settingsModule = module {

    viewModelOf(::SettingsViewModel)

    factoryOf(::ChangeCommsPreferUseCase)
    factoryOf(::SendSupportTicketUseCase)

    // Bound to the interface, so consumers ask for ICommsPreferncesRepository. Both constructor
    // arguments are resolved by type through get().
    factory<ICommsPreferncesRepository> { CommsPreferencesImpl(get(), get()) }
    factoryOf(::GetMuteCitizensCacheServiceImpl)
    factoryOf(::IsSetPasswordServiceImpl)
    // One shared SettingsRepoImpl serves every ISettingsRepo injection, so any state it holds
    // persists across screens.
    single<ISettingsRepo> { SettingsRepoImpl(get(), get()) }
    factoryOf(::SavePushAndInAppPreferencesUseCase)
    // A Unit singleton is created lazily on first resolution of the "tiktok" qualifier, so
    // initTikTok runs at most once per Koin container.
    single<Unit>(named("tiktok")) {
        initTikTok()
    }
    // Loading settingsModule also loads these modules' definitions.
    includes(
        commsPreferncesModule,
        beCreatorModule,
        deleteModule,
        languageSettingsModule,
        lovedPostModule,
        connectedAccountsModule,
        paypalModule,
        disconnectAcountModule
    )

}

// Initializes the TikTok SDK with the app's client key
private fun initTikTok() {
    TikTokOpenApiFactory.init(TikTokOpenConfig("YOUR_TIKTOK_CLIENT_KEY"))
}
