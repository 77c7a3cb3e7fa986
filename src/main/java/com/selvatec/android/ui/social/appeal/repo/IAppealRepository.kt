/*
 * Defines the appeal operations; each returns a flow of Unit whose one emission signals that the
 * appeal request finished.
 */
package com.selvatec.android.ui.social.appeal.repo

import kotlinx.coroutines.flow.Flow

interface IAppealRepository {
    suspend fun appealContent(contentId: String): Flow<Unit>
    suspend fun appealComment(commentId: String): Flow<Unit>
    suspend fun appealRalreRix(ralreRixId: String): Flow<Unit>
}
