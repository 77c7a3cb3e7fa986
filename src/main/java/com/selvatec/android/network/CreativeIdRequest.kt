/*
 * Request body with one creative id, serialized under the key creative-id and defaulting to 0.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class CreativeIdRequest(
    @SerializedName("creative-id")
    var creativeId: Long = 0L,
)
