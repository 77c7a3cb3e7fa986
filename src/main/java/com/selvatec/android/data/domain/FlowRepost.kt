/*
 * Holds only originalUsername, which defaults to an empty string when omitted.
 */
package com.selvatec.android.data.domain

data class FlowRepost(
    val originalUsername:String = ""
)
