/*
 * The loading placeholder of a notification list: rows of a round avatar and two text lines, each
 * row height dp tall, painted with one shimmer brush and optionally divided by a thin line.
 */
package notification.aggregation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvatec.android.ui.components.composeComponents.shimmerComponents.ShimmerCircle
import com.selvatec.android.ui.components.composeComponents.shimmerComponents.ShimmerLine
import com.selvatec.android.ui.components.composeComponents.shimmerComponents.createShimmerAnimation

@Composable
fun NotificationsShimmer(height: Int = 90, showDivider: Boolean = true) {
    val brush = createShimmerAnimation()
    Column(Modifier.fillMaxWidth()) {
        repeat(8) {
            Row(
                Modifier.fillMaxWidth().height(height.dp).padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ShimmerCircle(48.dp, brush)
                Spacer(Modifier.width(12.dp))
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    ShimmerLine(14.dp, brush, 0.8f)
                    ShimmerLine(14.dp, brush, 0.5f)
                }
            }
            if (showDivider) ShimmerLine(1.dp, brush)
        }
    }
}
