/*
 * Three editor modes, each selecting its own top bar layout.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor

enum class RalreRixEditorMode {
    UploadRalreRix,
    EditRalreRix,
    ReplyToRalreRix
}
