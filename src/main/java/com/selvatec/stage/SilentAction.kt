/*
 * A stateless do-nothing action, shared as a single object instance.
 */
package com.selvatec.stage

internal object SilentAction : () -> Unit {
    override fun invoke() {}
}
