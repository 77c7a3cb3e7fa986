/*
 * Four singleton pledge events in a sealed hierarchy, so a when over them can be exhaustive.
 */
package app.pledge

sealed class PledgeEvent {
    object PledgeEventLoad : PledgeEvent()
    object PledgeEventSave : PledgeEvent()
    object PledgeEventClear : PledgeEvent()
    object PledgeEventRetry : PledgeEvent()
}
