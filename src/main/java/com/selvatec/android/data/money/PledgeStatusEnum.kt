/*
 * Lists four pledge states: Unknown first, then Active, Completed, Revoked.
 */
package com.selvatec.android.data.money

enum class PledgeStatusEnum{
    Unknown,
    Active,
    Completed,
    Revoked
}
