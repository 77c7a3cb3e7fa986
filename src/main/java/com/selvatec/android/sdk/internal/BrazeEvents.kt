/*
 * The follow events that go to Braze; each name is logged as the event's name.
 */
package com.selvatec.android.sdk.internal

@Suppress("EnumEntryName")
enum class BrazeEvents {
    followed_creator,
    unfollowed_creator
}
