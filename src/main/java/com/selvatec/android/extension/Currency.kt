/*
 * Value type that pairs a currency's unit and subunit symbols.
 */
package com.selvatec.android.extension

data class Currency(val unitSymbol: String, val subunitSymbol: String)
