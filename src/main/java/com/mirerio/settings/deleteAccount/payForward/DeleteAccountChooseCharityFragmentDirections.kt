/*
 * Factory of navigation actions for the charity category screen. It cannot be instantiated, and
 * each companion function returns an ActionOnlyNavDirections that carries an action id and no
 * arguments.
 */
package com.mirerio.settings.deleteAccount.payForward

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirerio.settings.R

class DeleteAccountChooseCharityFragmentDirections private constructor() {
  companion object {
    /**
     * The fragment calls this after a charity is chosen in the Compose list.
     */
    fun actionDeleteSelectCharityCategoryToDeleteSelectedCharityCategory(): NavDirections =
            ActionOnlyNavDirections(R.id.action_deleteSelectCharityCategory_to_deleteSelectedCharityCategory)

    fun actionDeleteSelectCharityCategoryToDeleteChooseCharityCategory(): NavDirections =
            ActionOnlyNavDirections(R.id.action_deleteSelectCharityCategory_to_deleteChooseCharityCategory)
  }
}
