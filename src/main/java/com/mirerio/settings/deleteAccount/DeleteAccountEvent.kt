/*
 * Lists the delete-account screen's events as singleton objects with no data, so each can be
 * matched by identity in a when; None is the default eventName in DeleteAccountState.
 */
package com.mirerio.settings.deleteAccount

sealed class DeleteAccountEvent {
    object None : DeleteAccountEvent()
    object Error : DeleteAccountEvent()
    object GoBack : DeleteAccountEvent()
    object GetFundsCount : DeleteAccountEvent()
    object CharitySelected : DeleteAccountEvent()
    object SetReasonForDeleting : DeleteAccountEvent()
    object SuccessDelete : DeleteAccountEvent()
    object InitialiseLastDeleteScreen : DeleteAccountEvent()
    object UnsupportedCountry : DeleteAccountEvent()
    object RefreshPaypal : DeleteAccountEvent()
    object GetCategoriesOfCharities : DeleteAccountEvent()
    object ShowDeleteErrorMessage: DeleteAccountEvent()
}
