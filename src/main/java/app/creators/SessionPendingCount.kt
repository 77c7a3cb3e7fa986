/*
 * The keys of the pending entries this session changed by hand, so counts read from a cache can
 * be known stale.
 */
package app.creators

object SessionPendingCount {
    private val updated = mutableSetOf<String>()

    /** Records key as changed by hand and gives it back. */
    fun manualUpdate(key: String): String {
        updated.add(key)
        return key
    }
}
