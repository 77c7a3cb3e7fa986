/*
 * Holds five flag values, each a nullable string read from a JSON key whose name differs from its
 * property, such as "LegacyChristmasLotties" mapping to themesEnabled.
 */
package com.selvatec.android.data.featureFlags

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeAre8Features(
    @Json(name = "Feature.IdentityAPI.Authentication")
    val identityApi: String?,
    @Json(name = "Feature.Test.Unavailable")
    val featureTest: String?,
    @Json(name = "Feature.Transifex")
    val featureTransifex: String?,
    @Json(name = "LegacyChristmasLotties")
    val themesEnabled: String?,
    @Json(name = "WordUsernames")
    val wordUsernames: String?,
)
