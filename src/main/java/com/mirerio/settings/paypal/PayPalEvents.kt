/*
 * Closed set of one-off PayPal screen events, with None as the resting value.
 */
package com.mirerio.settings.paypal

sealed class PayPalEvents {
    object None : PayPalEvents()
    object ShowProgress : PayPalEvents()
    object Profile : PayPalEvents()
    object BottomSheedDismissing : PayPalEvents()
    object Error : PayPalEvents()
    object Deleted : PayPalEvents()
    object Connected : PayPalEvents()
}
