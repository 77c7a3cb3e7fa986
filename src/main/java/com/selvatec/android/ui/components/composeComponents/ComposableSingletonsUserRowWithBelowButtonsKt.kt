/*
 * Keeps two reusable composable lambdas that run in a RowScope and lay out AddFriendButton and
 * Follow side by side, each with a no-op click handler. The two bodies are identical and differ
 * only in their keys. Each button takes weight 1f, so the row's free width is split evenly between
 * them. The 4.dp end padding on one and the 4.dp start padding on the other leave an 8.dp gap
 * between the buttons.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambda instances used by UserRowWithBelowButtons.
internal object ComposableSingletonsUserRowWithBelowButtonsKt {
    /**
     * The RowScope receiver is what lets the with blocks call weight.
     */
    @kotlin.jvm.JvmField
    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(
        -1415324303,
        false,
    ) @Composable { apply: androidx.compose.foundation.layout.RowScope ->
        AddFriendButton(
            onClickIcon = { },
            modifier = with(receiver = apply) {
                // The padding sits inside the weighted share. In a 200.dp row, for example, each
                // button gets 100.dp, leaving 96.dp for its content.
                Modifier
                    .padding(
                        end = 4.dp,
                    )
                    .weight(
                        weight = 1f,
                    )
            },
        )
        // Follow mirrors the friend button but pads its start, so the two paddings meet in the
        // middle.
        Follow(
            modifier = with(receiver = apply) {
                Modifier
                    .padding(
                        start = 4.dp,
                    )
                    .weight(
                        weight = 1f,
                    )
            },
            onClickFollow = { },
        )
    }

    /**
     * Uses the same layout as lambda_1 under a different key.
     */
    @kotlin.jvm.JvmField
    internal val lambda_2 = androidx.compose.runtime.internal.composableLambdaInstance(
        -1351443686,
        false,
    ) @Composable { apply: androidx.compose.foundation.layout.RowScope ->
        AddFriendButton(
            onClickIcon = { },
            modifier = with(receiver = apply) {
                Modifier
                    .padding(
                        end = 4.dp,
                    )
                    .weight(
                        weight = 1f,
                    )
            },
        )
        Follow(
            modifier = with(receiver = apply) {
                Modifier
                    .padding(
                        start = 4.dp,
                    )
                    .weight(
                        weight = 1f,
                    )
            },
            onClickFollow = { },
        )
    }
}
