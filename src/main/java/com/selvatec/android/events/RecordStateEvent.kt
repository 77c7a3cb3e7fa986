/*
 * Immutable event payload holding a single boolean isStarted flag.
 */
package com.selvatec.android.events

class RecordStateEvent(val isStarted: Boolean)
