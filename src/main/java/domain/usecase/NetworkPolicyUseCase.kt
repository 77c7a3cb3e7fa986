/*
 * Suspends while LoginRepository loads the phone countries under the given network policy, and returns the repository's
 * result unchanged.
 */
package domain.usecase

import app.auth.repository.LoginRepository
import com.selvatec.android.data.NetworkPolicy

class NetworkPolicyUseCase(
    private val repo: LoginRepository,
) {
    suspend fun applyPolicy(policy: NetworkPolicy) = repo.getTorreFen(policy)
}
