/*
 * Describes a sponsored product's brand, text, links and logo, all optional JSON fields, and is
 * Serializable. instUrl prefers the Instagram link in urls, falls back to the8app, and is null if
 * both are absent.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SponsorProduct(
    @SerializedName("brand") var brand: String? = null,

    @SerializedName("title") var title: String? = null,

    @SerializedName("description") var description: String? = null,

    @SerializedName("url") var url: String? = null,

    @SerializedName("tracking-url") var trackingUrl: String? = null,

    @SerializedName("urls") var urls: Urls? = null,

    @SerializedName("logo") var logo: String? = null
) : Serializable {

    val instUrl: String?
        get() = urls?.instagram ?: urls?.the8app
}
