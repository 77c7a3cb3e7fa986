/*
 * Provides this screen's single navigation action, which carries no arguments; the constructor is
 * private, so callers go through the companion's factory.
 */
package com.mirerio.settings.deleteAccount.payForward

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.mirerio.settings.R

class DeleteAccountDonationFragmentDirections private constructor() {
  companion object {
    fun actionDeleteSelectedCharityCategoryToDeleteSelectCharityCategory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deleteSelectedCharityCategory_to_deleteSelectCharityCategory)
  }
}
