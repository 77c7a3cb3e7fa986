/*
 * Keeps two reusable composable lambdas that take no arguments: one renders
 * ShimmerListWithAnimation and the other renders nothing.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.runtime.Composable
import com.selvatec.android.ui.components.composeComponents.shimmerComponents.ShimmerListWithAnimation

// Shared composable lambda instances used by RefreshableListScreenComponent.
internal object ComposableSingletonsRefreshableListScreenComponentKt {
    /**
     * Both instances are created once, each with its own fixed key and tracking off.
     */
    @kotlin.jvm.JvmField
    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(
        -731108708,
        false
    ) @Composable {
        ShimmerListWithAnimation()
    }

    /**
     * The body is empty, so calling it emits no UI and suits any slot that needs a no-op
     * composable.
     */
    @kotlin.jvm.JvmField
    internal val lambda_2 = androidx.compose.runtime.internal.composableLambdaInstance(
        -821440712,
        false
    ) @Composable {
    }
}
