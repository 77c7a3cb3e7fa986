package com.selvatec.android.data.passwordDTOs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
     * Data class for setting a new password
     */
    @JsonClass(generateAdapter = true)
    data class SetPasswordDTO(
        @Json(name = "password") val password: String
    )
