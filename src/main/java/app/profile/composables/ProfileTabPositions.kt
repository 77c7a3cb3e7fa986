/*
 * Holds each tab's pager index, where null means the tab is absent.
 */
package app.profile.composables

internal data class ProfileTabPositions(
    val publicTabPosition: Int? = null,
    val privateTabPosition: Int? = null,
    val flowTabPosition: Int? = null
)
