/*
 * Holds a donation amount and charity id, both nullable strings.
 */
package com.selvatec.android.data.money

import serialization.FieldName

data class DonateRequest (
    @FieldName("amount")
    var amount: String?,
    @FieldName("charityId")
    var charityId: String?
)
