/*
 * Renders a profile QR card made of a QR code generated from a link, an avatar, a logo, a title
 * and info text. setQrQodeUi must run before qrEncoder is read, because that lateinit field is
 * assigned only there. The avatar appears either as a circular image loaded into profileImageView
 * or, through setProfilePic2, as a drawable in a separate yellow frame that replaces the avatar
 * frame.
 */
package com.selvatec.android.ui.components.qrCode

import androidx.annotation.DrawableRes
import app.ui.binding.QrCodeBinding
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.getMaskBitmap
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import kotlin.jvm.JvmOverloads

class CustomQRCodeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {


    private var binding = QrCodeBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var qrBitmap: Bitmap

    /** A square QR code of the text, black on white, size pixels wide. */
    private fun encodeQrCode(text: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    fun setQrQodeUi(link: String) {
        // Uses the whole display's metrics rather than this view's size and takes the shorter
        // side. For example, a 1080 by 2400 screen gives 1080, so the code is 1080 * 3 / 4 = 810
        // pixels, with integer division dropping any fraction.
        val smallerDimension =
            if (Resources.getSystem().displayMetrics.widthPixels < Resources.getSystem().displayMetrics.heightPixels) Resources.getSystem().displayMetrics.widthPixels else Resources.getSystem().displayMetrics.heightPixels
        val qrCodeDimension = smallerDimension * 3 / 4
        qrBitmap = encodeQrCode(link, qrCodeDimension)
        try {

            // A white ARGB_8888 bitmap the size of the generated code is passed with it to
            // getMaskBitmap. Any exception is printed and not rethrown, so the caller gets no
            // failure signal.
            val finalBitmap =
                Bitmap.createBitmap(
                    qrBitmap.width,
                    qrBitmap.height,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(finalBitmap)
            canvas.drawColor(resources.getColor(R.color.white, null))

            binding.qrCodeImage.getMaskBitmap(finalBitmap, qrBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setHalo(withHalo: Boolean) {
        if (withHalo) {
            binding.avatarFrame.background =
                DrawableLoader.getDrawable(
                    context,
                    R.drawable.sm_avatar_halo
                )
        } else {
            binding.avatarFrame.background =
                DrawableLoader.getDrawable(
                    context,
                    R.drawable.bg_avatar
                )
        }
    }

    fun setLogo(@DrawableRes dr: Int) {
        binding.logo.background = DrawableLoader.getDrawable(context, dr)

    }

    fun setInfoText(text: String) {
        binding.info.text = text
    }

    fun setMainTitle(test: String) {
        binding.mainTitle.text = test
    }

    fun setUpWeAre8TitleText() {
    }

    fun setProfilePic(icon: String) {
        Interactors.glide.loadCircleImage(
            icon,
            binding.profileImageView,
            false,
            R.drawable.ic_placeholder_face
        )
    }

    fun setProfilePic2(@DrawableRes dr: Int) {
        // Hides the circular avatar frame and shows the yellow one; setProfilePic does not undo
        // this, because it only loads into profileImageView.
        binding.avatarFrame.hide()
        binding.yellowFrameForProfile.show()
        binding.profileImage.background = DrawableLoader.getDrawable(
            context,
            dr
        )
    }
}
