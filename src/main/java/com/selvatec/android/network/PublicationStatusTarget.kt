/*
 * Gson model naming the social network a publication status targets.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class PublicationStatusTarget (
    @SerializedName("social-network")
    var socialNetwork: String
)
