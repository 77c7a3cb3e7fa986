package com.mirerio.settings

/**
 * Settings events
 */
sealed class ASettingsEvents {
    /**
     * Success
     */
    object Success : ASettingsEvents()

    /**
     * None
     */
    object None : ASettingsEvents()

    /**
     * Error
     */
    object Error : ASettingsEvents()

    /**
     * Set message of get in touch
     */
    object SetMessageOfGetInTouch : ASettingsEvents()

    /**
     * Set reason of get in touch
     */
    object SetReasonOfGetInTouch : ASettingsEvents()

    /**
     * go to PRIVACY POLICY
     */
    object GoToPrivacyPolicy : ASettingsEvents()
}
