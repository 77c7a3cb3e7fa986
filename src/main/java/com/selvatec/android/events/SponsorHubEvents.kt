/*
 * Namespace for two marker event classes that carry no data.
 */
package com.selvatec.android.events

class SponsorHubEvents() {
    class ShowFeed()

    class ShowAcceptedOffers()

}
