/*
 * Maps one quiz answer to and from JSON with Moshi, giving some JSON keys different property
 * names.
 */
package com.selvatec.android.data.quiz

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because response is typed Any?, Moshi decodes it as a map, list, string, Double, boolean or
 * null, depending on the incoming JSON.
 */
@JsonClass(generateAdapter = true)
open class QuizAnswerDto(

    @Json(name = "questionOrder")
    val questionOrder: Int?,

    @Json(name = "questionKind")
    val type: String?,

    @Json(name = "questionId")
    val questionId: String?,

    @Json(name = "response")
    val response: Any?,

    @Json(name = "order")
    val answerOrder: Int?,

    @Json(name = "text")
    val answerText: String?,

    @Json(name = "responses")
    val answersMap: Map<Int,String>?

)
