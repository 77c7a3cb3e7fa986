/*
 * Five Long counters for replies, reposts, likes, shares and views, each starting at zero.
 */
package com.selvatec.android.data.domain

data class RalreRixSocialCount(
    val repliesCount:Long = 0L,
    val repostsCount:Long = 0L,
    val likesCount:Long = 0L,
    val sharesCount:Long = 0L,
    val viewCount:Long = 0L,
)
