package ly.img.android.pesdk.backend.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import frame.FrameRenderer
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerObjects
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.BitmapUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.generateOpacityMatrix
import programs.GlProgramFrameOpacity
import recycler.RecycleScope
import render.RenderRequest
import textures.GlImageTexture
import textures.GlTexture
import kotlin.math.roundToInt

/**
 * Draws the chosen frame asset as a GL texture over the crop area, and while enabled lets drag,
 * pinch and rotate gestures move, resize and turn the crop.
 */
open class FrameLayer(stateHandler: StateHandler, private var settings: FrameSettings) : GlLayer(stateHandler) {
	/**
	 * Looked up on first use, so the state model is fetched from the handler only when a crop rect
	 * or rotation is first needed.
	 */
	private val transformSettingsLazy by lazy {
		this.stateHandler.getStateModel(TransformSettings::class.java)
	}

	private val imageRect = RectF()

	/**
	 * The asset last loaded into frameTexture; onDrawLayer reads this rather than settings, so it
	 * draws whatever texture is actually loaded.
	 */
	private var frameAsset: FrameAsset = settings.frameAsset

	/**
	 * Set once an export draw has loaded its own bitmap into frameTexture, so the next preview draw
	 * loads the preview bitmap again.
	 */
	private var exportFrameLoaded = false

	private var dragging = false

	/**
	 * Crop center, rotation and rect captured when a gesture starts; each move is applied against
	 * these values.
	 */
	private var startCenterX = 0f
	private var startCenterY = 0f
	private var startRotation = 0f
	private val startRect = MultiRect.permanent()

	private val paint = Paint()

	private val frameRect by GlLayerObjects.Delegate({ GlRect() })
	private val frameTexture by GlLayerObjects.Delegate({ GlImageTexture.Factory.LINEAR() })
	private val frameDrawProgram by GlLayerObjects.Delegate({ GlProgramFrameOpacity() })

	private val frameLoadTask = object : ThreadUtils.BackgroundTask("FrameLoad") {
		@Synchronized
		override fun run() {
			val asset = settings.frameAsset
			frameAsset = asset
			createFrame(asset)
			render()
		}
	}

	/**
	 * A none asset is cleared at once with an empty bitmap; any other asset is loaded on the
	 * background task, which renders when it finishes.
	 */
	@Synchronized
	protected fun updateFrame() {
		val asset = settings.frameAsset
		if (asset.isNone()) {
			frameAsset = asset
			frameTexture.setBitmap(BitmapUtils.NOTHING_BITMAP)
			render()
		} else frameLoadTask.start()
	}

	override fun isRelativeToCrop() = true

