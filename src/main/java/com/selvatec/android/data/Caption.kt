/*
 * Open, mutable, Serializable caption with text, colour, x and y positions and a shape ratio keyed
 * shape-ratio.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class Caption(
    @SerializedName("text")
    var text: String? = null,

    @SerializedName("color")
    var color: String? = null,

    @SerializedName("x")
    var x: Long = 0,

    @SerializedName("y")
    var y: Long = 0,

    @SerializedName("shape-ratio")
    var shapeRatio: Float = 0f
) : Serializable
