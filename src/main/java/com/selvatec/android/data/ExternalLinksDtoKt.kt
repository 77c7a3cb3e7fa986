/*
 * Maps ExternalLink lists to ExternalLinkDomain and back, pairing title with linkTitle and url
 * with linkURL, with order preserved.
 */
@file:JvmName("ExternalLinksDtoKt")

package com.selvatec.android.data

fun List<ExternalLink>.toExternalLinksDomainModel(): List<ExternalLinkDomain>
= map{
    ExternalLinkDomain(
        it.title,
        it.url
    )
}

fun List<ExternalLinkDomain>.toExternalLinksDto(): ExternalLinksDto
= ExternalLinksDto(this.map {
    ExternalLink( title = it.linkTitle, url = it.linkURL)
})
