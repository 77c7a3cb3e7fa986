/*
 * Two switch states, each carrying a string equal to its own name.
 */
package com.selvatec.android.data.domain

enum class SwitchPicked(val value: String) {
    Enabled("Enabled"),
    Disabled("Disabled")
}
