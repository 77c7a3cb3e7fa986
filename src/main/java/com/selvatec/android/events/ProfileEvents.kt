/*
 * Groups profile event types; CategoryItemClicked carries a mutable ContentCategory.
 */
package com.selvatec.android.events

import com.selvatec.android.data.ContentCategory

class ProfileEvents{
    class CategoryItemClicked(var category: ContentCategory)
}
