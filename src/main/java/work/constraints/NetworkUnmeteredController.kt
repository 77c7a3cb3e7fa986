/*
 * Applies to specs requiring UNMETERED, or TEMPORARILY_UNMETERED from API 30, and treats the
 * constraint as failing when the device is disconnected or on a metered network.
 */
package work.constraints

import android.os.Build
import androidx.work.NetworkType
import work.constraints.trackers.ConstraintsTracker
import work.constraints.state.NetworkState
import work.model.WorkSpec

/**
 * A [ConstraintController] for tracking network unmetered or
 * temporarily unmetered state.
 */
internal class NetworkUnmeteredController(
    tracker: ConstraintsTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        // Below API 30 a TEMPORARILY_UNMETERED spec does not match, so isEligible returns false
        // for it.
        return (
            networkType == NetworkType.UNMETERED ||
                (
                    Build.VERSION.SDK_INT >= 30 &&
                        networkType == NetworkType.TEMPORARILY_UNMETERED
                    )
            )
    }

    override val constraintId: Int = 7

    override fun isConstraintMet(value: NetworkState): Boolean {
        // Both network types share this check; only a connected, unmetered network returns false.
        return !value.isConnected || value.isMetered
    }
}
