/*
 * Lists the values a sponsor offer's status field can take.
 */
package com.selvatec.android.data

enum class SponsorsHubStatus {
    New,
    Pending,
    Accepted,
    Expired,
    Declined,
    Paid,
    Unpaid,
    Incomplete,
    ChangeRequested,
    CounterOffered,
    GoingToPost
}
