/*
 * Supplies the navigation action from the connected-accounts screen to the disconnect-account
 * screen. Its private constructor leaves the companion function as the only entry point.
 */
package com.mirerio.settings.connectedAccounts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirerio.settings.R

class ConnectedAccountsFragmentDirections private constructor() {
    companion object {
        fun actionConnectedAccountsFragmentToDisconnectAccountFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_connectedAccountsFragment_to_disconnectAccountFragment)
    }
}