	/**
	 * Without a request it fills the on-screen stage rect; with a request it uses the crop rect,
	 * sized to the request region.
	 */
	@Synchronized
	private fun createFrame(asset: FrameAsset, requested: RenderRequest? = null) {
		// everything tracked by this scope is recycled when the frame is done
		val recycleScope = RecycleScope.obtain()
		if (!asset.isNone()) {
			val rect: MultiRect
			if (requested == null) {
				rect = showState.obtainStageRect()
				recycleScope.dependents.add(rect)
				recycleScope.track(rect)
			} else {
				rect = transformSettingsLazy.screenCropRect
				recycleScope.dependents.add(rect)
				recycleScope.track(rect)
			}
			val renderScaleRect: RectF = requested?.region ?: rect
			val width = renderScaleRect.width().roundToInt()
			// The bitmap size is derived from the region width and height together with half of
			// GlTexture.maxTextureSize.
			val width1 = width.coerceAtMost(GlTexture.maxTextureSize / 2)
			val height1 = renderScaleRect.height().roundToInt().coerceAtMost(GlTexture.maxTextureSize / 2)
			val frameBitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888)
			val frameCanvas = Canvas(frameBitmap)
			// Scales the canvas so region units map onto bitmap pixels.
			frameCanvas.scale(
				(frameBitmap.width / renderScaleRect.width()).coerceAtMost(1f),
				(frameBitmap.height / renderScaleRect.height()).coerceAtMost(1f)
			)
			// Clears to transparent so areas the frame leaves open stay see-through when the
			// texture is blended.
			frameCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
			val frameDestination = rect.obtainRoundOut()
			val destinationWrapper = RecycleScope.obtain()
			destinationWrapper.wrap(frameDestination)
			recycleScope.dependents.add(destinationWrapper)
			recycleScope.track(destinationWrapper)
			FrameRenderer.draw(asset, frameCanvas, frameDestination, renderScaleRect, settings.frameScale)
			frameTexture.setBitmap(frameBitmap)
		}
		recycleScope.recycle()
	}

	/**
	 * Before glSetup, no frame is built here; glSetup triggers the first updateFrame.
	 */
	override fun setImageRect(rect: Rect) {
		imageRect.set(rect)
		if (isSetupDone()) updateFrame()
		render()
	}

	override fun onActivated() {
		super.onActivated()
		showState.refreshStage(true)
	}

	override fun onDeactivated() {
		super.onDeactivated()
		showState.refreshStage(true)
	}

	override fun glSetup(): Boolean {
		updateFrame()
		return true
	}

	fun setupIfReady() {
		if (isSetupDone()) updateFrame()
	}

	fun renderIfReady() {
		if (isSetupDone()) render()
	}

	/**
	 * Preview reuses the loaded texture and places it on the transformed crop rect. Export
	 * rebuilds the texture for the request region and covers that whole region.
	 */
	override fun onDrawLayer(requested: RenderRequest) {
		val asset = frameAsset
		if (!asset.isNone()) {
			val frameTmpRect: MultiRect
			if (requested.isPreviewMode) {
				if (exportFrameLoaded) {
					exportFrameLoaded = false
					createFrame(asset)
				}
				frameTmpRect = transformSettingsLazy.getTransformedCropRect(requested.transformation)
			} else {
				createFrame(asset, requested)
				exportFrameLoaded = true
				frameTmpRect = MultiRect.create(requested.region)
			}
			val renderScaleRect = requested.region
			frameDrawProgram.setExternalTextureInput(frameTexture.isExternalTexture())
			frameRect.setShape(frameTmpRect, contextRect = renderScaleRect)
			val glRect = frameRect
			val program = frameDrawProgram
			glRect.enable(program)
			program.setUniformImage(frameTexture)

			// settings.frameOpacity is applied through a color matrix in the shader, so the
			// texture need not be rebuilt when opacity changes.
			val opacityMatrix = generateOpacityMatrix(settings.frameOpacity)
			program.setUniformColorMatrix(opacityMatrix)

			glRect.draw()
			glRect.disable()

			frameTmpRect.recycle()
		}
	}

	override fun onMotionEvent(event: TransformedMotionEvent) {
		super.onMotionEvent(event)
		if (isEnabled) {
			val rect = transformSettingsLazy.screenCropRect
			// Release writes the final crop rect to the stage; start saves the state that later
			// moves are measured from.
			if (event.isRelease()) {
				dragging = false
				showState.setStageRect(rect, false)
			} else if (event.isStart()) {
				startCenterX = rect.centerX()
				startCenterY = rect.centerY()
				startRotation = transformSettingsLazy.rotation
				startRect.setFrom(rect)
				dragging = true
			} else if (dragging) {
				val rendererGesture = event.obtainTransformDifference()
				// Each move restarts from startRect, so differences count from the gesture start
				// and do not build up. A pinch with scale 2 halves the crop size; with start
				// center (500, 400) and xDiff 50 the new center x is 450.
				rect.setFrom(startRect)
				rect.scaleSize(1 / rendererGesture.scale)
				rect.setCenter(startCenterX - rendererGesture.xDiff, startCenterY - rendererGesture.yDiff)
				transformSettingsLazy.setCropRect(rect)
				transformSettingsLazy.setRotation(startRotation + rendererGesture.angleDiff)

				rendererGesture.recycle()
				showState.refreshStage(false)
			}
			// Reached on every branch, so the rect from obtainCropRect is always recycled.
			rect.recycle()
		}
	}

	override fun onDrawUI(canvas: Canvas) {
		super.onDrawUI(canvas)
		if (isEnabled) {
			// A different shade is used while dragging.
			paint.color = if (dragging) activeColor else inactiveColor
			paint.style = Paint.Style.FILL
			val width = canvas.width.toFloat()
			val height = canvas.height.toFloat()
			val myRect = showState.obtainStageRect()
			// darken everything around the stage rect
			canvas.drawRect(0f, 0f, width, myRect.getTop(), paint)
			canvas.drawRect(0f, myRect.getTop(), myRect.getLeft(), myRect.getBottom(), paint)
			canvas.drawRect(myRect.getRight(), myRect.getTop(), width, myRect.getBottom(), paint)
			canvas.drawRect(0f, myRect.getBottom(), width, height, paint)
			myRect.recycle()
		}
	}

	/**
	 * Any two instances of the same class are equal, and hashCode agrees by using only the class.
	 */
	override fun equals(other: Any?) = other != null && javaClass == other.javaClass

	override fun hashCode() = javaClass.hashCode()

	companion object {
		private var activeColor = 0xCC000000.toInt()

		private var inactiveColor = 0xFF000000.toInt()
	}
}
