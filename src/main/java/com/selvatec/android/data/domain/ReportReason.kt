/*
 * One report reason: an Int name, a display type, optional bullet-point Ints and an optional body
 * Int, plus its backend enum.
 */
package com.selvatec.android.data.domain

data class ReportReason(
    val reasonName: Int,
    val reasonType: ReportReasonType,
    val bulletPoints: List<Int>? = null,
    val body: Int? = null,
    val reportReason: BackEndReasonEnum

)
