/*
 * Groups sponsor offers with accepted watch-and-respond offers in one immutable value.
 */
package com.selvatec.android.data

data class CompoundOffers(
    val sponsorOffers: List<SponsorOffer>,
    val watchAndRespondOffers: List<AcceptedWatchAndRespondOffer>,
)
