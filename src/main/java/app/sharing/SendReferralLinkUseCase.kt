/*
 * Forwards a possibly null referral-link DTO to the repository in one suspending call.
 */
package app.sharing

import com.selvatec.android.data.ReferralLinkDto
import data.Repository

class SendReferralLinkUseCase(private val repository: Repository) {
    suspend fun sendReferralLink(dto: ReferralLinkDto?) = repository.sendReferralLink(dto)
}
