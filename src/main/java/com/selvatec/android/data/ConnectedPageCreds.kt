/*
 * One page linked to an account; every field defaults to false or an empty string.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ConnectedPageCreds(
    @SerializedName("is-default")
    var isDefault: Boolean = false,
    @SerializedName("page-url")
    var pageUrl: String = "",
    @SerializedName("image-url")
    var avatarUrl: String = "",
    @SerializedName("name")
    var name: String = ""
) : Serializable
