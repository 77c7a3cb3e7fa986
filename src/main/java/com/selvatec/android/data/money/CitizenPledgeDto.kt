/*
 * Describes one pledge as received from JSON, with every field optional, and converts it into
 * ActivePledgesDomain with defaults for missing values.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.extension.formatNumberBasedOnLocaleSmallestDenominator
import com.selvatec.android.extension.getDate

@JsonClass(generateAdapter = true)
data class CitizenPledgeDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "charityName")
    val charityName: String?,
    @Json(name = "charityLogoUri")
    val charityLogoUri: String?,
    @Json(name = "citizenId")
    val citizenId: String?,
    @Json(name = "pledgeAmount")
    val pledgeAmount: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "createdDate")
    val createdDate: String?
) {
    /**
     * Null strings become empty. A null pledgeAmount becomes "0.00" without formatting, and a null
     * status is passed to convertToPledgeStatusEnum as "Unknown". getDate is called even when
     * createdDate is null, and a null result becomes an empty string.
     */
    fun convertToActivePledgesDomain(): ActivePledgesDomain =
        ActivePledgesDomain(
            pledgeId = id ?: "",
            charityName = charityName ?: "",
            charityLogoUri = charityLogoUri ?: "",
            citizenId = citizenId ?: "",
            pledgeAmount = pledgeAmount?.formatNumberBasedOnLocaleSmallestDenominator() ?: "0.00",
            statusId = convertToPledgeStatusEnum(status ?: "Unknown"),
            createdDate = createdDate.getDate() ?: ""
        )
}
