/*
 * The three states an INewButton can be in.
 */
package com.selvatec.android.ui.components.newButtons

enum class StateButton {
    ACTIVE, PRESSED, INACTIVE
}
