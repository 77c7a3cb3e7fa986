/*
 * Keeps one reusable composable lambda that ignores both of its arguments and only renders
 * InternalBox.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.runtime.Composable

// Shared composable lambda instances used by AsyncImageWithBlur.
internal object ComposableSingletonsAsyncImageWithBlurKt {
    /**
     * Built once, with a fixed key and the tracked flag set to false.
     */
    @kotlin.jvm.JvmField
    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(
        -16725860,
        false
    ) @Composable { _: d4.q, _: d4.b_2.c_2.b_3 ->
        com.selvatec.android.ui.components.composeComponents.InternalBox()
    }
}
