/*
 * Orders content items newest first by passing the creation times to compareValues in swapped
 * order.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.quiz.UserContentItem

internal object NewestFirstComparator : Comparator<UserContentItem> {
    override fun compare(a: UserContentItem, b: UserContentItem): Int {
        return compareValues(b.creationDateMilliseconds, a.creationDateMilliseconds)
    }
}
