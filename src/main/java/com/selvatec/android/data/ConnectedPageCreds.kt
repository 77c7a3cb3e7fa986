/*
 * One page linked to an account; every field defaults to false or an empty string.
 */
package com.selvatec.android.data

import serialization.JsonKey

class ConnectedPageCreds(
    @JsonKey("is-default")
    var isDefault: Boolean = false,
    @JsonKey("page-url")
    var pageUrl: String = "",
    @JsonKey("image-url")
    var avatarUrl: String = "",
    @JsonKey("name")
    var name: String = ""
)
