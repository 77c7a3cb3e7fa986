/*
 * Declares a closed set of stateless reset events, each a singleton object, so one is compared by
 * identity and a when over them can be exhaustive without an else branch.
 */
package app.auth

/**
 * Sealed, so every subtype must be declared here, and adding one makes each exhaustive when on
 * ResetEvent need a new branch.
 */
sealed class ResetEvent {
    object ResetEventAlpha : ResetEvent()
    object ResetEventBravo : ResetEvent()
    object ResetEventCharlie : ResetEvent()
    object ResetEventDelta : ResetEvent()
    object ResetEventEcho : ResetEvent()
    object ResetEventFoxtrot : ResetEvent()
    object ResetEventGolf : ResetEvent()
    object ResetEventHotel : ResetEvent()
    object ResetEventIndia : ResetEvent()
    object ResetEventJuliet : ResetEvent()
    object ResetEventKilo : ResetEvent()
    object ResetEventLima : ResetEvent()
    object ResetEventMike : ResetEvent()
    object ResetEventNovember : ResetEvent()
    object ResetEventOscar : ResetEvent()
    object ResetEventPapa : ResetEvent()
    object ResetEventQuebec : ResetEvent()
    object ResetEventRomeo : ResetEvent()
    object ResetEventSierra : ResetEvent()
    object ResetEventTango : ResetEvent()
    object ResetEventUniform : ResetEvent()
    object ResetEventVictor : ResetEvent()
    object ResetEventWhiskey : ResetEvent()
    /**
     * LoginResetState uses this object as its default eventName.
     */
    object ResetEventXray : ResetEvent()
    object ResetEventYankee : ResetEvent()
    object ResetEventZulu : ResetEvent()
}
