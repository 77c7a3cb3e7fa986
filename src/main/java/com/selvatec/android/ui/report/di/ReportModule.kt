/*
 * Registers the report feature with Koin: one shared repository over the injected API service, one
 * use case built on it, and a view model that takes both.
 */
package com.selvatec.android.ui.report.di

import com.selvatec.android.ui.report.repository.IReportRepository
import com.selvatec.android.ui.report.repository.ReportRepoImpl
import com.selvatec.android.ui.report.reportReasons.ReportViewModel
import com.selvatec.android.ui.report.useCases.ReportRalreRixUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val reportModule = module {
    single<IReportRepository> {
        ReportRepoImpl(
            apiClient = get()
        )
    }

    single {
        ReportRalreRixUseCase(repo = get())
    }

    // Each resolution builds a new view model over the same singletons.
    viewModel {
        ReportViewModel(
            repository = get(),
            reportRalreRix = get()
        )
    }
}
