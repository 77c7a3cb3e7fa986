/*
 * Keeps one reusable composable lambda that runs in a RowScope and renders AddFriendButton with
 * fetching off and a click handler that does nothing.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.runtime.Composable

// Shared composable lambda instances used by UserRowUI.
internal object ComposableSingletonsUserRowUIKt {
    /**
     * The RowScope receiver is unused, so the button gets no weight, and its modifier is passed as
     * null.
     */
    @kotlin.jvm.JvmField
    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(
        -827461661,
        false
    ) @Composable { _: androidx.compose.foundation.layout.RowScope ->
        com.selvatec.android.ui.components.composeComponents.AddFriendButton(
            fetching = false,
            modifier = null,
            onClickIcon = { })
    }
}
