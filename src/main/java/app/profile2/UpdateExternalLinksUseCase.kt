/*
 * Casts the untyped input to a list of any element type, converts it with toExternalLinksDto and
 * sends the result to the repository's updateExternalLinks; a non-null input that isn't a List
 * throws.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.toExternalLinksDto

class UpdateExternalLinksUseCase(private val editUpRepo: ApiRepository): IUseCase() {
    protected suspend fun updateExternalLinks(externalLinks: List<*>?) {
        editUpRepo.updateExternalLinks(externalLinks.toExternalLinksDto())
    }

    override suspend fun doWork(input: Any?) {
        input as List<*>?
        updateExternalLinks(input)
    }
}
