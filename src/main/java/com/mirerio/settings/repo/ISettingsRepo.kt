/*
 * Declares the settings data operations. Setting or deleting the PayPal email and checking whether
 * a password is set all return flows from suspend calls, while sending a support ticket returns a
 * Completable directly.
 */
package com.mirerio.settings.repo

import io.reactivex.Completable
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PayPalDto
import com.selvatec.android.data.SupportTicket
import com.selvatec.android.data.passwordDTOs.PasswordAndAccountsDTO
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

interface ISettingsRepo {
    suspend fun setPayPalEmail(influencerId: String): Flow<PayPalDto>

    suspend fun deletePayPalEmail(): Flow<Unit>

    suspend fun getIsSetPassword(policy: NetworkPolicy): Flow<Resource<PasswordAndAccountsDTO>>

    fun sendSupportTicket(ticket: SupportTicket):Completable
}
