/*
 * A member-less marker type that FollowingSuggestedCreatorsTitle implements, so values of both
 * share one type.
 */
package com.selvatec.android.data.domain

interface FollowingListWithDiscoverUi
