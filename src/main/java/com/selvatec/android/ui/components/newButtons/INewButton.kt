/*
 * Contract for a button tracked as one of three states, with a query and a setter per state.
 */
package com.selvatec.android.ui.components.newButtons

interface INewButton {
    var state: StateButton

    fun isActive(): Boolean
    fun isInactive(): Boolean
    fun isPressed(): Boolean

    fun setActive()
    fun setInactive()
    fun setPressed()
}
