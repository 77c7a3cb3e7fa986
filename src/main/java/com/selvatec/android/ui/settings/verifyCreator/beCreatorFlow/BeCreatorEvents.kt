/*
 * Defines every action the creator verification flow accepts: argument-free actions are singleton
 * objects, while the two URL setters are data classes carrying the entered text.
 */
package com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow

import com.selvatec.android.utils.BaseEvent

/**
 * Being sealed, these events can be matched exhaustively in a when without an else branch.
 */
sealed class BeCreatorEvents : BaseEvent {
    object None : BeCreatorEvents()
    data class SetTwitterUrl(val twitterUrl: String) : BeCreatorEvents()
    object SubmitWithUrlOrSocialForVerification : BeCreatorEvents()
    object GoToLoadVideoScreen : BeCreatorEvents()
    object DisconnectInsta : BeCreatorEvents()
    object DisconnectTiktok : BeCreatorEvents()
    object LoginInsta : BeCreatorEvents()
    object LoginTikTok : BeCreatorEvents()
    object LoginTwitter : BeCreatorEvents()
    object DisconnectTwitter : BeCreatorEvents()
    data class SetWebUrl(val url : String) : BeCreatorEvents()
}
