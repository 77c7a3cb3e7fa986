package com.mirerio.settings.communicationPreferences

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.eightSocial.MutedCitizensListDTO

internal object MutedCitizenToUserRow : Function1<MutedCitizensListDTO, UserRow> {
    override fun invoke(mutedCitizen: MutedCitizensListDTO): UserRow {
        return mutedCitizen.convertToUserRow()
    }
}
