/*
 * Gson-mapped pair of campaignId and productUrl, read from keys of the same names.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class NoPostInfo(
        @SerializedName("campaignId") val campaignId: String,
        @SerializedName("productUrl") val productUrl: String)
