/*
 * Bridges a ConstraintsTracker to per-WorkSpec constraint checks. Subclasses decide which specs
 * they apply to and which tracked values fail the constraint. This base class applies those two
 * decisions either once against the tracker's current value, or continuously as a Flow.
 * isConstraintMet returns true when the value fails, so a true result maps to ConstraintsNotMet
 * carrying constraintId. The Flow registers a tracker listener only while it is being collected.
 */
package work.constraints

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import work.constraints.state.ConstraintsCallback
import work.constraints.state.ConstraintsState
import work.constraints.state.ConstraintsState.ConstraintsMet
import work.constraints.state.ConstraintsState.ConstraintsNotMet
import work.constraints.trackers.ConstraintsTracker
import work.model.WorkSpec

/**
 * A controller that turns the values reported by a [ConstraintsTracker] into constraint states.
 *
 * @param T Type on which to keep track of constraints.
 */
internal abstract class ConstraintController<T : Any>(
    private val tracker: ConstraintsTracker<T>
) {

    /**
     * Checks whether [ConstraintController] matches [WorkSpec] for it to be eligible.
     *
     * @param workSpec A [WorkSpec] input
     * @return `true` if the spec matches, `false` otherwise.
     */
    abstract fun matchesWorkSpec(workSpec: WorkSpec): Boolean

    /**
     * @return ID of this constraint, reported in [ConstraintsNotMet].
     */
    abstract val constraintId: Int

    /**
     * @param workSpec A [WorkSpec] input
     * @return `true` if the [WorkSpec] uses this constraint and the tracker's current value
     * does not satisfy it, `false` otherwise.
     */
    fun isEligible(workSpec: WorkSpec): Boolean {
        // Short-circuits: a spec that does not use this constraint returns false without reading
        // tracker.currentState.
        return matchesWorkSpec(workSpec) && isConstraintMet(tracker.currentState)
    }

    /**
     * @param value Value of the constraint to test.
     * @return `true` if the value does not satisfy the constraint.
     */
    abstract fun isConstraintMet(value: T): Boolean

    /**
     * @return a [Flow] that emits the constraint state each time the tracked value changes.
     */
    fun trackConstraint(): Flow<ConstraintsState> {
        // callbackFlow is cold, so each collector registers its own listener and gets only the
        // values the tracker reports to that listener.
        return callbackFlow {
            val constraintTracker = object : ConstraintsCallback<T>{
                override fun onConstraintChanged(value: T) {
                    // Example: a value that fails the constraint gives
                    // ConstraintsNotMet(constraintId), and any passing value gives ConstraintsMet.
                    val state = if (isConstraintMet(value)) ConstraintsNotMet(constraintId) else ConstraintsMet
                    // trySend does not suspend inside the callback; if the channel cannot take the
                    // state, it is dropped rather than blocking the tracker.
                    channel.trySend(state)
                }
            }
            tracker.addListener(constraintTracker)
            // awaitClose keeps the producer alive until the collector cancels, then removes the
            // listener so the tracker stops calling it.
            awaitClose{ tracker.removeListener(constraintTracker) }
        }
    }
}
