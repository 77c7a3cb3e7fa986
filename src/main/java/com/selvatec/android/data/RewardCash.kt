/*
 * Serializable reward holding only a model string, read by Gson from model, defaulting to empty.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RewardCash(
    @SerializedName("model")
    var model : String = "",
): Serializable {}
