/*
 * A shared () -> Unit callback whose invoke does nothing.
 */
package app.creators

internal object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
