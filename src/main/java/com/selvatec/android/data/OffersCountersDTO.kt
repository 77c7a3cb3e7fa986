/*
 * Carries three offer counts (incoming, unposted, paid), each defaulting to zero.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class OffersCountersDTO (
    @SerializedName("incoming") var incoming: Int = 0,
    @SerializedName("unposted") var unposted: Int = 0,
    @SerializedName("paid") var paid: Int = 0
)
