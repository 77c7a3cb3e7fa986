/*
 * Holds the delete-account screen's state as one snapshot, with eventName naming the
 * DeleteAccountEvent that produced it.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.data.PayoutCharity

/**
 * Every property has a default, so DeleteAccountState() is an empty starting state and copy()
 * changes single fields; onboardingComplete alone is a var and can change in place.
 */
data class DeleteAccountState(
    val eventName: DeleteAccountEvent = DeleteAccountEvent.None,
    val categoriesList: List<String> = emptyList(),
    val charities: List<PayoutCharity> = emptyList(),
    val selectedCharity: PayoutCharity? = null,
    val errorString: Int = -1,
    val supportedCountry: Boolean = false,
    var onboardingComplete: Boolean = false,
    val communicationsCompleted: Boolean = false,
    val numberOfCharityCategories: Int = 0,
    val categoryList: List<String> = arrayListOf(),
    val funds: Double = 0.0,
    val reason: String = "",
    val currentPayPalEmail: String = "",
    val paypalFees: Double = 0.0,
    val amountPaid: Double = 0.0,
    val settleBlanceOption: String = "",
    val successRequest: Boolean = false,
    val isDeletingUser: Boolean = false,
    val showBottomProgress: Boolean = false,
)
