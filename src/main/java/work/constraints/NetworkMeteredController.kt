/*
 * Applies to specs requiring NetworkType.METERED. From API 26 the constraint fails unless the
 * network is both connected and metered; below 26, only a missing connection fails it.
 */
package work.constraints

import android.os.Build
import androidx.work.Logger
import androidx.work.NetworkType
import work.constraints.trackers.ConstraintsTracker
import work.constraints.state.NetworkState
import work.model.WorkSpec

/**
 * A [ConstraintController] for tracking network metered state.
 *
 * Note, metered state is only checked from API 26;
 * only the connected state is checked otherwise.
 */
internal class NetworkMeteredController(
    tracker: ConstraintsTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override val constraintId: Int = 7

    override fun isConstraintMet(value: NetworkState): Boolean {
        if (Build.VERSION.SDK_INT >= 26) {
            // Example: a connected but unmetered network returns true, so trackConstraint reports
            // ConstraintsNotMet.
            return !value.isConnected || !value.isMetered
        } else {
            // Logs on every evaluation below API 26, including each tracker change seen by
            // trackConstraint.
            Logger.get().a(
                TAG,
                "Metered network constraint is not supported before API 26, only checking for" +
                    " connected state."
            )
            return !value.isConnected
        }
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
