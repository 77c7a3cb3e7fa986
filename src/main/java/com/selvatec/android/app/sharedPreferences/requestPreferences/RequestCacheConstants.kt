/*
 * String constants that name cached entries for request and UI checks, most pairing a value with
 * the timestamp of its last update. The strings themselves are what gets stored, so changing one
 * leaves data saved under the old text unreachable.
 */
package com.selvatec.android.app.sharedPreferences.requestPreferences

const val SUPPORTABLE_VERSION_CACHED = "supportable version"
const val SUPPORTABLE_VERSION_TIME_STAMP = "supportable version timestamp"
const val CONTACTS_STICKY_BANNER_STATUS = "default sticky banner status"
const val SUGGESTED_CITIZENS_POPUP_TIMESTAMP = "suggested citizens latest popup"
const val CONTACTS_STICKY_BANNER_TIMESTAMP = "handled sticky banner"
const val GEO_LOCATION_LAST_TIME_STAMP = "geolocation timestamp"
/**
 * Longitude and latitude are kept as separate entries next to their shared timestamp.
 */
const val GEO_LOCATION_LONGITUDE = "geolocation LONGITUDE"
const val GEO_LOCATION_LATITUDE = "geolocation LATITUDE"
const val IP_LOCATION_LAST_TIME_STAMP = "iplocation timestamp"
/**
 * PREFERENCE_NAME names a whole store rather than an entry inside one.
 */
const val PREFERENCE_NAME = "request_daily_caching_checks"
const val WALLET_CACHE = "WalletCache"
const val DISCOVERY_SEED_STORED = "DISCOVERY_SEED_STORED"
const val APP_STARTED = "app started"
const val OTP_TIMESTAMP = "OTP timestamp"
const val CONFIGURE_lOTTIES_CACHED = "LOVES AND WALLET"
const val PIGGUE_LOTTIE_COLOR = "PIGGU_LOTTIE_COLOR"
const val PIGGU_LOTTIE = "PIGGU_LOTTIE"
const val LOVE_LOTTIE = "LOVES LOTTIE"
const val LOVE_LOTTIE_KEY = "LOVES LOTTIE_KEY"
const val PIGGU_LOTTIE_KEY = "PIGGU_LOTTIE_KEY"
const val DISCOVERY_SEED_STORED_TIMESTAMP = "DISCOVERY_SEED_STORED_TIMESTAMP"
const val SYNCED_CONTACTS_LATEST_TIMESTAMP = "SYNCED_CONTACTS_LATEST_TIMESTAMP"
const val DELETE_OLD_CACHE_KEY = "DISCOVERY_SEED_STORED_TIMESTAMP"
