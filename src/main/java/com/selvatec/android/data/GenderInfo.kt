/*
 * Mutable holder for a gender id and name, defaulting to 0 and null.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class GenderInfo(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("name")
    var name: String? = null
)
