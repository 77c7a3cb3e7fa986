/*
 * Carries the input for starting a flow upload: user text, an optional reply parent, a retry post
 * id, a preview flag and edit fields.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.domain.RalreRixDomain

/**
 * The retry id and new edit text default to empty strings, but editRalreRixId defaults to null.
 */
data class StartFlowUploadProcessData(
    val userInputText: String,
    val parentRalreRix: RalreRixDomain? = null,
    val retryUploadOfRalreRixID: String = "",
    val includePreview: Boolean = true,
    val editRalreRixId: String? = null,
    val editNewText: String = ""
)
