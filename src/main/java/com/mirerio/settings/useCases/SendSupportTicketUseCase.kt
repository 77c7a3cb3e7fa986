/*
 * Passes a support ticket straight to the settings repository; this invoke does not suspend.
 */
package com.mirerio.settings.useCases

import com.mirerio.settings.repo.ISettingsRepo
import com.selvatec.android.data.SupportTicket

class SendSupportTicketUseCase(private val settingsRepo: ISettingsRepo) {

    operator fun invoke(ticket: SupportTicket) = settingsRepo.sendSupportTicket(ticket)

}
