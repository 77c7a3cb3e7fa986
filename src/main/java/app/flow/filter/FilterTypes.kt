/*
 * The scroll offset, the filter's settings and their holder that FilteredFlow and
 * FilteredFlowCollector read.
 */
package app.flow.filter

internal data class ScrollOffset(val horizontal: Float, val vertical: Float)

internal class FilterConfig(val threshold: Float)

internal interface FilterOwner {
    val config: FilterConfig
}
