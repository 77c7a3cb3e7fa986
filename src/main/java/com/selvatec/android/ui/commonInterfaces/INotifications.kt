/*
 * Declares two callbacks that implementers must supply; it holds no behavior itself.
 */
package com.selvatec.android.ui.commonInterfaces

interface INotifications {
    fun closeKeyboard()
    fun goToSearch()
}
