/*
 * Holds social login credentials and profile details under SerializedName names that differ from the
 * field names, for example token under "short-lived-access-token"; every field except platform,
 * which defaults to "Android", may be null.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SocialNetworkCreds (
        @SerializedName("short-lived-access-token")
        var token: String? = null,
        @SerializedName("secret")
        var secret: String?=null,
        @SerializedName("openId")
        val openId: String? = null,
        @SerializedName("username")
        var userName:String?=null,
        @SerializedName("platform")
        var platform: String = "Android",
        @SerializedName("default-page-id")
        var pageId: String?=null,
        @SerializedName("latest-post-url")
        var profileLink: String?=null): Serializable
