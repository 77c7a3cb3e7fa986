/*
 * The app-wide foreground signals that AppLifecycleStateHelper passes to its subscribers; Nothing
 * marks a signal as handled.
 */
package com.selvatec.android.app

enum class LifecycleState {
    Foreground,
    Background,
    Nothing
}
