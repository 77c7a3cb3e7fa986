/*
 * Holds a decoded response whose "data" array becomes citizens; the list is nullable, so an absent
 * key leaves it null.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCitizens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreator

@JsonClass(generateAdapter = true)
data class MyRelevantCreatorsDto (

    @Json(name = "data")
    val citizens: List<DomainRelevantCreator>?

)
