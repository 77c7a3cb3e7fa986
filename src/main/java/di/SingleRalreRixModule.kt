/*
 * The single flow screen's Koin module (loaded by SingleRalreRixActivity while one is open): its
 * view model and the use cases only it needs; the shared flow use cases come from the app's
 * modules.
 */
package di

import app.ralrerix.SingleRalreRixViewModel
import com.selvatec.android.app.commonUseCases.ralreRix.GetRalreRixTranslationUseCase
import com.selvatec.android.ui.social.appeal.AppealRalreRixUseCase
import com.selvatec.android.ui.social.appeal.repo.AppealRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import usecase.GetSingleFlowPostRepliesUseCase
import usecase.GetSingleFlowPostUseCase

val singleRalreRixModule = module {
    factory { GetSingleFlowPostUseCase(get()) }
    factory { GetSingleFlowPostRepliesUseCase(get()) }
    factory { GetRalreRixTranslationUseCase(get()) }
    viewModel {
        SingleRalreRixViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
            AppealRalreRixUseCase(AppealRepoImpl(get())), get(), get(), get(), get(), get()
        )
    }
}
