/*
 * Wires the content-upload feature into Koin: an audio picker repository and its cache services,
 * the use cases that load audio lists and upload, reply to, edit or caption flow posts, a crop
 * manager, and the UploadViewModel that receives them. Koin resolves each definition by type only
 * when it is requested, so a wiring gap shows up at the first injection. The mention and hashtag
 * module is included so its search use cases also resolve here.
 */
package com.selvatec.android.ui.social.uploadContent.di

import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.UpdateCachedCaptionOnMainFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.AddAReplyCountOnRalreRixUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.ui.norviTec.MentionHashtag.di.mentionHashtagModule
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchHashTagUseCase
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchMentionUseCase
import com.selvatec.android.ui.social.uploadContent.StartFlowUploadProcessData
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.AudioPickerRepoImpl
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.IAudioPickerRepository
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.cacheService.AudioCategoriesAndGenresServiceImpl
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.cacheService.AudioListTrendingServiceImpl
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases.GetAudioCategoriesAndGenresUseCase
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases.GetAudioListByCategoryUseCase
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases.GetAudioListByGenreUseCase
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases.GetAudioListTrendingUseCase
import com.selvatec.android.ui.social.uploadContent.ui.crop.CropManagerV2
import com.selvatec.android.ui.social.uploadContent.useCases.EditRalreRixContentUseCase
import com.selvatec.android.ui.social.uploadContent.useCases.UpdatePostCaptionUseCase
import com.selvatec.android.ui.social.uploadContent.useCases.UploadRalreRixUseCase
import com.selvatec.android.ui.social.uploadContent.useCases.UploadReplyToRalreRixUseCase
import java.lang.ref.WeakReference
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val uploadModule = module {

    /*Audio*/
    single<IAudioPickerRepository> {
        AudioPickerRepoImpl(
            get(),
            get(),
            get()
        )
    }
    // Factories build a new service on every request, so no instance is shared between injections.
    factory {
        AudioListTrendingServiceImpl(
            get(),
            get()
        )
    }
    factory {
        AudioCategoriesAndGenresServiceImpl(
            get(),
            get()
        )
    }


    // Each audio use case is rebuilt per injection around whatever definition matches its single
    // constructor parameter.
    factory {
        GetAudioCategoriesAndGenresUseCase(
            get()
        )
    }

    factory {
        GetAudioListTrendingUseCase(
            get()
        )
    }
    factory {
        GetAudioListByCategoryUseCase(
            get()
        )
    }
    factory {
        GetAudioListByGenreUseCase(
            get()
        )
    }

    factory {
        AddAReplyCountOnRalreRixUseCase(get())
    }

    factory {
        UpdatePostCaptionUseCase(
            get()
        )
    }
    factory {
        UploadRalreRixUseCase(
            get()
        )
    }
    factory {
        UploadReplyToRalreRixUseCase(
            get()
        )
    }
    factory {
        EditRalreRixContentUseCase(
            get()
        )
    }
    // Unlike the other use cases this one is a singleton, so every injector receives the same
    // instance.
    single {
        UpdateCachedCaptionOnMainFeedUseCase(
            get()
        )
    }
    /*crop manager*/
    single {
        // The singleton holds the application context only through a weak reference, so the
        // long-lived manager does not itself keep the context reachable.
        CropManagerV2(
            WeakReference(androidContext())
        )
    }

    // Arguments are positional and must follow the UploadViewModel constructor order. The explicit
    // type parameters pick each definition. The SharedDataManager resolves only from a definition
    // registered under the UploadingRalreRixData qualifier.
    viewModel {
        UploadViewModel(
            get<GetProfileImpl>(),
            get<GetAudioCategoriesAndGenresUseCase>(),
            get<GetAudioListTrendingUseCase>(),
            get<GetAudioListByCategoryUseCase>(),
            get<GetAudioListByGenreUseCase>(),
            get<SearchMentionUseCase>(),
            get<SearchHashTagUseCase>(),
            get<DeleteCacheScreenItemUseCase>(),
            get<UpdatePostCaptionUseCase>(),
            get<UploadRalreRixUseCase>(),
            get<UploadReplyToRalreRixUseCase>(),
            get<EditRalreRixContentUseCase>(),
            get<IPreferencesCacheInteractor>(),
            get<UpdateCachedCaptionOnMainFeedUseCase>(),
            get<AddAReplyCountOnRalreRixUseCase>(),
            get<SharedDataManager<StartFlowUploadProcessData>>(named(SharedDataName.UploadingRalreRixData))
        )
    }

    /* Provides SearchMentionUseCase and SearchHashTagUseCase */
    includes(mentionHashtagModule)
}
