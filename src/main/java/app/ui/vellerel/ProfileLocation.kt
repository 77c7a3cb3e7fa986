/*
 * Where the love-meter gallery is shown: on the user's own profile it opens its feed through the
 * own profile's navigation actions.
 */
package app.ui.vellerel

enum class ProfileLocation { MyProfile }
