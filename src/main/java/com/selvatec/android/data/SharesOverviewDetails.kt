/*
 * Nullable counterpart of SharesOverview, using the same sharesCount and shared JSON keys.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

data class SharesOverviewDetails(

  @Json(name = "sharesCount")

  val sharesCount: Int?,
  @Json(name = "shared")

  val shared: Boolean?
)
