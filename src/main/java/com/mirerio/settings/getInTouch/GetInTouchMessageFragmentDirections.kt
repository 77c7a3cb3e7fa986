/*
 * Supplies the argument-free navigation action from the message form to the success screen, which
 * GetInTouchMessageFragment follows after a successful send.
 */
package com.mirerio.settings.getInTouch

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirerio.settings.R

class GetInTouchMessageFragmentDirections private constructor() {

    companion object {
        fun actionGetInTouchMessageToGetInTouchSuccess(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_getInTouchMessage_to_getInTouchSuccess)
        }
    }
}
