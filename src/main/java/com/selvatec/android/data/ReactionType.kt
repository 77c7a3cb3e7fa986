/*
 * Holds the string constants for the two reaction type values.
 */
package com.selvatec.android.data

object ReactionType{
    const val LIKE = "like"
    const val SHARE = "share"
}
