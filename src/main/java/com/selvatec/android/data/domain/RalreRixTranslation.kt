/*
 * Holds text and a translatedFrom value, both defaulting to empty strings.
 */
package com.selvatec.android.data.domain

data class RalreRixTranslation(
    val text:String = "",
    val translatedFrom:String = "",
)
