/*
 * Describes a sponsored product's brand, text, links and logo, all optional JSON fields, and is
 * Serializable. instUrl prefers the Instagram link in urls, falls back to the8app, and is null if
 * both are absent.
 */
package com.selvatec.android.data

import h7.JsonField
import java.io.Serializable

class SponsorProduct(
    @JsonField("brand") var brand: String? = null,

    @JsonField("title") var title: String? = null,

    @JsonField("description") var description: String? = null,

    @JsonField("url") var url: String? = null,

    @JsonField("tracking-url") var trackingUrl: String? = null,

    @JsonField("urls") var urls: Urls? = null,

    @JsonField("logo") var logo: String? = null
) : Serializable {

    val instUrl: String?
        get() = urls?.instagram ?: urls?.the8app
}
