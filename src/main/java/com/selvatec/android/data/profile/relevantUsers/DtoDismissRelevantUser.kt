/*
 * Request body that dismisses one suggested profile from the relevant users lists.
 */
package com.selvatec.android.data.profile.relevantUsers

data class DtoDismissRelevantUser(val profileId: String)
