/*
 * Holds the latest disconnect outcome, starting at None before any request.
 */
package com.mirerio.settings.connectedAccounts.disconnectAccount

data class DisconnectAccountState(
    val event: DisconnectAccountEvent = DisconnectAccountEvent.None
)
