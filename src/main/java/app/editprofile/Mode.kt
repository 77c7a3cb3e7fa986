/*
 * Defines a closed set of forty-six stateless singleton cases of Mode, the edit-profile screens' events, which
 * carry no data or behavior.
 */
package app.editprofile

/**
 * Because Mode is sealed, a when over it can be exhaustive without an else branch, and adding a
 * case breaks such whens until they handle it.
 */
sealed class Mode {
    /**
     * Each case is an object, so it has exactly one instance and is compared by identity.
     */
    object PROFILE : Mode()
    object Loading : Mode()
    object CloseProgress : Mode()
    object API_StartLoading : Mode()
    object Saved : Mode()
    object Success : Mode()
    object Error : Mode()
    object NoInternet : Mode()
    object NavigateBack : Mode()
    object GoBack : Mode()
    object Dismiss : Mode()
    object Cancel : Mode()
    object Closed : Mode()
    object EditName : Mode()
    object NameDialog : Mode()
    object UsernameDialog : Mode()
    object PhoneDialog : Mode()
    object BirthdayDialog : Mode()
    object GenderDialog : Mode()
    object WaveDialog : Mode()
    object SavingBirthday : Mode()
    object SavingWave : Mode()
    object Passions : Mode()
    object AnthemDeleted : Mode()
    object AddLink : Mode()
    object EditLink : Mode()
    object RemoveLink : Mode()
    object NoLinks : Mode()
    object LinksLimitReached : Mode()
    object OpenSingleLink : Mode()
    object SendingCode : Mode()
    object CodeSent : Mode()
    object Verifying : Mode()
    object Verified : Mode()
    object PhoneMissing : Mode()
    object PhoneNumberError : Mode()
    object PhoneNumberInUse : Mode()
    object UsernameExists : Mode()
    object TorreFenLoaded : Mode()
    object CountryPickerClosed : Mode()
    object EmailSent : Mode()
    object VERIFY_EMAIL : Mode()
    object FORM_ERROR : Mode()
    object UpdateInset : Mode()
    object ChangePicture : Mode()
    object GoToNotifications : Mode()
}
