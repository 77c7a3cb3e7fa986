/*
 * Shows two choices inside a Compose view: one moves along the navigation graph to the plain post
 * upload screen, the other starts CreatePostOrFlowActivity for a result. The view model comes from
 * Koin's sharedViewModel, so it is scoped to the hosting activity and its bottom-sheet calls act
 * on state that other fragments of that activity also observe. The activity's result decides
 * whether the sheets close and flow post creation resumes. Separately, the fragment watches the
 * view model's UI state and closes the bottom sheet when a BottomSheetGoBack event arrives.
 */
package com.selvatec.android.ui.social.uploadContent.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.welledor.sdk.R
import com.selvatec.android.ui.activities.CreatePostOrFlowActivity
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadState
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.theme.WeAre8Theme
import com.selvatec.android.ui.theme.WeAre8Typography
import com.selvatec.android.utils.ViewState
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class UploadPostOrRalreRixFragment: BaseNavHostFragment() {

    /**
     * Activity-scoped rather than fragment-scoped, so calls made here change the same instance
     * that sibling fragments use.
     */
    private val uploadViewModel: UploadViewModel by sharedViewModel()

    /**
     * The clickable modifier sits on a full-width Row, so the whole row is the tap target, not
     * just the icon or the label.
     */
    @Composable
    fun RalreRixOption(onClick: () -> Unit = {}) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp), contentAlignment = Alignment.TopStart) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .clickable { onClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Image(painter = painterResource(R.drawable.ic_8_gray_sideways),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically))
                Text(
                    text = stringResource(R.string.create_a_flow_post),
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .align(Alignment.CenterVertically),
                    style = WeAre8Typography.titleSmall
                )
            }
        }
    }

    /**
     * Uses the same layout as RalreRixOption with a different icon and label; 16dp top padding and
     * 8dp bottom padding put it first in the column.
     */
    @Composable
    fun PostOption(onClick: () -> Unit = {}) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 8.dp), contentAlignment = Alignment.TopStart) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .clickable { onClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Image(painter = painterResource(R.drawable.ic_8_gray),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically))
                Text(
                    text = stringResource(R.string.create_a_post),
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .align(Alignment.CenterVertically),
                    style = WeAre8Typography.titleSmall
                )
            }
        }
    }

    @Composable
    fun UploadPostOrRalreRix() {
        val context = LocalContext.current
        // The launcher has to be created during composition, before any click, and it is
        // remembered across recompositions so the result callback stays registered.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // Both a missing Intent and a missing extra count as failure. For example,
                // RESULT_OK with no data gives a null dataBack, so nothing runs; only an explicit
                // true continues.
                val dataBack = data?.getBooleanExtra("UPLOAD_SUCCESS",false)
                if(dataBack == true) {
                    // Both sheets are closed first, and only then does flow post creation resume.
                    uploadViewModel.closeBottomSheet()
                    uploadViewModel.closeEditFlowBottomSheet()
                    uploadViewModel.resumeRalreRixCreationProcess()
                }
            }
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)) {
            PostOption(
                onClick = {
                    safeNavigation(R.id.action_uploadPostOrRalreRix_to_uploadPost)
                }
            )
            RalreRixOption(
                onClick = {
                    launcher.launch(CreatePostOrFlowActivity.newInstance(context))
                }
            )
        }
    }

    @Preview
    @Composable
    fun UploadPostOrRalreRixPreview() {
        // Wraps the chooser in the app theme so the preview renders with the same typography and
        // colors.
        WeAre8Theme {
            UploadPostOrRalreRix()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment has no context, no view is returned, and in that case onViewCreated is
        // not called.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    UploadPostOrRalreRix()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is tied to viewLifecycleOwner, so it stops when this view is destroyed.
        // Every event other than BottomSheetGoBack is ignored here.
        uploadViewModel.uistate.subscribeToState(viewLifecycleOwner) { state ->
            when (state.eventNames) {
                UpLoadEvents.BottomSheetGoBack -> {
                    uploadViewModel.closeBottomSheet()
                }
                else -> {

                }
            }
        }
    }
}
