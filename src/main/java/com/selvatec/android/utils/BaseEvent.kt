/*
 * Declares an empty marker interface with no members, so any type may implement it.
 */
package com.selvatec.android.utils

interface BaseEvent
