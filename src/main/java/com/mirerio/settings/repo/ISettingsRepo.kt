/*
 * Declares the settings data operations. Setting or deleting the PayPal email and checking whether
 * a password is set all return flows from suspend calls, while sending a support ticket returns a
 * b_2 directly.
 */
package com.mirerio.settings.repo

import Ma.b_2
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SupportTicket
import com.selvatec.android.data.passwordDTOs.PasswordAndAccountsDTO
import kotlinx.coroutines.flow.Flow

interface ISettingsRepo {
    suspend fun setPayPalEmail(influencerId: String): Flow<Unit>

    suspend fun deletePayPalEmail(): Flow<Unit>

    suspend fun getIsSetPassword(policy: NetworkPolicy): Flow<PasswordAndAccountsDTO>

    fun sendSupportTicket(ticket: SupportTicket):b_2
}
