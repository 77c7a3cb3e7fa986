package com.selvatec.android.data.domain.relevantUsers

/**
 * Interface for Relevant User item
 */
interface RelevantUserListItem
