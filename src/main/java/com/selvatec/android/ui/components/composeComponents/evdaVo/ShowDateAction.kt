/*
 * Predicate that is true only when both creationDate.number and creationDate.textInt are non-null;
 * if either is missing, it returns false.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import com.selvatec.android.data.domain.RalreRixDomain

internal class ShowDateAction(private val userData: RalreRixDomain) : () -> Boolean {
    override fun invoke(): Boolean {
        return userData.creationDate.number != null && userData.creationDate.textInt != null
    }
}
