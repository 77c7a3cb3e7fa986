/*
 * Local link model whose identifier is derived when it is created.
 */
package com.selvatec.android.data

import java.util.Date
import java.util.UUID

data class ExternalLinkDomain(
    var linkTitle: String = "",
    var linkURL: String = ""
) {
  /**
   * A name-based UUID built from the URL plus the current Date string, computed once at
   * construction. Changing linkURL later does not change it, and equals ignores it. Two links with
   * the same URL created within the same second get the same UUID.
   */
  val linkUUID: UUID = UUID.nameUUIDFromBytes((linkURL + Date()).toByteArray(Charsets.UTF_8))
}
