/*
 * Refreshes the social overview first and then loads the profile posts.
 */
package com.cytalor.profile.profileView.meProfile

class LoadCompleteHandler(private val model: ProfileViewModel) {
    suspend fun invoke(unit: Unit) {
        model.refreshSocialOverview()
        model.loadLocalPosts()
    }
}
