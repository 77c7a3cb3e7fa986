/*
 * Keeps one reusable composable lambda that takes no arguments and has an empty body, so calling
 * it adds no UI.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.runtime.Composable

// Shared composable lambda instances used by UserListCombinedTwoListsButtons.
internal object ComposableSingletonsUserListCombinedTwoListsButtonsKt {
    /**
     * Built once, with a fixed key and tracking off.
     */
    @kotlin.jvm.JvmField
    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(
        773830321,
        false
    ) @Composable {
    }
}
