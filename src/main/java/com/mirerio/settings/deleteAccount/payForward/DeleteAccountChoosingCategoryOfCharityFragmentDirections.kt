/*
 * Builds the NavDirections for the two actions that leave the charity category screen. Each wraps
 * a fixed action id and passes no arguments. The private constructor leaves only the companion
 * functions usable.
 */
package com.mirerio.settings.deleteAccount.payForward

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirerio.settings.R

class DeleteAccountChoosingCategoryOfCharityFragmentDirections private constructor() {
	companion object {
		fun actionDeleteChooseCharityCategoryToDeleteSelectCharityCategory(): NavDirections = ActionOnlyNavDirections(R.id.action_deleteChooseCharityCategory_to_deleteSelectCharityCategory)

		fun actionDeleteChooseCharityCategoryToDeleteAccountChoices(): NavDirections = ActionOnlyNavDirections(R.id.action_deleteChooseCharityCategory_to_deleteAccountChoices)
	}
}
