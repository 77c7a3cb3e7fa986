/*
 * Holds one immutable snapshot of the gallery screen; defaults describe the start: event
 * None, empty lists and token, item -1, nothing loading, no insets.
 */
package com.cytalor.profile.profileView.velleRelGallery

import app.ui.vellerel.ProfileLocation
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.data.quiz.UserContentItem

/**
 * copy() is shallow, so the three MutableList fields stay shared between a state and its copies.
 */
data class VelleRelGalleryState(
    val eventName: VelleRelGalleryEvent = VelleRelGalleryEvent.None,
    val itemsList: List<UserContentItem> = emptyList(),
    val otherUsername: String = "",
    val item: Int = -1,
    val whereAmI: ProfileLocation = ProfileLocation.MyProfile,
    val isVisibleVelleRel: Boolean = false,
    val listOfVideos: MutableList<String> = mutableListOf(),
    val listOfImagesToCache: MutableList<String> = mutableListOf(),
    val socialDataIds: MutableList<SocialDataIds> = mutableListOf(),
    val continuationToken:String = "",
    val accessToLoadMore: Boolean = false,
    val loading: Boolean = false,
    val insetTop: Int? = null,
    val insetBottom: Int? = null,
)
