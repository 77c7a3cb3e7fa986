/*
 * Describes a folder by name, optional cover image and item count.
 */
package com.selvatec.android.ui.social.uploadContent

import android.net.Uri

data class Folder(
    val name: String = "",
    val coverImage: Uri? = null,
    val itemsNumber: Int = 0,
)
