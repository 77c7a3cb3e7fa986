/*
 * Launches fire-and-forget coroutines on the Main, Default or IO dispatcher. Each call builds a
 * new scope of its own and returns no Job, so the caller cannot wait for or cancel the work. Any
 * Exception thrown by the action is caught and dropped. The attached exception handler only prints
 * throwables that get past that catch, such as Errors. The ScopeAware variants route through the
 * private helper so their action may suspend.
 */
package com.selvatec.android.extension

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs a plain, non-suspending block on the main dispatcher, and the caller does not wait for it
 * to finish.
 */
fun backgroundTaskMain(actions: () -> Unit) {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
        try {
            actions.invoke()
        } catch (ignore: Exception) {
        }
    }
}

fun backgroundTaskMainScopeAware(actions: suspend CoroutineScope.() -> Unit) {
    return backgroundTaskScopeAware(Dispatchers.Main, actions)
}

fun backgroundTaskNotMain(actions: () -> Unit) {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
        try {
            actions.invoke()
        } catch (ignore: Exception) {
        }
    }
}

fun backgroundTaskDefaultScopeAware(actions: suspend CoroutineScope.() -> Unit) {
    return backgroundTaskScopeAware(Dispatchers.Default, actions)
}

/**
 * Behaves like backgroundTaskDefaultScopeAware but builds its scope inline instead of calling the
 * shared helper.
 */
fun backgroundTaskDefaultWithScope(actions: suspend CoroutineScope.() -> Unit) {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
        try {
            actions()
        } catch (ignore: Exception) {
        }
    }
}

fun backgroundTaskIOScopeAware(actions: suspend CoroutineScope.() -> Unit) {
    return backgroundTaskScopeAware(Dispatchers.IO, actions)
}

/**
 * Waits millis before running the block. For example, millis = 0 or a negative value skips the
 * wait, and the block runs on the next main dispatch.
 */
fun backgroundTaskMainWithDelay(millis: Long, actions: () -> Unit) {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
        delay(millis)

        try {
            actions.invoke()
        } catch (ignore: Exception) {
        }
    }
}

fun backgroundTaskNotMainWithDelay(millis: Long, actions: () -> Unit) {
    // Unlike the other launchers, this one attaches no exception handler, so a throwable that is
    // not an Exception goes to the default uncaught handling.
    CoroutineScope(Dispatchers.Default).launch {
        delay(millis)

        try {
            actions.invoke()
        } catch (ignore: Exception) {
        }
    }
}

/**
 * The dispatcher picks the threads, and the action gets the launched coroutine as its receiver, so
 * it can start child coroutines inside this scope.
 */
private fun backgroundTaskScopeAware(
    coroutineDispatcher: CoroutineDispatcher,
    actions: suspend CoroutineScope.() -> Unit
) {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    CoroutineScope(coroutineDispatcher + exceptionHandler).launch {
        try {
            actions()
        } catch (ignore: Exception) {
        }
    }
}

