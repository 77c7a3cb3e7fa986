/*
 * Holds the offer's layout text from the JSON key "layout", defaulting to empty.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class SponsorOfferLayouts(
    @SerializedName("layout")
    var details: String = ""
)
