/*
 * The two post tabs of a profile: its public posts and its private (friends-only) posts.
 */
package app.profile.state

enum class ProfileTab { Public, Private }
