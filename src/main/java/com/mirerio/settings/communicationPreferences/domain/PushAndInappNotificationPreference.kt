/*
 * Names the three values a push or in-app notification setting can take.
 */
package com.mirerio.settings.communicationPreferences.domain

enum class PushAndInappNotificationPreference {
    None,
    Enabled,
    Disabled
}
