/*
 * Defines the closed set of events the love meter gallery can carry, each a BaseEvent and a
 * singleton compared by identity.
 */
package com.cytalor.profile.profileView.velleRelGallery

import com.selvatec.android.utils.BaseEvent

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class VelleRelGalleryEvent: BaseEvent {
    object DeletePostFailed: VelleRelGalleryEvent()
    object DeletionFinished: VelleRelGalleryEvent()
    object DeletionReset: VelleRelGalleryEvent()
    object EmptyList: VelleRelGalleryEvent()
    object Error: VelleRelGalleryEvent()
    object FeedLoaded: VelleRelGalleryEvent()
    object FeedUpdated: VelleRelGalleryEvent()
    object ItemsLoaded: VelleRelGalleryEvent()
    object MoreItemsLoaded: VelleRelGalleryEvent()
    object MoreLoaded: VelleRelGalleryEvent()
    object NavigateToVelleRelFeed: VelleRelGalleryEvent()
    object None: VelleRelGalleryEvent()
    object PageChanged: VelleRelGalleryEvent()
    object PostDeleted: VelleRelGalleryEvent()
    object PostDeletedLocally: VelleRelGalleryEvent()
    object PostRemoved: VelleRelGalleryEvent()
    object ToastErrorNoUsername: VelleRelGalleryEvent()
    object ToastErrorOtherUser: VelleRelGalleryEvent()
}
