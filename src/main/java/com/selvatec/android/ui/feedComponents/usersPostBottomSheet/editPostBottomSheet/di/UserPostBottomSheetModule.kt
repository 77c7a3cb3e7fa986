/*
 * Registers a Koin module that builds UsersPostBottomSheetViewModel on demand, filling its single
 * constructor argument with whatever Koin resolves by type.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.editPostBottomSheet.di

import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.uploadPostBottomSheet.UsersPostBottomSheetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val userPostBottomSheetModule = module {

    viewModel<UsersPostBottomSheetViewModel> {
        UsersPostBottomSheetViewModel(
            get(),
        )
    }
}
