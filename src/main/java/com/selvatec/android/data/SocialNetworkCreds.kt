/*
 * Holds social login credentials and profile details under JsonKey names that differ from the
 * field names, for example token under "short-lived-access-token"; every field except platform,
 * which defaults to "Android", may be null.
 */
package com.selvatec.android.data

import annotations.JsonKey
import java.io.Serializable

class SocialNetworkCreds (
        @JsonKey("short-lived-access-token")
        var token: String? = null,
        @JsonKey("secret")
        var secret: String?=null,
        @JsonKey("openId")
        val openId: String? = null,
        @JsonKey("username")
        var userName:String?=null,
        @JsonKey("platform")
        var platform: String = "Android",
        @JsonKey("default-page-id")
        var pageId: String?=null,
        @JsonKey("latest-post-url")
        var profileLink: String?=null): Serializable
