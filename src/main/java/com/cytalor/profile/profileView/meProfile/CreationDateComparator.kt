/*
 * Orders content items by creation time, newest first. This works because b's timestamp is
 * compared before a's.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.quiz.UserContentItem

class CreationDateComparator : Comparator<UserContentItem> {
    override fun compare(a: UserContentItem, b: UserContentItem) =
        compareValues(b.creationDateMilliseconds, a.creationDateMilliseconds)
}
