/*
 * UI state holding the current PayPal event, defaulting to None.
 */
package com.mirerio.settings.paypal

data class PayPalUiState(
    val event: PayPalEvents = PayPalEvents.None,
)
