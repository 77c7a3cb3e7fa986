/*
 * Defines a closed set of singleton event markers for the single-post view, so a when over
 * SinglePostEvent can be exhaustive without an else branch.
 */
package com.selvatec.features.singlePostView

/**
 * Each subtype is an object, so there is one instance per event and identity comparison is enough.
 */
sealed class SinglePostEvent {
    object SinglePostEventA : SinglePostEvent()
    object SinglePostEventB : SinglePostEvent()
    object SinglePostEventC : SinglePostEvent()
    object SinglePostEventD : SinglePostEvent()
    object SinglePostEventE : SinglePostEvent()
    object SinglePostEventF : SinglePostEvent()      // default event of a fresh SinglePostState
    object SinglePostEventG : SinglePostEvent()
    object SinglePostEventH : SinglePostEvent()
    object SinglePostEventI : SinglePostEvent()
}
