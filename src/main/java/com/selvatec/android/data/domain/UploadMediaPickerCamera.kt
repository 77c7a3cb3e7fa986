/*
 * Camera entry among the upload picker items; permission starts false and can change later.
 */
package com.selvatec.android.data.domain

data class UploadMediaPickerCamera(
    var permission: Boolean = false
) : UploadMediaPickerUi
