/*
 * Categories of suggestion that Moshi writes under the annotated names; None keeps its constant
 * name.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

enum class SuggestionType {
    @Json(name = "Contacts")
    Contacts,
    @Json(name = "SimilarInterests")
    Interests,
    @Json(name = "SimilarPassions")
    Passions,
    @Json(name = "SimilarMusic")
    Music,
    None
}
