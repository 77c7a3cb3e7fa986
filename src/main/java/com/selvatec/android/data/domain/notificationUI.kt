/*
 * Marker interface with no members, so implementers need provide nothing.
 */
package com.selvatec.android.data.domain

interface notificationUI
