/*
 * Maps each constant to a lowercase JSON string, so APP_SCREEN reads and writes as "app_screen".
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

enum class Type {
    @Json(name = "unknown")
    UNKNOWN,

    @Json(name = "community")
    COMMUNITY,

    @Json(name = "personalized")
    PERSONALIZED,

    @Json(name = "static")
    STATIC,

    @Json(name = "app_screen")
    APP_SCREEN,
}
