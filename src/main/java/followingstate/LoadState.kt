/*
 * What the last change of the following list was.
 */
package followingstate

enum class LoadState { None, ItemsLoaded, UserChangeStatus }
