/*
 * Read-only banner row in citizen-search lists, alongside user rows.
 */
package com.selvatec.android.data.domain

data class SyncContactsBannerI(val title: Int): ISearchCitizenUserRow
