/*
 * Holds an amount as a mutable String, so it stays unparsed text.
 */
package com.selvatec.android.data.domain

data class Balance (var amount: String)
