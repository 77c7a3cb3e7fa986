/*
 * A feed's contract as a delegation: registerDelegation hands it the screen's post actions,
 * fragment manager, activity and callbacks before any IFeedImplementer member is used.
 */
package com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.ui.feedComponents.TypeOfFeed

interface IFeedImplemenerDelegation : IFeedImplementer {
    fun registerDelegation(
        postActionDelegation: IPostDelegation,
        supportFragmentManager: FragmentManager,
        showTopToastAction: () -> Unit,
        editCaptionActivity: (String, String, String, String, String) -> Unit,
        typeOfFeed: TypeOfFeed,
        activity: Activity,
        deletePostAction: (String, Boolean) -> Unit,
        initialCommentText: String,
        openComments: () -> Unit,
        onCommentTextChange: (String) -> Unit
    )
}
