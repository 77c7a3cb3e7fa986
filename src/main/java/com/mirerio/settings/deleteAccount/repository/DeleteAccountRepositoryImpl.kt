/*
 * Supplies the delete-account data from the user API client. Deletion goes straight to the API and
 * is returned as a Completable after scheduleIOUI. Charities and charity categories go through the two
 * cache services with a one-day duration, each passing its API call as fetchFromSource together
 * with the caller's NetworkPolicy. PayPal fees use a plain flow with no caching.
 */
package com.mirerio.settings.deleteAccount.repository

import io.reactivex.Completable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CharityRequest
import com.selvatec.android.data.DeleteAccountDTO
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PayoutCharity
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.utils.Durations

class DeleteAccountRepositoryImpl(
    private var apiInteractor: ApiInteractor,
    private var charitiesCacheServiceImpl: CharitiesCacheServiceImpl,
    private var categoriesOfCharityServiceImpl: CategoriesOfCharityServiceImpl
) : IDeleteAccountRepository{
    override fun deleteAccount(deleteAccount: DeleteAccountDTO): Completable {
        return apiInteractor.userApiClient.deleteAccount(ApiVersions.DELETE_ACCOUNT.version, deleteAccount).scheduleIOUI()
    }

    override suspend fun getCharities(
        request: CharityRequest,
        policy: NetworkPolicy
    ): Flow<Resource<List<PayoutCharity>>> {
        // The key is the Charities screen name plus request.category, so each category gets its
        // own entry, and requests that differ only in other fields share one.
        return charitiesCacheServiceImpl.fetchFromCacheOrSource(CacheKeyScreensEnum.Charities.toString()+request.category,Durations.oneday, fetchFunc = {
            apiInteractor.userApiClient.getCharities(request)},policy)
    }

    override suspend fun getCharityCategories(
        country: String,
        policy: NetworkPolicy
    ): Flow<Resource<List<String>>> {
        // The key includes country, so each country gets its own categories entry for as long
        // as it is cached.
        return categoriesOfCharityServiceImpl.fetchFromCacheOrSource(CacheKeyScreensEnum.CategoriesOfCharity.toString()+country,
            Durations.oneday, fetchFunc = {
                apiInteractor.userApiClient.getCharityCategories(country)
            },policy)
    }
    /**
     * The empty catch swallows any exception from getPaypalFees, so on failure the flow completes
     * without emitting anything.
     */
    override suspend fun getPaypalFeeUseCase(country: String) = flow {
        emit(apiInteractor.userApiClient.getPaypalFees(country))
    }.catch { }
}
