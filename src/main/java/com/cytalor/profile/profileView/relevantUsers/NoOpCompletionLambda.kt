/*
 * Suspending callback that accepts Unit and does nothing when invoked.
 */
package com.cytalor.profile.profileView.relevantUsers

internal class NoOpCompletionLambda {
    suspend operator fun invoke(unit: Unit) {
        // no-op
    }
}
