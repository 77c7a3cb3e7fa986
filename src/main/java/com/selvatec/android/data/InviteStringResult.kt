/*
 * The invite message text that the backend returns for sharing an invitation.
 */
package com.selvatec.android.data

data class InviteStringResult(val result: String)
