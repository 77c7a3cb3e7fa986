/*
 * Display model for a pledge; every field is nullable, and statusId defaults to -1.
 */
package com.selvatec.android.data.money

data class ActivePledgesDomain(
    val pledgeId: String? = "",
    val charityName: String? = "",
    val charityLogoUri: String? = "",
    val citizenId: String? = "",
    val pledgeAmount: String? = "",
    val statusId: Int? = -1,
    val createdDate : String? = ""
)
