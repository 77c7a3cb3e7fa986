/*
 * Open, mutable, Serializable caption with text, colour, x and y positions and a shape ratio keyed
 * shape-ratio.
 */
package com.selvatec.android.data

import jsonannotations.JsonKey

import java.io.Serializable

open class Caption(
    @JsonKey("text")
    var text: String? = null,

    @JsonKey("color")
    var color: String? = null,

    @JsonKey("x")
    var x: Long = 0,

    @JsonKey("y")
    var y: Long = 0,

    @JsonKey("shape-ratio")
    var shapeRatio: Float = 0f
) : Serializable
