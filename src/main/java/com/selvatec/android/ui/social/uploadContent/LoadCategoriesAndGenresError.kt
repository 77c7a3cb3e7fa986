/*
 * Error callback for loading categories and genres that drops the failure and emits nothing.
 */
package com.selvatec.android.ui.social.uploadContent

import kotlinx.coroutines.flow.FlowCollector

internal class LoadCategoriesAndGenresError {
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        e: Throwable,
    ) {
        // Failures are ignored here.
    }
}
