/*
 * Request body holding an optional description; Serializable for Java serialization.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChangeRequest(
    @SerializedName("description")
    var description: String? = null
) : Serializable
