/*
 * The stages of a background upload as the upload worker reports them to the screens.
 */
package com.selvatec.android.ui.social.uploadContent.utils

enum class UploadWorkerEvents {
    None,
    Uploading,
    Finish,
    Failed,
}
