/*
 * Marker type with no members, shared by items shown in a feed.
 */
package com.selvatec.android.data

interface GenericFeedItem
