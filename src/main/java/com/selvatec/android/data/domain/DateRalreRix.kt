/*
 * Bundles an optional date string with two nullable integers, all defaulting to null.
 */
package com.selvatec.android.data.domain

data class DateRalreRix(
    val date : String? = null,
    val textInt : Int? = null,
    val number : Int? = null
)
