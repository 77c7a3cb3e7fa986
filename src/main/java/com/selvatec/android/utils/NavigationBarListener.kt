/*
 * Declares one no-argument callback, alreadyOnFeed, for implementers to handle.
 */
package com.selvatec.android.utils

interface NavigationBarListener {
    fun alreadyOnFeed()
}
