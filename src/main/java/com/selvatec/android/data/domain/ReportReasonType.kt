/*
 * Lists the four kinds a ReportReason can take through its reasonType field.
 */
package com.selvatec.android.data.domain

enum class ReportReasonType {
    BulletPoints,
    Input,
    BodyText,
    GoToPost
}
