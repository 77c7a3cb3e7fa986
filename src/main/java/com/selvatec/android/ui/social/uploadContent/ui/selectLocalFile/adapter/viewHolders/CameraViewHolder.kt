/*
 * Binds a grid cell that shows a live camera preview and asks the screen for camera permission
 * when tapped. Taps on the whole cell and on the camera icon both call requestPermission on the
 * screen held by the weak reference. That reference is dereferenced with !!, so the screen must
 * still exist when a tap arrives. The preview is a ComposeView that hosts a CameraX PreviewView.
 * Its controller is remembered across recompositions and bound to the current lifecycle owner, so
 * the camera follows that owner's lifecycle.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.viewHolders

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout

import com.welledor.sdk.R
import com.selvatec.android.data.domain.UploadMediaPickerCamera
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.IUploadUiActions
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.GenericUploadMediaPickerHolder

import java.lang.ref.WeakReference

class CameraViewHolder(
    private val itemView: View,
    internal val viewScreen: WeakReference<IUploadUiActions>,
    private val closeCamera: (() -> Unit) -> Unit
) : GenericUploadMediaPickerHolder(itemView) {

    var camera: ImageView = itemView.findViewById(R.id.camera)
    var container: ConstraintLayout = itemView.findViewById(R.id.camera_preview_container)
    var camera_preview: ComposeView = itemView.findViewById(R.id.camera_preview)

    override fun getItemView(): View {
        return itemView
    }

    /**
     * Each bind sets the click listeners and the composition content again; the passed item is not
     * read.
     */
    fun bindCameraItem(item: UploadMediaPickerCamera) {
        itemView.setSafeOnClickListener {
            viewScreen.get()!!.requestPermission()
        }

        camera.setSafeOnClickListener {
            viewScreen.get()!!.requestPermission()
        }

        camera_preview.apply {
            isEnabled = false
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val context = LocalContext.current
                val lifecycleOwner = LocalLifecycleOwner.current
                // remember keeps one LifecycleCameraController for this composition, so
                // recomposition reuses it instead of building a new controller.
                val cameraController = run { remember { LifecycleCameraController(context) } }
                // The factory runs once, when the AndroidView is first created, so the size, scale
                // type and lifecycle binding are applied only then.
                AndroidView(factory = { ctx ->
                    PreviewView(ctx).apply {
                        // Width and height both take the screen's suggested width, which makes the
                        // preview square.
                        layoutParams = LinearLayout.LayoutParams(
                            viewScreen.get()!!.suggWidth(),
                            viewScreen.get()!!.suggWidth()
                        )
                        setBackgroundColor(Color.BLACK)
                        // FILL_START scales the frames to fill the square, aligns them to the
                        // top-start corner and crops the overflow.
                        scaleType = PreviewView.ScaleType.FILL_START
                        controller = cameraController
                        // Once bound, CameraX opens the camera when the lifecycle owner starts and
                        // closes it when the owner stops.
                        cameraController.bindToLifecycle(lifecycleOwner)
                    }
                })
            }
        }
    }
}
