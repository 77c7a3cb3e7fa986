/*
 * Collects a Flow on the owner's lifecycle scope while the owner is at least STARTED, so views
 * get each state only while they show. Callers use both the extension and the plain form.
 */
package com.selvatec.android.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.subscribeToStateG(owner: LifecycleOwner, actions: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { actions(it) }
        }
    }

@JvmName("subscribeToStateOf")
fun <T> subscribeToStateG(flow: Flow<T>, owner: LifecycleOwner, actions: suspend (T) -> Unit): Job =
    flow.subscribeToStateG(owner, actions)
