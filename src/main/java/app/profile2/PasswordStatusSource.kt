/*
 * Asks the repository whether a password is set under the given policy, returning the
 * commonUseCases Result type rather than kotlin.Result.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.data.NetworkPolicy

class PasswordStatusSource(
    private val api: ApiRepository
) {
    suspend fun isPasswordSet(policy: NetworkPolicy) =
        api.getIsSetPassword(policy)
}
