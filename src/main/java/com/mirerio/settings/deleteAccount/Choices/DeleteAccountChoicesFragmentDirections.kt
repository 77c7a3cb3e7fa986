/*
 * Provides the navigation actions that lead out of the deletion choices screen. Each factory wraps
 * one navigation-graph action id in an ActionOnlyNavDirections, which carries no arguments, and
 * the fragment passes it to findNavController().navigate.
 */
package com.mirerio.settings.deleteAccount.Choices

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirerio.settings.R

/**
 * The private constructor means the class is only used through its companion factories.
 */
class DeleteAccountChoicesFragmentDirections private constructor() {
  companion object {
    fun actionDeleteAccountChoicesToDeleteAccountReason(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deleteAccountChoices_to_deleteAccountReason)

    fun actionDeleteAccountChoicesToDeleteChooseCharityCategory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deleteAccountChoices_to_deleteChooseCharityCategory)

    fun actionDeleteAccountChoicesToDeletePayMe(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deleteAccountChoices_to_DeletePayMe)
  }
}
