/*
 * Handles runtime permissions for media, camera, contacts and notifications. The ask methods
 * choose, by the running SDK level, which passed-in argument to call and with which permission
 * set. The grant maps that come back are turned into a StorageAccess value or a camera yes/no by
 * the two Map functions. The check methods read current grants through a WeakReference:
 * checkSelfPermissions returns Denied when the context is gone, while isPermissionGranted
 * dereferences it with !!.
 */
package com.selvatec.android.utils

import android.Manifest
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.selvatec.android.extension.aboveAndroidVersion32

import androidx.activity.result.ActivityResultLauncher

import java.lang.ref.WeakReference

object PermissionUtils {

    fun askForImagesAndVideosPermission(
        sdk34permissionLauncher: ActivityResultLauncher<Array<String>>,
        sdk33permissionLauncher: ActivityResultLauncher<Array<String>>,
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        // The branches run from the newest SDK down, because a device at API 34 also passes the
        // API 33 test.
        when {
            // From Android 14, READ_MEDIA_VISUAL_USER_SELECTED is requested alongside images and
            // video, so the user may grant access to chosen items only.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                sdk34permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                sdk33permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                )
            }
            else -> {
                // Before API 33, the single READ_EXTERNAL_STORAGE permission covers both images
                // and video.
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Works like the method above but for images only. On API 33 a single permission string is
     * passed, so that argument takes String rather than Array<String>.
     */
    fun askForImagesPermission(
        sdk34permissionLauncher: ActivityResultLauncher<Array<String>>,
        sdk33permissionLauncher: ActivityResultLauncher<String>,
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                sdk34permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                sdk33permissionLauncher.launch(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            }
            else -> {
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Returns Full whenever READ_MEDIA_IMAGES or READ_MEDIA_VIDEO is granted. Otherwise, on API 33
     * and up, a granted READ_MEDIA_VISUAL_USER_SELECTED gives Partial, and then
     * READ_EXTERNAL_STORAGE decides between Full and Denied. Below 33, only READ_EXTERNAL_STORAGE
     * decides.
     */
    fun checkSelfPermissions(context: WeakReference<Context>): StorageAccess {
        // The inner return leaves the function with the computed value. The elvis fallback to
        // Denied applies only when get() returns null.
        return context.get()?.let { ctxt ->
            return if (
                (ContextCompat.checkSelfPermission(ctxt, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(ctxt, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED)
            ) {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        if (ContextCompat.checkSelfPermission(
                                ctxt,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            StorageAccess.Partial
                        } else {
                            if (ContextCompat.checkSelfPermission(
                                    ctxt,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                StorageAccess.Full
                            } else {
                                StorageAccess.Denied
                            }
                        }
                    }
                    else -> {
                        if (ContextCompat.checkSelfPermission(
                                ctxt,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            StorageAccess.Full
                        } else {
                            StorageAccess.Denied
                        }
                    }
                }
            } else {
                StorageAccess.Full
            }
        } ?: StorageAccess.Denied
    }

    /**
     * Walks the grant results in the map's iteration order and returns at the first granted entry
     * it recognizes, so the first match wins. An empty map, or one with no granted recognized
     * entry, gives Denied.
     */
    fun handleMultiplePermissionRequestResult(requestResult: Map<String, Boolean>): StorageAccess {
        // map is used only to iterate. Its result list is discarded, and because map is inline,
        // the returns inside the lambda leave the whole function.
        requestResult.map {
            if ((it.key == Manifest.permission.READ_MEDIA_IMAGES || it.key == Manifest.permission.READ_MEDIA_VIDEO) && it.value) {
                return StorageAccess.Full
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && it.key == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED && it.value) {
                return StorageAccess.Partial
            } else if (it.key == Manifest.permission.READ_EXTERNAL_STORAGE && it.value) {
                return StorageAccess.Full
            }
        }
        return StorageAccess.Denied
    }

    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE appear as granted. A missing
     * key counts as not granted, so an empty map gives false.
     */
    fun hasCameraAndWriteExternalStoragePermissions(requestResult: Map<String, Boolean>): Boolean {
        var hasCameraPermission = false
        var hasWriteExternalStoragePermission = false

        requestResult.map {
            val permission = it.key
            val value = it.value

            if (permission == CAMERA && value) {
                hasCameraPermission = true
            } else if (permission == WRITE_EXTERNAL_STORAGE && value) {
                hasWriteExternalStoragePermission = true
            }
        }

        return hasCameraPermission && hasWriteExternalStoragePermission
    }

    /**
     * From API level 28 up to 31 the write external storage permission is checked along with the
     * camera permission
     */
    fun isCameraPermissionGranted(context: WeakReference<Context>): Boolean {
        // P is API 28 and S_V2 is API 32, so this range covers 28 through 31.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {

            isPermissionGranted(context, Manifest.permission.CAMERA) &&
                    isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE )
        } else {

            // Otherwise only the camera permission
            isPermissionGranted(context, Manifest.permission.CAMERA)
        }
    }

    /**
     * Any exception is treated as notifications being enabled. That includes the
     * NullPointerException from a cleared reference.
     */
    fun isNotificationsEnabled(context: WeakReference<Context>): Boolean {
        return try {
            NotificationManagerCompat.from(context.get()!!).areNotificationsEnabled()
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Throws NullPointerException if the referenced context has already been collected, so callers
     * must hold a live context.
     */
    fun isPermissionGranted(context: WeakReference<Context>, manifestPermission: String): Boolean {
        val ctxt = context.get()!!
        return ContextCompat.checkSelfPermission(
            ctxt,
            manifestPermission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isReadContactsPermissionsGranted(context: WeakReference<Context>): Boolean {
        return isPermissionGranted(context, Manifest.permission.READ_CONTACTS)
    }

    fun shouldIAskForNotificationPermission(context: WeakReference<Context>): Boolean {
        // The version check runs first, and when it is false the permission lookup and its !! are
        // skipped.
        return aboveAndroidVersion32() && !isPermissionGranted(context, POST_NOTIFICATIONS)
    }

    /**
     * A collected activity yields false, so no rationale is reported.
     */
    fun shouldShowRationale(context: WeakReference<Activity>, manifestPermission: String): Boolean {
        val activity = context.get()
        return if (activity != null) {
            androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, manifestPermission)
        } else {
            false
        }
    }

}
