/*
 * Exposes the repository's fetch call as one suspending use case.
 */
package app.sharing

import data.Repository

class FetchUseCase(private val repository: Repository) {
    suspend fun fetch() = repository.fetch()
}
