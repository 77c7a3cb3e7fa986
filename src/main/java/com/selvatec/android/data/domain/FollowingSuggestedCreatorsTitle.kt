/*
 * A title entry of that marker type whose title is a mutable nullable Int, so it can be null or
 * reassigned.
 */
package com.selvatec.android.data.domain

data class FollowingSuggestedCreatorsTitle(
    var title:Int?,
):FollowingListWithDiscoverUi
