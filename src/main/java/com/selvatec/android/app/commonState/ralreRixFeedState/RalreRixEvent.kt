/*
 * Names the kind of feed event held in RalreRixFeedState.eventName.
 */
package com.selvatec.android.app.commonState.ralreRixFeedState

enum class RalreRixEvent {
    None,
    Loaded,
    ErrorMessage,
    SuccessMessage,
    ListIsEmpty,
    IsLoading

}
