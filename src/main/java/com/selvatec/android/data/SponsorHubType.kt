/*
 * Two fixed kinds, Creator and Sponsor, with no fields or methods.
 */
package com.selvatec.android.data

enum class SponsorHubType { Creator, Sponsor }
