/*
 * Holds three composable lambdas that call RalreRixCreationTopBar with empty callbacks and
 * isAbleToPostContent false, differing only in editorMode: upload, edit and reply.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor

import androidx.compose.runtime.Composable

object RalreRixCreationTopBarLambdas {
    /**
     * The object initialises on first access, so each lambda is created once and reused on every
     * call.
     */
    internal val lambda1 = @Composable {
        RalreRixCreationTopBar(
            onCancelClicked = {},
            postIsActive = false,
            onPostClicked = {},
            ralreRixEditorMode = RalreRixEditorMode.UploadRalreRix,
        )
    }

    internal val lambda2 = @Composable {
        RalreRixCreationTopBar(
            onCancelClicked = {},
            postIsActive = false,
            onPostClicked = {},
            ralreRixEditorMode = RalreRixEditorMode.EditRalreRix,
        )
    }

    internal val lambda3 = @Composable {
        RalreRixCreationTopBar(
            onCancelClicked = {},
            postIsActive = false,
            onPostClicked = {},
            ralreRixEditorMode = RalreRixEditorMode.ReplyToRalreRix,
        )
    }
}
