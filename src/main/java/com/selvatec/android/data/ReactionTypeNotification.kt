/*
 * Names four reaction states, from NotReacted through Thanked.
 */
package com.selvatec.android.data

enum class ReactionTypeNotification {
    NotReacted, Celebrated,SaidThanks,Thanked
}
