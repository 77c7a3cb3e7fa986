/*
 * Builds navigation actions from the communication-preferences screen to the notification-times,
 * who-can-mention and muted-citizens screens, each an a_2 wrapping one generated action id.
 */
package com.mirerio.settings.communicationPreferences.screens

import com.mirerio.settings.R

import androidx.navigation.ActionOnlyNavDirections as a_2
import androidx.navigation.NavDirections as l_2

class CommsPreferencesFragmentDirections private constructor() {
    companion object {
        /**
         * Each call creates a new object that carries only the action id and no arguments.
         */
        fun actionCommunicationPreferencesViewToNotificationTimesFragment(): l_2 = a_2(
            R.id.action_communication_preferences_view_to_notificationTimesFragment
        )

        fun actionCommunicationPreferencesViewToWhoCanMention2(): l_2 = a_2(
            R.id.action_communication_preferences_view_to_whoCanMention2
        )

        fun actionCommunicationPreferencesViewToMutedCitizensFragment(): l_2 = a_2(
            R.id.action_communication_preferences_view_to_mutedCitizensFragment
        )
    }
}
