/*
 * Defines a one-second tolerance, in milliseconds, used when judging video replays.
 */
package com.selvatec.android.analytics.events.delegations

const val REPLAY_TOLERANCE = 1000L
