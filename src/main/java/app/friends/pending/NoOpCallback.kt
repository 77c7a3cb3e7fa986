/*
 * A zero-argument callback that does nothing, for callers that require one.
 */
package app.friends.pending

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
