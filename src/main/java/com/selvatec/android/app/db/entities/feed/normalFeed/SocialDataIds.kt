/*
 * Pairs a post id with an influencer id as one value.
 */
package com.selvatec.android.app.db.entities.feed.normalFeed

data class SocialDataIds(val postId: String, val influencerId: String)
