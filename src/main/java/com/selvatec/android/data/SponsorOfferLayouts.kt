/*
 * Holds the offer's layout text from the JSON key "layout", defaulting to empty.
 */
package com.selvatec.android.data

import h7.JsonField

class SponsorOfferLayouts(
    @JsonField("layout")
    var details: String = ""
)
