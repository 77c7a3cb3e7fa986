/*
 * Casts the untyped input to String, so the call resolves to the String overload, which passes
 * the username to the repository's checkUsername.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase

class CheckUsernameUseCase(private val editUpRepo: ApiRepository): IUseCase<Any?>(){

    override suspend fun doWork(input: Any?) {
        input as String
        doWork(input)
    }

    protected suspend fun doWork(username: String) {
        editUpRepo.checkUsername(username)
    }
}
