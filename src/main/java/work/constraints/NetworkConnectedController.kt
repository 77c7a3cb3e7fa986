/*
 * Applies to specs requiring NetworkType.CONNECTED and treats the constraint as failing when there
 * is no connection or, from API 26, when the connection is not validated.
 */
package work.constraints

import android.os.Build
import work.constraints.trackers.ConstraintsTracker
import work.constraints.state.NetworkState
import work.model.WorkSpec
import androidx.work.NetworkType

/**
 * A [ConstraintController] for tracking network connected state.
 */
internal class NetworkConnectedController(
    tracker: ConstraintsTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override val constraintId: Int = 7

    override fun isConstraintMet(value: NetworkState): Boolean {
        // Example: on API 26+, connected but unvalidated returns true (not met), while connected
        // and validated returns false; below 26, validation is ignored.
        return if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 an unvalidated connection does not satisfy the constraint either.
            if (!value.isConnected) {
                true
            } else !value.isValidated
        } else !value.isConnected
    }
}
