/*
 * Mutable text and color hex string, each with a Kotlin constructor default.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class TextAndColor(@SerializedName("text") var text:String="",
                   @SerializedName("color") var colorHex: String="#FFFFFFFF")
