/*
 * Provides, through a static factory, the navigation action without arguments from the pay-me
 * deletion screen to the PayPal screen.
 */
package com.mirerio.settings.deleteAccount.payMe

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirerio.settings.R

class DeletePayMeFragmentDirections private constructor() {
  companion object {
    fun actionDeletePayMeToPayPalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_DeletePayMe_to_payPalFragment)
  }
}
