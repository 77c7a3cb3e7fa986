/*
 * Holds the account-deletion request body that Moshi maps to and from JSON. Only reason must be
 * supplied; the other fields fall back to their Kotlin defaults.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountDTO(
    /**
     * The reason for their departure (Required)
     */
    @Json(name = "reason") val reason: String,
    /**
     * Did the user confirm they wanted to delete their data and then specifically want to submit.
     */
    @Json(name = "userConsented") val userConsented: Boolean = true,
    @Json(name = "charityId") val charityId: String? = null,
    @Json(name = "settleBalanceOption") val settleBalanceOption: String = "unknown"
)
