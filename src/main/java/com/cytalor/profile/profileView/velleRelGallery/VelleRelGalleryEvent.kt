/*
 * Defines the closed set of events the love meter gallery can carry, each a BaseEvent; most are
 * singletons compared by identity.
 */
package com.cytalor.profile.profileView.velleRelGallery

import com.selvatec.android.utils.BaseEvent

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class VelleRelGalleryEvent: BaseEvent {
    object EventTypeA: VelleRelGalleryEvent()
    object EventTypeB: VelleRelGalleryEvent()
    object EventTypeC: VelleRelGalleryEvent()
    object EventTypeD: VelleRelGalleryEvent()
    /**
     * Abstract with a protected constructor, so only a subclass can create an instance; EventTypeK
     * works the same way.
     */
    abstract class EventTypeE protected constructor(): VelleRelGalleryEvent()
    object EventTypeF: VelleRelGalleryEvent()
    object EventTypeG: VelleRelGalleryEvent()
    object EventTypeH: VelleRelGalleryEvent()
    object EventTypeI: VelleRelGalleryEvent()
    object EventTypeJ: VelleRelGalleryEvent()
    abstract class EventTypeK protected constructor(): VelleRelGalleryEvent()
    object EventTypeL: VelleRelGalleryEvent()
}
