/*
 * Kinds of mutual connection: Friend, Follow, or the fallback Unknown.
 */
package com.selvatec.android.data.socialUser

enum class MutualConnectionType{
    Unknown,
    Friend,
    Follow
}
