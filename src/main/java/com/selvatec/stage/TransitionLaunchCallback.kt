/*
 * Launches an intent through the tree's transition launcher; when that launcher is null, nothing
 * is launched.
 */
package com.selvatec.stage

import android.content.Intent

internal class TransitionLaunchCallback(
    private val tree: SponsorTree
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        try {
            tree.transitionLauncher?.launch(intent)
        } catch (ignored: Exception) {
            // launch failures are ignored
        }
    }
}
