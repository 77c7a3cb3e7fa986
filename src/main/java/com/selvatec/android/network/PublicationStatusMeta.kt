/*
 * Gson model carrying the id inside a publication status's meta object.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class PublicationStatusMeta (
    @SerializedName("id")
    var id: String
)
