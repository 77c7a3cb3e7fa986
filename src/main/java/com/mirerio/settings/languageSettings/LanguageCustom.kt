/*
 * Pairs a displayed language name with its locale string identifier.
 */
package com.mirerio.settings.languageSettings

data class LanguageCustom(val languageName: String,val languageLocal:String
)
