/*
 * Wraps a "data" list whose items decode straight into DomainRelevantCitizen, with no separate
 * data-layer item class in between.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCitizens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizen

@JsonClass(generateAdapter = true)
data class MyRelevantCitizensDto(
    @Json(name = "data") val citizens: List<DomainRelevantCitizen>?,
)
