/*
 * Wraps one integer that records where a flow was entered, to be compared with the companion
 * constants.
 */
package com.selvatec.android.data

class UseState(val comeFrom: Int) {
    companion object {
        const val COME_FROM_SPONSORHUB = 0
        const val COME_FROM_NATIVEAD = 1
        const val COME_FROM_NOTIFICATION = 2
        const val COME_FROM_SIGNUP = 4
        const val COME_FROM_PROFILE = 5

        const val SIMPLE_START = 5
    }
}
