/*
 * An action that does nothing, usable wherever a no-argument callback is needed.
 */
package com.selvatec.stage

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
