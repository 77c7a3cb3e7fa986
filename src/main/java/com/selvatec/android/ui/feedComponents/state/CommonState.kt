/*
 * Declares a read-only ad count that implementing state types must expose.
 */
package com.selvatec.android.ui.feedComponents.state

interface CommonState {
    val numberOfAds: Int
}
