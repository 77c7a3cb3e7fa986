/*
 * Outcomes of a disconnect request; None means nothing to show yet.
 */
package com.mirerio.settings.connectedAccounts.disconnectAccount

enum class DisconnectAccountEvent {
    Success,
    Error,
    None
}
