/*
 * Empty-state entry for following lists, holding a mutable Int image.
 */
package com.selvatec.android.data.domain

data class UserRowEmptyListFollowing(
    var image: Int
) : FollowingListWithDiscoverUi
