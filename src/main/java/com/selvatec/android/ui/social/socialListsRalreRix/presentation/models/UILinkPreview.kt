/*
 * The UI-side link preview, with every field optional.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.presentation.models

/**
 * Every field defaults to null, so partial previews can be built from named arguments.
 */
data class UILinkPreview(
    val description: String? = null,
    val domain: String? = null,
    val faviconKey: String? = null,
    val imageKey: String? = null,
    val title: String? = null,
    val url: String? = null
)
