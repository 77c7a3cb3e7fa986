package ly.img.android.pesdk.backend.layer

import android.graphics.Canvas
import android.graphics.Rect

import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.programs.GlProgramLayerDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.layer.base.BaseGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerBase.ImmutableLazy
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.BitmapHelper
import ly.img.android.pesdk.utils.LayerMotionEvent

import recycler.RecyclerScope

import render.RenderRequest

open class OverlayLayer(stateHandler: StateHandler, private val settings: OverlaySettings) : BaseGlLayer(stateHandler) {

  /**
   * Set once a preview bitmap has been uploaded, so later preview draws reuse the texture; glSetup
   * and resetAndRender clear it to force a reload.
   */
  private var assetLoaded = false

  private val transformSettings: TransformSettings by lazy {
    this.stateHandler.getStateClass(TransformSettings::class.java)
  }

  private val scissor: GlClearScissor by ImmutableLazy {
    GlClearScissor()
  }

  private val layerRect: GlLayerRect by ImmutableLazy {
    GlLayerRect()
  }

  private val overlayTexture: GlImageTexture by ImmutableLazy {
    GlImageTexture.LINEAR()
  }
  private val programLayerDraw: GlProgramLayerDraw by ImmutableLazy {
    GlProgramLayerDraw()
  }

  init {
    willDrawUi = false
  }

  /**
   * Preview requests decode the asset at the requested width and height, while other requests
   * decode only the picRect part inside the crop; a missing bitmap falls back to an empty one, and
   * render() then asks for a redraw with the new texture.
   */
  private fun loadOverlayBitmap(id: RenderRequest, picRect: MultiRect) {
    with(settings.toggleHorizontalFlip) {
      if (this != OverlayAsset.NONE) {
        val imgSource = imageSource
        val bmp = if (id.isPreview) {
          imgSource.getBitmap(id.width, id.height, false)
            ?: BitmapHelper.createEmptyBitmap()
        } else {
          imgSource.getBitmap(picRect, id.cropRect)
            ?: BitmapHelper.EMPTY_BITMAP
        }
        overlayTexture.setBitmap(bmp)
        assetLoaded = id.isPreview

        render()
      }
    }
  }

  /**
   * A fresh GL setup clears the flag, so the next preview draw uploads the bitmap into the new
   * texture.
   */
  override fun glSetup(): Boolean {
    super.glSetup()

    assetLoaded = false

    return true
  }

  override fun hasOverlayAsset(): Boolean = OverlayAsset.NONE != settings.toggleHorizontalFlip

  override fun drawLayer(requested: RenderRequest, drawParams: GlTexture?) {
    // The rects added to the release list and tracked below go back to the pool with
    // scope.release() at the end, so the scope must be released on every path.
    val scope = RecyclerScope.pool.obtain()

    with(settings.toggleHorizontalFlip) {
      if (OverlayAsset.NONE != this) {
        val contextRect = transformSettings.getTransformedCropRect(requested.transformation)
        scope.releaseList().add(contextRect)
        scope.track(contextRect)
        with(imageSource.getSize()) {
          val textureRect = calculateFitRect(contextRect, width, height)
          scope.releaseList().add(textureRect)
          scope.track(textureRect)

          val screenRect = requested.cropRect
          @Suppress("LocalVariableName")
          val _layerRect = if (requested.isPreview) {
            if (!assetLoaded) {
              loadOverlayBitmap(requested, textureRect)
            }
            textureRect
          } else {
            loadOverlayBitmap(requested, textureRect)
            screenRect
          }

          // The fitted rect may reach past contextRect, so the scissor clips drawing to the crop
          // area.
          scissor.setClipRect(contextRect, screenRect)
          scissor.enable()

          // draw bitmap on to screen
          layerRect.setShape(_layerRect, screenRect = screenRect)
          layerRect.setTexture(_layerRect, screenRect = screenRect)
          // The program is enabled with the layer shape first; the overlay texture, blend mode,
          // intensity and base texture are then set on it before the draw.
          layerRect.enable(programLayerDraw)
          programLayerDraw.setOverlayTexture(overlayTexture)
          programLayerDraw.setBlendMode(settings.blendMode)
          programLayerDraw.setIntensity(settings.intensity)
          // drawParams is the texture under the layer that the overlay is blended onto.
          programLayerDraw.setBaseTexture(drawParams)
          layerRect.draw()
          layerRect.disable()
          scissor.disable()
          scissor.disable()
        }
      }
    }

    scope.release()
  }

  /**
   * Clears the flag so the next preview draw decodes the asset again.
   */
  protected fun resetAndRender() {
    assetLoaded = false
    render()
  }

  override fun onMotionEvent(event: LayerMotionEvent) {
    // Empty on purpose to disable the click
  }

  /**
   * The layer reports that it is not placed relative to the crop.
   */
  override val isRelativeToCrop: Boolean
    get() = false

  override fun onDrawUI(canvas: Canvas) {
    // This layer draws no UI
  }

  override fun setImageRect(rect: Rect) {

  }

  /**
   * Returns false, so clicks on this layer are never handled.
   */
  override fun doRespondOnClick(event: LayerMotionEvent): Boolean = false

  protected fun redraw() {
    render()
  }

  companion object {
    @Suppress("LocalVariableName")
    /**
     * Calculate the best size of overlay image over the size of contextRect
     */
    fun calculateFitRect(contextRect: MultiRect, _w: Int, _h: Int): MultiRect {
      val result = MultiRect.obtainEmpty()
      val scale: Float = if (_w / _h.toFloat() < contextRect.aspectRatio) {
        _w / contextRect.width()
      } else {
        _h / contextRect.height()
      }
      result.setTop(contextRect.top)
      result.setLeft(contextRect.left)
      result.setRight(contextRect.left + _w / scale)
      result.setBottom(contextRect.top + _h / scale)

      return result
    }
  }
}
