/*
 * Builds navigation requests that leave the settings screen for one of its destinations, each
 * wrapping a fixed action id from the generated R resources in an ActionOnlyNavDirections. No
 * action carries arguments, so every factory takes no parameters and the result goes straight to a
 * NavController's navigate call. The methods must match the actions declared for the settings
 * screen in the navigation graph, or navigate fails at run time.
 */
package com.mirerio.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion's factories as the only way to use the class.
 */
public class SettingsFragmentDirections private constructor() {
  public companion object {
    /**
     * Each call returns a new object, but ActionOnlyNavDirections compares by action id and empty
     * arguments, so repeated calls are equal.
     */
    public fun actionSettingsFragmentToBeCreatorIntermediateScreenFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_beCreatorIntermediateScreenFragment)

    public fun actionSettingsFragmentToBeCreatorStartingApply(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_beCreatorStartingApply)

    public fun actionSettingsFragmentToBeCreatorVerificationSuccessfulFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_beCreatorVerificationSuccessfulFragment)

    public fun actionSettingsFragmentToCommunicationPreferencesView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_communication_preferences_view)

    public fun actionSettingsFragmentToConnectedAccountsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_connectedAccountsFragment)

    public fun actionSettingsFragmentToContactsSyncingPreferences(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_contacts_syncing_preferences)

    public fun actionSettingsFragmentToDeleteAccountReason(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_deleteAccountReason)

    public fun actionSettingsFragmentToGetInTouch(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_getInTouch)

    public fun actionSettingsFragmentToLanguageSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_languageSettingsFragment)

    public fun actionSettingsFragmentToLovedPostSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_lovedPostSettingsFragment)

    public fun actionSettingsFragmentToPayPalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_payPalFragment)

    public fun actionSettingsFragmentToSettingsInviteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsInviteFragment)
  }
}
