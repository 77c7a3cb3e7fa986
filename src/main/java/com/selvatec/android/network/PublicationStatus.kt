/*
 * Gson model of one publication result: its state, target network and meta id, plus a code and
 * message, all typed non-null.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class PublicationStatus (
    @SerializedName("state")
    val state: PublicationState,

    @SerializedName("target")
    val target : PublicationStatusTarget,

    @SerializedName("meta")
    val meta : PublicationStatusMeta,

    @SerializedName("code")
    val code : String,

    @SerializedName("message")
    val message : String

)
