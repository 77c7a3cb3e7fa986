package com.mirerio.settings

/**
 * Represents the state of the Settings Screen.
 * These values are combined together to be accessed at the UI level for
 * referencing events when changes occur
 *
 * [availableFunds] 0.0 as default, the available funds of the user
 */


data class ASettingsState(
    val eventName: ASettingsEvents = ASettingsEvents.None,
    val reasonGetInTouch: String = "",
    val messageGetInTouch: String = "",
    val availableFunds: Double = 0.0,
    val successRequest: Boolean = false,

    val insetTop: Int = 0, //Top inset of the window
    val insetBottom: Int = 0 //Bottom inset of the window
)
