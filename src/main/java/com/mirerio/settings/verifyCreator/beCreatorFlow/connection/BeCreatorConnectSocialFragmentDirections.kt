/*
 * Defines navigation actions from the connect-social screen to three destinations: the Twitter
 * form, the intermediate screen and the URL form. Each action wraps the matching R action
 * id in an ActionOnlyNavDirections.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow.connection

import com.mirerio.settings.R
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections

class BeCreatorConnectSocialFragmentDirections private constructor() {
  companion object {
    fun actionBeCreatorConnectSocialToBeCreatorConnectTwitter(): NavDirections =
        ActionOnlyNavDirections(R.id.action_beCreatorConnectSocial_to_beCreatorConnectTwitter)

    fun actionBeCreatorConnectSocialToBeCreatorIntermediateScreenFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_beCreatorConnectSocial_to_beCreatorIntermediateScreenFragment)

    fun actionBeCreatorConnectSocialToBeCreatorConnectUrl(): NavDirections =
        ActionOnlyNavDirections(R.id.action_beCreatorConnectSocial_to_beCreatorConnectUrl)
  }
}
