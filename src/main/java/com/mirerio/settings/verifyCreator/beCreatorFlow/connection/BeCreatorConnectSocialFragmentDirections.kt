/*
 * Defines navigation actions from the connect-social screen to three destinations: the Twitter
 * form, the intermediate screen and the URL form. Each action wraps the matching Resources2 action
 * id in a WalletEvent.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow.connection

import com.mirerio.settings.R as Resources2
import androidx.navigation.NavDirections as WalletAction
import androidx.navigation.ActionOnlyNavDirections as WalletEvent

class BeCreatorConnectSocialFragmentDirections private constructor() {
  companion object {
    fun actionBeCreatorConnectSocialToBeCreatorConnectTwitter(): WalletAction =
        WalletEvent(Resources2.id.action_beCreatorConnectSocial_to_beCreatorConnectTwitter)

    fun actionBeCreatorConnectSocialToBeCreatorIntermediateScreenFragment(): WalletAction =
        WalletEvent(Resources2.id.action_beCreatorConnectSocial_to_beCreatorIntermediateScreenFragment)

    fun actionBeCreatorConnectSocialToBeCreatorConnectUrl(): WalletAction =
        WalletEvent(Resources2.id.action_beCreatorConnectSocial_to_beCreatorConnectUrl)
  }
}
