/*
 * Wraps a ConsentRecord so that it serializes under the JSON key "metadata".
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentRecordDto(
    @Json(name = "metadata") val consentRecord: ConsentRecord
)
