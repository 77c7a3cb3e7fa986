/*
 * The friendship outcome last reached on another citizen's profile.
 */
package app.profile.state

enum class OtherProfileStatus { None, FriendRequested, Unfriended }
