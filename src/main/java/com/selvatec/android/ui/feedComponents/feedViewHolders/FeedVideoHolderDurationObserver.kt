/*
 * Delegate for a Long duration property. Every assignment, even of an equal value, starts seekbar
 * updates when the value is above 3000, and otherwise hides the seekbar's parent.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.extension.hide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FeedVideoHolderDurationObserver(
    initialValue: Long,
    private val holder: FeedVideoHolder
) :
    ObservableProperty<Long>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
        // Exactly 3000 counts as short, so the seekbar is hidden.
        if (newValue > 3000) {
            // anything less than 3 seconds why bother showing the seekbar
            holder.startSeekBarProgress()
        } else {
            holder.seekBarParent.hide()
        }
    }
}
