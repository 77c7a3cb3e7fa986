/*
 * Koin wiring for the suggestions popup: the view model takes nine injected arguments, the last
 * being a named string, while the repository and use case are built fresh each time they are
 * requested.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList.module

import com.selvatec.android.di.ACTION_BLOCKED_TAG
import com.selvatec.android.ui.components.popUp.popUpUserList.SuggestionsPopupViewModel
import com.selvatec.android.ui.components.popUp.popUpUserList.di.IPopUpUserListRepo
import com.selvatec.android.ui.components.popUp.popUpUserList.di.PopUpUserListImpl
import com.selvatec.android.ui.components.popUp.popUpUserList.useCases.SuggestionCreatorsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val suggestionsPopupModule = module {
    viewModel {
        SuggestionsPopupViewModel(
            get(),
            get(),
            get(),get(),
            get(), get(),get(),get(),try {
                // Lookup of the string registered under ACTION_BLOCKED_TAG; if it cannot be
                // resolved, Koin throws.
                get<String>(named(ACTION_BLOCKED_TAG))
            } catch (e: Exception) {
                // Missing tag falls back to an empty string
                ""
            }
        )
    }

    // Binding to the interface lets SuggestionCreatorsUseCase depend on IPopUpUserListRepo rather
    // than on PopUpUserListImpl.
    factory<IPopUpUserListRepo> {
        PopUpUserListImpl(get(), get())
    }

    factory {
        SuggestionCreatorsUseCase(get<IPopUpUserListRepo>())
    }
}
