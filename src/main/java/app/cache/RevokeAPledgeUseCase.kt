/*
 * Revokes one of the citizen's active pledges; the flow emits once the backend has done it.
 */
package app.cache

import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.network.WalletApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RevokeAPledgeUseCase(private val api: WalletApiClient) {

    fun revoke(pledgeId: String): Flow<Unit> = flow {
        emit(api.revokePledge(ApiVersions.DELETE_PLEDGE.version, pledgeId))
    }
}
