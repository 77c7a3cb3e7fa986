/*
 * Builds the navigation action from the deletion-reason screen to the deletion-choices screen,
 * which is used once a reason has been set.
 */
package com.mirerio.settings.deleteAccount.reason

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirerio.settings.R

class DeleteAccountReasonFragmentDirections private constructor() {
    companion object {
        fun actionDeleteAccountReasonToDeleteAccountChoices(): NavDirections =
            ActionOnlyNavDirections(R.id.action_deleteAccountReason_to_deleteAccountChoices)
    }
}
