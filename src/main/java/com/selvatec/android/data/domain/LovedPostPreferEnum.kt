/*
 * Two-choice enum where each constant carries a string value identical to its own name.
 */
package com.selvatec.android.data.domain

enum class LovedPostPreferEnum(val value:String) {
    Anyone("Anyone"),
    OnlyMe("OnlyMe")
}
