/*
 * Forwards a possibly null profile-sharing DTO to the repository in one suspending call.
 */
package app.sharing

import com.selvatec.android.data.ProfileSharingDTO
import data.Repository

class SendProfileSharingUseCase(private val repository: Repository) {
    suspend fun sendProfileSharing(dto: ProfileSharingDTO?) = repository.sendProfileSharing(dto)
}
