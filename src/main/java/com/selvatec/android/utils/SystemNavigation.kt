/*
 * Reads the navigation mode from secure settings to tell whether gesture navigation is active.
 */
package com.selvatec.android.utils

import android.content.Context
import android.provider.Settings

enum class SystemNavigation {
    THREE_BUTTON,
    TWO_BUTTON,
    GESTURE
    ;
    companion object {
        /**
         * The setting value is used as an ordinal, so -1 for a missing key or any unknown value
         * gives null.
         */
        private fun getMode(context: Context): SystemNavigation? =
            values().getOrNull(Settings.Secure.getInt(context.contentResolver, "navigation_mode", -1))

        fun Context.systemNavigationInGestureMode(): Boolean =
            getMode(this) == GESTURE
    }
}
