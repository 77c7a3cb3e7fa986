/*
 * Gson-mapped challenge element: its type, main and secondary text with colours, a background
 * colour, and a details web URL. Every parameter has a default, so an instance can be built with
 * no arguments.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class ChallengeData(
    @SerializedName("challenge-type")
    var type: ChallengeType = ChallengeType.None, // The type of challenge element
    @SerializedName("main-text")
    var mainText: TextAndColor = TextAndColor(), // The information being shown
    @SerializedName("secondary-text")
    var secondaryText: TextAndColor = TextAndColor(), // The secondary information being shown
    @SerializedName("background-color")
    var backgroundColorHex: String = "#FF000000",
    @SerializedName("web-view-url")
    var detailsURL: String = "" // Any URL that points to a web version of the callenge that user can
    // learn more
)
