/*
 * Wrapper holding the contacts list, serialized under JSON key phoneContacts.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContactList(

	@Json(name = "phoneContacts")
	var phoneContacts: List<Contact>,
)
