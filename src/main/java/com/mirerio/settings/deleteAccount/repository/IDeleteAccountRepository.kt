/*
 * Declares the delete-account data operations: an account-deletion call and flows of charities,
 * charity categories and PayPal fees, where the cached lookups take a NetworkPolicy.
 */
package com.mirerio.settings.deleteAccount.repository

import io.reactivex.Completable

import kotlinx.coroutines.flow.Flow

import com.selvatec.android.data.CharityRequest
import com.selvatec.android.data.DeleteAccountDTO
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PayoutCharity
import com.selvatec.android.data.PaypalFees
import com.selvatec.android.network.utils.Resource

interface IDeleteAccountRepository {

    fun deleteAccount(deleteAccount: DeleteAccountDTO): Completable

    suspend fun getCharities(
        request: CharityRequest,
        policy: NetworkPolicy
    ): Flow<Resource<List<PayoutCharity>>>

    suspend fun getCharityCategories(country: String, policy: NetworkPolicy): Flow<Resource<List<String>>>
    /**
     * In DeleteAccountRepositoryImpl this emits the raw API result once, or nothing if the call
     * fails.
     */
    suspend fun getPaypalFeeUseCase(country: String): Flow<PaypalFees>
}
