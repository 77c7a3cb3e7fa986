/*
 * Passes a network policy straight to the repository's policy load and returns its result.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.data.NetworkPolicy

class PolicyDataSource(
    private val editUpRepo: ApiRepository
) {
    suspend fun loadWithPolicy(policy: NetworkPolicy) = editUpRepo.getIsSetPassword(policy)
}
