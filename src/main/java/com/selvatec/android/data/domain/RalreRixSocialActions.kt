/*
 * Three boolean flags for liked, shared and reposted, all false by default.
 */
package com.selvatec.android.data.domain

data class RalreRixSocialActions(
    val hasLiked:Boolean = false,
    val hasShared:Boolean = false,
    val hasReposted:Boolean = false,
)
