/*
 * Relays app foreground and background signals to lifecycle-bound callbacks through one shared
 * event flow. Any caller emits Foreground or Background, and every owner that registered and is at
 * least STARTED runs its matching callback. Each handled signal is followed by an emission of
 * Nothing, which collectors ignore.
 */
package com.selvatec.android.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

object AppLifecycleStateHelper {

    /**
     * A MutableSharedFlow created with no arguments has no replay and no buffer, so a value
     * emitted while no collector is active is dropped.
     */
    private val _state = MutableSharedFlow<LifecycleState>()
    val state = _state.asSharedFlow()

    fun setOnAppLifecycleChange(
        owner: LifecycleOwner,
        onMoveToForeground: () -> Unit = {},
        onMoveToBackground: () -> Unit = {}
    ) {

        // Runs once at registration, before collection begins, so the owner acts as if it had just
        // come to the foreground.
        onMoveToForeground()

        owner.lifecycleScope.launch {
            // Collection runs only while the owner is STARTED and restarts after each stop, so any
            // signal sent while the owner is stopped is missed.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                _state.collect {
                    when (it) {
                        LifecycleState.Background -> {
                            onMoveToBackground()
                            // Emits from a separate coroutine, so this collector returns instead
                            // of waiting for its own emission to be delivered back to it.
                            setStateToNothing()
                        }
                        LifecycleState.Foreground -> {
                            onMoveToForeground()
                            setStateToNothing()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun setBackgroundState() {
        // Every call makes a new Main-dispatcher scope that no lifecycle owns, so the emission is
        // not cancelled when a caller's screen goes away.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                _state.emit(LifecycleState.Background)
            } catch (e: CancellationException) {
                // The cancellation is rethrown so that the coroutine still ends as cancelled
                // instead of having its cancellation swallowed.
                throw e
            } catch (e: Exception) {
                // emission failures are ignored
            }
        }
    }

    fun setForegroundState() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                _state.emit(LifecycleState.Foreground)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // emission failures are ignored
            }
        }
    }

    fun setStateToNothing() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                _state.emit(LifecycleState.Nothing)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // emission failures are ignored
            }
        }
    }
}
