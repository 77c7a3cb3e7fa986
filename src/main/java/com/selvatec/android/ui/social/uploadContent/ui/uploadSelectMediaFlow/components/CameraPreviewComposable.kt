/*
 * Shows a live camera preview in a black frame of fixed pixel size, with a camera icon centred on
 * top, and runs a callback when the preview is tapped. A remembered LifecycleCameraController is
 * set on a PreviewView and bound to the composition's lifecycle owner, so the camera follows that
 * lifecycle. All Android views are built once, in the AndroidView factory.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.components

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.welledor.sdk.R
import com.selvatec.android.extension.setSafeOnClickListener

@Composable
fun CameraPreviewComposable(
    width: Int,
    height: Int,
    cameraPermission: () -> Unit,
) {
    val mContext = LocalContext.current
    val lifecycleOWner = LocalLifecycleOwner.current

    // The controller is remembered so that recompositions reuse one controller instead of creating
    // and binding a new one each time.
    val cameraController =
        remember {
            LifecycleCameraController(mContext)
        }

    DisposableEffect(cameraController) {
        onDispose { cameraController.unbind() }
    }

    Box {
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    // width and height go straight into LayoutParams, so they are pixels or the
                    // MATCH_PARENT and WRAP_CONTENT constants, not dp.
                    layoutParams = LinearLayout.LayoutParams(width, height)
                    setBackgroundColor(Color.BLACK)

                    PreviewView(context).also { previewView ->
                        previewView.layoutParams = LinearLayout.LayoutParams(width, height)
                        // COMPATIBLE mode renders through a TextureView, which lets the preview
                        // act like an ordinary view in the hierarchy.
                        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                        previewView.setBackgroundColor(Color.BLACK)
                        // FILL_START scales the stream to fill the view while keeping its aspect
                        // ratio, crops any overflow and aligns the image to the top-start corner.
                        previewView.scaleType = PreviewView.ScaleType.FILL_START
                        previewView.controller = cameraController
                        // Tapping the preview asks for the camera permission
                        previewView.setSafeOnClickListener {
                            cameraPermission()
                        }
                        // Binding runs only once, when the factory runs. Because there is no
                        // update block, later changes to width, height or the callback never reach
                        // these views.
                        cameraController.bindToLifecycle(lifecycleOWner)
                    }.let {
                        addView(it)
                    }
                }
            },
        )

        // The icon is drawn after the AndroidView, so it sits above the preview. Its null
        // contentDescription marks it as decorative for accessibility.
        Image(
            painter = painterResource(id = R.drawable.camera_alt),
            contentDescription = null,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .width(24.dp)
                    .height(24.dp),
        )
    }
}
