/*
 * Keeps one reusable composable lambda that takes a g0.g_2 value, a Composer and a change mask,
 * and emits nothing.
 */
package com.selvatec.android.ui.components.composeComponents

// Shared composable lambda instances used by UserListCombinedButtons.
internal object ComposableSingletonsUserListCombinedButtonsKt {
    /**
     * The body is empty, so all three parameters go unused.
     */
    @kotlin.jvm.JvmField
    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(
        1975141765,
        false
    ) { _: g0.g_2, lambda1: androidx.compose.runtime.Composer, `$changed`: kotlin.Int ->
    }
}
