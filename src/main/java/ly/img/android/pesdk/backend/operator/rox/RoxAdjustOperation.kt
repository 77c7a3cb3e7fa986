/*
 * Applies color adjustments to a source texture in one shader pass. When the adjustment settings
 * have no changes, it returns the source texture untouched. Otherwise it draws the texture through
 * AdjustProgram into a frame buffer of the same size. Exposure, highlight, shadow, clarity,
 * sharpness and temperature go to the shader as separate uniforms, while brightness, saturation,
 * contrast and gamma are folded into one color matrix.
 */
package ly.img.android.pesdk.backend.operator.rox

import programs.AdjustProgram

import textures.FrameBufferTexture
import textures.Texture

import request.RenderRequest
import request.RequestSource

import android.graphics.ColorMatrix
import android.opengl.GLES20

import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.utils.ColorMatrixFactory

class RoxAdjustOperation() : RoxGlOperation() {
  override val estimatedMemoryConsumptionFactor: Float = 1f

  private val adjustProgram by SetupInit { AdjustProgram() }

  private val frameBufferTexture by SetupInit {
    FrameBufferTexture().apply {
      setFilter(GLES20.GL_LINEAR)
    }
  }

  private val settings by lazy {
    stateHandler
      .getStateModel(
        ColorAdjustmentSettings::class.java
      )
  }
  private val colorMatrix = ColorMatrix()

  override fun doOperation(requested: RenderRequest): Texture {
    val sourceRequest = RequestSource.obtainFrom(requested)
    val texture: Texture = requestSourceAsTexture(sourceRequest)
    // The request is only needed to fetch the texture, so it is recycled right after.
    sourceRequest.recycle()

    if (!settings.hasChanges()) return texture

    // Size the frame buffer to render into like the source texture
    frameBufferTexture.setSize(texture)


    // Any exception while drawing is printed, stopRecord still runs in finally, and the frame
    // buffer is returned in either case.
    try {
      // Start rendering into the frame buffer
      frameBufferTexture.startRecord(true, 0)

      adjustProgram.apply {
        useProgram()

        setUniformImage(texture)

        setUniformExposure(settings.getExposure())
        setUniformHighlight(settings.getHighlight())
        setUniformShadow(settings.getShadow())
        setUniformClarity(settings.getClarity())
        setUniformSharpness(settings.getSharpness())
        setUniformTemperature(settings.getTemperature())
        setUniformColorMatrix(applySettings(settings, colorMatrix))

        draw()
      }

    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Stop rendering into the frame buffer
      frameBufferTexture.stopRecord()
    }
    return frameBufferTexture
  }

  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  /**
   * Rebuilds the matrix from scratch on each call. The reset is needed because doOperation passes
   * the same instance every time, so it still holds the previous result.
   */
  fun applySettings(settings: ColorAdjustmentSettings, colorMatrix: ColorMatrix): ColorMatrix {
    colorMatrix.reset()

    val brightness = settings.getBrightness()
    val contrast = settings.getContrast()
    val saturation = settings.getSaturation()
    val gamma = settings.getGamma()

    // postConcat applies each new matrix after those already in place, so colors go through
    // brightness first, then saturation, then contrast, and gamma last.
    colorMatrix.postConcat(ColorMatrixFactory.createBrightnessMatrix(brightness))
    colorMatrix.postConcat(ColorMatrixFactory.createSaturationMatrix(saturation))
    colorMatrix.postConcat(ColorMatrixFactory.createContrastMatrix(contrast))
    colorMatrix.postConcat(ColorMatrixFactory.createGammaMatrix(gamma))

    return colorMatrix
  }
}
