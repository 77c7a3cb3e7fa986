/*
 * Kinds of challenge element; None is the ChallengeData default.
 */
package com.selvatec.android.data

enum class ChallengeType() {
    None,
    Community,
    Creator,
    Drop
}
