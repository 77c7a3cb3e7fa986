/*
 * No-argument action whose call has no effect.
 */
package app.friends

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
