/*
 * Defines a closed set of singleton event markers for the single-post view, so a when over
 * SinglePostEvent can be exhaustive without an else branch.
 */
package com.selvatec.features.singlePostView

/**
 * Each subtype is an object, so there is one instance per event and identity comparison is enough.
 */
sealed class SinglePostEvent {
    object PostUpdated : SinglePostEvent()
    object PostDeleted : SinglePostEvent()
    object PostError : SinglePostEvent()
    object FailedPostLoaded : SinglePostEvent()
    object FailedPostError : SinglePostEvent()
    object None : SinglePostEvent()      // default event of a fresh SinglePostState
    object Appealed : SinglePostEvent()
    object AppealFailed : SinglePostEvent()
    object DecisionUpdated : SinglePostEvent()
}
