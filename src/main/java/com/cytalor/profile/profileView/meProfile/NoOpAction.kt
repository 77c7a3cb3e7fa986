/*
 * Parameterless callback that does nothing, usable wherever a () -> Unit is required.
 */
package com.cytalor.profile.profileView.meProfile

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
