/*
 * Maps a pledge status string to a string resource id, ignoring case, so "COMPLETED" gives
 * revoke_status_completed and any unmatched text gives revoke_status_unknown.
 */
@file:JvmName("ActivePledgeDtoKt")

package com.selvatec.android.data.money

import com.welledor.sdk.R
import java.util.Locale

fun convertToPledgeStatusEnum(status: String): Int = when {
    status.lowercase(Locale.ROOT) == "Active".lowercase(Locale.ROOT) ->
        R.string.revoke_status_active
    status.lowercase(Locale.ROOT) == "Completed".lowercase(Locale.ROOT) ->
        R.string.revoke_status_completed
    status.lowercase(Locale.ROOT) == "Revoked".lowercase(Locale.ROOT) ->
        R.string.revoke_status_revoked
    else -> R.string.revoke_status_unknown
}
