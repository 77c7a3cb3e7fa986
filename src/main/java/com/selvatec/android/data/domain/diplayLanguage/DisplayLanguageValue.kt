/*
 * Gives a language string its own type so it cannot be mixed up with other strings.
 */
package com.selvatec.android.data.domain.diplayLanguage

@JvmInline
value class DisplayLanguageValue(val language: String)
