/*
 * Empty marker interface giving search rows such as NoFriendsYetImage one common type.
 */
package com.selvatec.android.data.domain

interface ISearchCitizenUserRow {
}
