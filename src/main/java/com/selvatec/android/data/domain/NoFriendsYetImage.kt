/*
 * Search row holding an Int image value, with a mutable arrow flag that defaults to false.
 */
package com.selvatec.android.data.domain

data class NoFriendsYetImage(
    var imageView: Int,
    var showOrHideArrow: Boolean = false
) : ISearchCitizenUserRow
