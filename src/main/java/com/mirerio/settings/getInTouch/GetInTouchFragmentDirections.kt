/*
 * Supplies the navigation action from the get-in-touch screen to the message form, as
 * argument-free NavDirections for a NavController.
 */
package com.mirerio.settings.getInTouch

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirerio.settings.R

class GetInTouchFragmentDirections private constructor() {
    companion object {
        fun actionGetInTouchToGetInTouchMessage(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_getInTouch_to_getInTouchMessage)
        }
    }
}
