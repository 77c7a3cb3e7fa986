/*
 * Carries three offer counts (incoming, unposted, paid), each defaulting to zero.
 */
package com.selvatec.android.data

import serialization.SerializedKey

class OffersCountersDTO (
    @SerializedKey("incoming") var incoming: Int = 0,
    @SerializedKey("unposted") var unposted: Int = 0,
    @SerializedKey("paid") var paid: Int = 0
)
