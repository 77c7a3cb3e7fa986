/*
 * Filters scroll offsets by negating each axis and comparing it with the owner's threshold,
 * forwarding only the offsets that pass.
 */
package app.flow.filter

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that passes a [ScrollOffset] on to the [downstream] collector only
 * if its negated horizontal or vertical value is greater than [FilterConfig.threshold].
 * Any other value is dropped.
 *
 * The threshold comes from the [FilterConfig] of the assigned [FilterOwner].
 */
internal class FilteredFlowCollector(
    private val downstream: FlowCollector<ScrollOffset>,
    private val owner: FilterOwner
) : FlowCollector<ScrollOffset> {

    override suspend fun emit(value: ScrollOffset) {
        // The threshold is reread on every emit; for example, with threshold 10, a horizontal of
        // -15 negates to 15 and passes, while +15 or -10 do not.
        val looksLargeEnough = value.horizontal * -1 > owner.config.threshold || value.vertical * -1 > owner.config.threshold
        // Only the large enough values are passed down to the downstream collector.
        if (looksLargeEnough) {
           downstream.emit(value)
       }
   }
}
