/*
 * Gson reads and writes these constants using their SerializedName strings, which match the
 * constant names.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

enum class DonationRecipientType {
    @SerializedName("UserChosen")
    UserChosen,

    @SerializedName("SponsorChosen")
    SponsorChosen,

    @SerializedName("NotDefined")
    NotDefined
}
