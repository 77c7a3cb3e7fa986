/*
 * Casts the untyped input to a list of external links, converts it with toExternalLinksDto and
 * sends the result to the repository's updateExternalLinks; a non-null input that isn't a List
 * throws.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.ExternalLinkDomain
import com.selvatec.android.data.toExternalLinksDto

class UpdateExternalLinksUseCase(private val editUpRepo: ApiRepository): IUseCase<Any?>() {
    protected suspend fun updateExternalLinks(externalLinks: List<ExternalLinkDomain>) {
        editUpRepo.updateExternalLinks(externalLinks.toExternalLinksDto())
    }

    override suspend fun doWork(input: Any?) {
        @Suppress("UNCHECKED_CAST")
        input as List<ExternalLinkDomain>
        updateExternalLinks(input)
    }
}
