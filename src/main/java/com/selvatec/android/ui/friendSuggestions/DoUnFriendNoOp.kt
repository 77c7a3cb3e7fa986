/*
 * A do-nothing () -> Unit callback, usable where a lambda is required.
 */
package com.selvatec.android.ui.friendSuggestions

val doUnFriendNoOp: () -> Unit = { }
