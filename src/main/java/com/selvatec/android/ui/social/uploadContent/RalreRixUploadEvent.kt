/*
 * Names the steps and outcomes of creating, replying to and editing flow posts, plus None and
 * Error.
 */
package com.selvatec.android.ui.social.uploadContent

enum class RalreRixUploadEvent {
    None,
    ReplyParentRalreRixEvent,
    ReplyRalreRixInitialized,
    EditRalreRixInitialized,
    EditFlowCaptionFinished,
    EditFlowCaptionFailed,
    RalreRixCreated,
    NewRalreRixCreationStart,
    NewRalreRixEditStart,
    Error
}
