/*
 * Navigation directions for the preferences screen: a factory that returns the argument-free
 * action leading to the contacts permission settings screen.
 */
package com.mirerio.settings.contactsSyncingSuggestions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirerio.settings.R

class FriendsSuggestionsPreferencesInSettingsFragmentDirections private constructor() {
  companion object {
    fun actionContactsSyncingPreferencesToContactsSettingsPermissions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contacts_syncing_preferences_to_contactsSettingsPermissions)
  }
}
