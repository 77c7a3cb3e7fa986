/*
 * Holds a replaceable composable for payout history, starting as an animated shimmer list until
 * reassigned.
 */
package app.transaction

import androidx.compose.runtime.Composable
import com.selvatec.android.ui.components.composeComponents.shimmerComponents.ShimmerListWithAnimation

object PayoutHistoryLambdas {
    var payoutHistoryLambda: @Composable () -> Unit = {
        ShimmerListWithAnimation()
    }
}
