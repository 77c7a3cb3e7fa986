/*
 * The one-shot reason for the last change of the own profile's state: which list a post update,
 * decision or privacy change touched, or that the counter moved. None once the screen has acted on it.
 */
package profilestate

sealed class ProfileViewAction {
    object None : ProfileViewAction()
    object PublicPostUpdated : ProfileViewAction()
    object PrivatePostUpdated : ProfileViewAction()
    object DecisionUpdated : ProfileViewAction()
    object PrivacyUpdated : ProfileViewAction()
    object CounterIncremented : ProfileViewAction()
}
