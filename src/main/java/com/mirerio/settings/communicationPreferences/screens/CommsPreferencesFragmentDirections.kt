/*
 * Builds navigation actions from the communication-preferences screen to the notification-times,
 * who-can-mention and muted-citizens screens, each an ActionOnlyNavDirections wrapping one generated action id.
 */
package com.mirerio.settings.communicationPreferences.screens

import com.mirerio.settings.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class CommsPreferencesFragmentDirections private constructor() {
    companion object {
        /**
         * Each call creates a new object that carries only the action id and no arguments.
         */
        fun actionCommunicationPreferencesViewToNotificationTimesFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_communication_preferences_view_to_notificationTimesFragment
        )

        fun actionCommunicationPreferencesViewToWhoCanMention2(): NavDirections = ActionOnlyNavDirections(
            R.id.action_communication_preferences_view_to_whoCanMention2
        )

        fun actionCommunicationPreferencesViewToMutedCitizensFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_communication_preferences_view_to_mutedCitizensFragment
        )
    }
}
