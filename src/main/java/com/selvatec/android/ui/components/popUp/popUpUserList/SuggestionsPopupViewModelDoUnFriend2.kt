/*
 * A parameterless action whose invoke does nothing at all.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

class SuggestionsPopupViewModelDoUnFriend2 : () -> Unit {
    override fun invoke() {
    }
}
