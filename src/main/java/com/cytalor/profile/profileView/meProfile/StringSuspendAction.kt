/*
 * One shared instance, usable for any suspend (String) -> Unit parameter.
 */
package com.cytalor.profile.profileView.meProfile

// Suspending callback that ignores the message it receives.
internal object StringSuspendAction : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {}
}
