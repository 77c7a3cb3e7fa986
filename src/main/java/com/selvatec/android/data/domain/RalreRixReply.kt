/*
 * Holds a reply's parentId, profileId and username, all defaulting to empty strings.
 */
package com.selvatec.android.data.domain

data class RalreRixReply(
    val parentId:String = "",
    val profileId:String = "",
    val username:String = "",
)
