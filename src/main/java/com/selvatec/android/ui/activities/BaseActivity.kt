/*
 * Builds a Context whose configuration uses the given language's locale and layout direction, and
 * also makes that locale the JVM default.
 */
package com.selvatec.android.ui.activities

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

fun Context.setAppLocale(language: String): Context {
    val locale = Locale(language)
    Locale.setDefault(locale)

    val config: Configuration = resources.configuration
    config.setLocale(locale)
    config.setLayoutDirection(locale)
    return createConfigurationContext(config)
}
