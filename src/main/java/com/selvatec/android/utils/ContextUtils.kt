/*
 * Lists the supported region codes and builds a Context whose configuration uses English with a
 * given region. It also makes that locale the default for the process.
 */
package com.selvatec.android.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

private val supportedLocales = listOf("au", "us", "nz")

/**
 * Helper method to get the list of possible locales
 */
fun getSupportedLocales(): List<String> {
    return supportedLocales
}

/**
 * Helper method for locale change
 */
fun Context.changeLocale(language: String): Context {
    // The code is upper-cased and used as the region, so "au" gives en_AU.
    val locale = Locale("en", language.uppercase())
    Locale.setDefault(locale)
    val config: Configuration = resources.configuration
    config.setLocale(locale)
    return createConfigurationContext(config)
}
