/*
 * Named settings deep-link targets, with no data or behaviour attached.
 */
package com.mirerio.settings

enum class SettingsDeeplinkType{
    Default,
    Communication,
    BecomeACreator,
    Paypal,
    SettingsInvite,
    GetInTouch,
    Delete,
    ContactSyncing,
    ConnectedAccount,
    BeCreatorSuccessfully
}
