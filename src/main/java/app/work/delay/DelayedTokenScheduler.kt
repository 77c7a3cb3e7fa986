/*
 * Holds each StartStopToken back from the WorkLauncher for delayMillis, which defaults to 90
 * minutes. schedule wraps the token in a Runnable, records it in a map guarded by lock, and posts
 * it to the RunnableScheduler. cancel takes that Runnable out of the map and withdraws it from the
 * scheduler.
 */
package app.work.delay

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

import java.util.concurrent.TimeUnit

class DelayedTokenScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Any()
    private val tokenRunnables = mutableMapOf<StartStopToken, Runnable>()

    private fun launchToken(token: StartStopToken) {
        // Hands the token back to the launcher with reason code 3.
        launcher.d(token, 3)
    }

    // Complexity: O(1).
    fun cancel(token: StartStopToken) {
        // The removal happens under the lock, so when two cancels race only one gets the Runnable.
        // The scheduler call stays outside the lock.
        val tokenRunnable = synchronized(lock) {
            tokenRunnables.remove(token)
        }

        // The Runnable is null when the token was never scheduled or was already cancelled, and
        // then there is nothing to withdraw.
        if (tokenRunnable != null) {
            runnableScheduler.cancel(tokenRunnable)
        }
    }

    // Complexity: O(1)
    fun schedule(token: StartStopToken) {
        val tokenRunnable = Runnable {
            launchToken(token)
        }

        synchronized(lock) {
            // Scheduling the same token again replaces its earlier map entry.
            tokenRunnables[token] = tokenRunnable
        }

        runnableScheduler.scheduleWithDelay(delayMillis, tokenRunnable)
    }
}
