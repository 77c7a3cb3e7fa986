/*
 * Holds the crop and rotation state of one image edit: a crop rectangle stored relative to the
 * image size, an orientation in quarter turns plus a free rotation offset, a horizontal flip, and
 * the chosen crop aspect with its mask values. Setters such as setCropRect, setTransformation,
 * setOrientation and applyAspect update the stored properties, clear the cached crop rect and fire
 * named change events. Readers convert the relative rect to pixels against the image rect from
 * LoadState, and getCropRect can clamp it to the effective aspect and the rotated image bounds.
 * Three fair read-write locks guard the image and crop rect, the rotation pair and the cache.
 * updateImageSize must run after a new image loads, because it sets the image rect, reapplies the
 * aspect and derives the minimum crop ratio.
 */
package ly.img.android.pesdk.backend.model.state

import config.SettingKey
import ly.img.android.pesdk.backend.layer.TransformLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import matrix.TransformMatrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Dedicated Settings Instance to edit in one image crop properties.
 * The Class holds all Information to update an [ly.img.android.pesdk.backend.layer.TransformLayer]
 */
open class TransformSettings : AbsLayerSettings {

  constructor() : super()

  /**
   * Restores the state from a Parcel; CREATOR below calls this.
   */
  protected constructor(parcel: Parcel) : super(parcel)

  /**
   * Orientation of the image in 90 degree steps.
   */
  protected var orientationRotationValue: Int by ImglySettings.ValueProperty(
    0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Selected aspect of the crop rect, null if none was chosen.
   */
  private var aspect: CropAspectAsset? by ImglySettings.ValueProperty<CropAspectAsset?>(
    null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Aspect ratio of the crop rect
   * If == -1 then use the the source image ratio
   */
  private var aspectRationValue: Double by ImglySettings.ValueProperty(
    -1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Is the image flipped horizontally.
   */
  private var horizontalFlippedValue: Boolean by ImglySettings.ValueProperty(
    false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Is the aspect ratio fixed
   */
  private var hasFixedAspect: Boolean by ImglySettings.ValueProperty(
    false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Rotation offset in degree on top of the orientation.
   */
  private var orientationOffset: Float by ImglySettings.ValueProperty(
    0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Crop rect relative to the image size.
   */
  private var currentRelativeCropRect: RelativeRectFast by ImglySettings.ValueProperty(
    RelativeRectFast(0.0, 0.0, 1.0, 1.0, 1.0), RelativeRectFast::class.java, RevertStrategy.CLONE_REVERT, true,
    arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Last computed absolute crop rect in image pixels, reused by getCachedScreenCropRect while
   * cacheValid is true and guarded by cacheLock.
   */
  private val cachedCropRect = MultiRect.permanent(0f, 0f, 0f, 0f)
  /**
   * Every setter that changes crop, rotation, flip or aspect clears this flag; only
   * getCachedScreenCropRect sets it again.
   */
  private val cacheValid = AtomicBoolean(false)
  /**
   * Image bounds in pixels, empty until cropRectValidImage reads them from LoadState or
   * updateImageSize sets them.
   */
  private val imageRect = Rect()
  /**
   * Scratch rect reused by setTransformation so no new rect is allocated per call.
   */
  private val tempScreenRect = RectF()

  /**
   * Aspect used for landscape proportions when no aspect is set.
   */
  private val forcePortraitCrop: CropAspectAsset? by ImglySettings.ValueProperty<CropAspectAsset?>(
    null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Aspect used for other proportions when [forcePortraitCrop] is set and no aspect is set.
   */
  private val forceLandscapeCrop: CropAspectAsset? by ImglySettings.ValueProperty<CropAspectAsset?>(
    null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Guards imageRect and the conversions between the relative crop rect and pixels.
   */
  private val cropRectLock = ReentrantReadWriteLock(true)
  /**
   * Guards orientationRotationValue and orientationOffset as a pair for the rotation getter.
   */
  private val rotationLock = ReentrantReadWriteLock(true)
  /**
   * Guards cachedCropRect; readers share it and recomputation holds it exclusively.
   */
  private val cacheLock = ReentrantReadWriteLock(true)

  /**
   * Minimal relative size of the crop rect.
   */
  private var minCropRatio:Double = 0.0

  /**
   * Whether the crop mask is enabled.
   */
  private var isCropMaskEnabled: Boolean by ImglySettings.ValueProperty(
    false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Whether the export applies the crop mask.
   */
  private var shouldExportWithCropMask: Boolean by ImglySettings.ValueProperty(
    false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Color of the crop mask.
   */
  var cropMaskColor: Int by ImglySettings.ValueProperty(
    0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )
    private set

  /**
   * Corner radius of the crop mask.
   */
  private var cropMaskCornerRadius: Float by ImglySettings.ValueProperty(
    0.5f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  init {
    // Announces the initial full-image crop rect once the instance is built.
    notifyChanged("TransformSettings.CROP_RECT")
  }

  /**
   * Rect of the full image size, initialized from the [LoadState] on first use.
   */
  private val cropRectValidImage: Rect
    get() {
      // An empty rect means no size is stored yet; an image with zero width or height keeps it
      // empty, so LoadState is queried again on every read.
      if (imageRect.isEmpty()) {
        cropRectLock.write {
          val size = getStateModel(LoadState::class.java).imageSize
          imageRect.set(0, 0, size.width, size.height)
        }
      }
      return imageRect
    }

  /**
   * Create a Layer instance which can handle this TransformSettings instance class. A single instance will not be hold
   *
   * @return the created Layer with a reference to this settings class
   */
  override fun createLayer(): TransformLayer = TransformLayer(getStateHandler())

  /**
   * Active only while the transform feature is enabled; final, so subclasses keep this rule.
   */
  final override fun isSettingsActive(): Boolean {
    return isFeatureEnabled(SettingKey.TRANSFORM)
  }

  override val isSnapshotEnabled: Boolean
    get() = true

  override fun getIconResId(): Int? = 48

  override fun getToolId(): String = "imgly_tool_transform"

  /**
   * Returns the companion's defaultScale, which all instances share.
   */
  override fun getDefaultScale(): Float = defaultScale

  override fun attachStateHandler(stateHandler: StateHandler) {
    super.attachStateHandler(stateHandler)
  }

  override fun onSaveState(saveState: Settings.SaveState) {
    super.onSaveState(saveState)
    // Saving a state clears the cache so the next read recomputes from the saved values.
    cacheValid.set(false)
  }

  override fun checkReset() {
    super.checkReset()
    // Clears mask, orientation and aspect only when the feature is enabled.
    if (isSettingsActive()) {
      resetAll()
    }
  }

  public override fun clone(): Any {
    return super.clone()
  }

  override val isChanged: Boolean
    get() {
      // Counts as changed when the crop differs from the full rect (0,0,1,1) or the offset exceeds
      // 0.001 degrees.
      val isoOrientationChange = !currentRelativeCropRect.isEqual(0.0, 0.0, 1.0, 1.0) || abs(orientationOffset) > 0.001f

      // A null aspect counts as unchanged, since aspect?.isFree == false is false for null; only a
      // set, non-free aspect counts.
      val effectiveChanged = aspect?.isFree == false || orientationRotationValue != 0 || horizontalFlippedValue
      return isoOrientationChange || effectiveChanged
    }

  /**
   * Toggle the horizontal flip.
   */
  open fun toggleHorizontalFlip() {
    applyHorizontalFlip(!isHorizontalFlipped())
  }

  /**
   * Important function to get the effective aspect of this transform.
   * It returns the set [aspect] or picks one from the configured aspects.
   * If no ASPECT were defined at all an [IllegalArgumentException] will be thrown
   */
    fun getEffectiveAspect(): CropAspectAsset {
      // An explicitly set aspect is returned as is; otherwise one is chosen from the current crop
      // size.
      var cropAspectAsset = aspect
      if (cropAspectAsset == null) {
        val assetConfig = getStateModel(AssetConfig::class.java)
        val loadState = getStateModel(LoadState::class.java)
        // Converts to pixels in a pooled MultiRect, recycled as soon as its size has been read.
        val cropRect = this.currentRelativeCropRect.toAbsoluteRect(MultiRect.obtain(), cropRectValidImage)

        // A crop side of 1 px or less falls back to the full image side; ratio holds a width here,
        // not a quotient.
        val ratio = if (cropRect.getRealWidth() > 1) cropRect.getRealWidth().toFloat() else loadState.imageSize.width.toFloat()
        val height = if (cropRect.getRealHeight() > 1) cropRect.getRealHeight().toFloat() else loadState.imageSize.height.toFloat()
        cropRect.recycle()

        // Returns free crop when either side is zero, so the divisions below never divide by zero.
        if (height == 0f || ratio == 0f) {
          return CropAspectAsset.FREE_CROP
        }

        // Without forced aspects, the asset nearest the crop's width/height wins; e.g. a 1600x900
        // crop gives 1.78, so a 1.78 asset beats a 1.33 one. If the map holds any free asset, the
        // first one reached replaces the best match and ends the loop.
        if (forcePortraitCrop == null) {
          val imageAspect = ratio / height
          var minimalDiv = Float.MAX_VALUE

          for (aspect in assetConfig.getAssetMap(CropAspectAsset::class.java)) {
            val currentDif = abs(aspect.aspectRatio.toFloat() - imageAspect)
            if (aspect.isFree) {
              cropAspectAsset = aspect
              break
            }
            if (minimalDiv > currentDif) {
              minimalDiv = currentDif
              cropAspectAsset = aspect
            }
          }
        } else {
          // With forced aspects, a crop wider than tall (ratio above 1) takes forcePortraitCrop,
          // otherwise forceLandscapeCrop; e.g. 1600/900 = 1.78 picks forcePortraitCrop.
          cropAspectAsset = if (ratio / height > 1f) forcePortraitCrop else forceLandscapeCrop
        }
      }
      // Null here comes from an empty asset map or from a null forced aspect.
      return cropAspectAsset ?: throw IllegalArgumentException("No CropAspectAsset found, please define one.")
    }

  /**
   * @param cropRect the crop rect in the original size
   */
  open fun setCropRect(cropRect: MultiRect) {
    // Overwrites the stored relative rect instance in place, then passes it through
    // setCurrentCropRect so the minimum size, cache reset and notification apply.
    val relCrop = currentRelativeCropRect
    cropRectLock.read {
      relCrop.setFromAbsolute(cropRectValidImage, cropRect)
    }
    setCurrentCropRect(relCrop)
  }

  /**
   * This is the aspect ratio width / height.
   * If the stored value is -1 this function will return the aspect ratio of the image
   *
   * @return the aspect ratio for this crop
   */
  open fun getEffectiveAspectRatio(): Double =
    if (aspectRationValue == -1.0)
      /**
       * -1 marks following the image, so the loaded image's own ratio is returned.
       */
      getStateModel(LoadState::class.java).imageSize.aspectRatio
    else
      aspectRationValue

  /**
   * Set the current crop rect by an transformation matrix applied to the last transformation
   *
   * @param transformation the transforamtion for this crop
   * @param screenRect the rectangle to apply to the crop on the screen
   */
  open fun setTransformation(transformation: TransformMatrix, screenRect: MultiRect) {
    // Maps the screen rect back through the inverse matrix into image pixels; e.g. for a pure 2x
    // scale, a 200x100 screen rect becomes 100x50.
    tempScreenRect.set(screenRect)
    val inverted = transformation.obtainInverted()
    inverted.transformRect(tempScreenRect, false)
    // The inverse comes from a pool and goes back once it has been applied.
    inverted.recycle()
    cropRectLock.read {
      this.currentRelativeCropRect.setFromAbsolute(cropRectValidImage, tempScreenRect)
    }
    setCurrentCropRect(currentRelativeCropRect)
  }

  /**
   * @param multiRect the reference rect to hold the cropRect
   * @return the same instance as `multiRect` with the cropRect
   */
  open fun getCachedScreenCropRect(multiRect: MultiRect): MultiRect {
    // Fast path under the shared lock: copies the cached rect when it is valid and not empty.
    cacheLock.read {
      if (cacheValid.get() && !cachedCropRect.isEmpty) {
        multiRect.copyFrom(cachedCropRect)
        return multiRect
      }
    }

    cacheLock.write {
      // compareAndSet switches an invalid flag to valid and triggers a recompute; if another
      // thread has already recomputed, the cached value is copied instead.
      if (cacheValid.compareAndSet(false, true) || cachedCropRect.isEmpty) {
        cropRectLock.read {
          // getCropRect fills the caller's rect with the aspect- and bounds-limited crop, which is
          // then copied into the cache, so both hold the result.
          cachedCropRect.copyFrom(getCropRect(multiRect, cropRectValidImage))
          cacheValid.set(true)
        }
      } else {
        multiRect.copyFrom(cachedCropRect)
      }
    }
    return multiRect
  }

  /**
   * Apply horizontal Flip status
   *
   * @param horizontalFlipped is Image flipped
   */
  fun applyHorizontalFlip(horizontalFlipped: Boolean) {
    horizontalFlippedValue = horizontalFlipped
    // The cache is cleared before notifying, so listeners read fresh values.
    cacheValid.set(false)
    notifyChanged("TransformSettings.HORIZONTAL_FLIP")
  }

  /**
   * Get the crop value on the screen size
  *
  * @param multiRect      [MultiRect] to hold the cropRect
  * @param forceLimitAndAspect false to skip limiting the crop rect to the image and the aspect
  * @return the same instance as `multiRect` with the cropRect
   */
  open fun getCropRect(multiRect: MultiRect, imageRect: Rect, forceLimitAndAspect: Boolean = true): MultiRect {
    // Converts relative 0..1 coordinates to pixels of imageRect; e.g. x 0.25..0.75 on a 1000 px
    // wide image gives 250..750.
    currentRelativeCropRect.toAbsoluteRect(multiRect, imageRect)

    // Passing false returns the raw stored rect, which isCropRectMismatched needs in order to
    // compare the unclamped aspect.
    if (forceLimitAndAspect) {
      limitCropRect(multiRect, imageRect)
    }
    return multiRect
  }

  /**
   * Set the rotation offset on top of the orientation.
   *
   * @param orientationOffset the orientationOffset in degree
   */
  fun setRotationOffset(orientationOffset: Float) {
    // The offset is written under the same lock that the rotation getter reads with.
    rotationLock.write {
      this.orientationOffset = orientationOffset
      cacheValid.set(false)
    }
    notifyChanged("TransformSettings.ROTATION")
    notifyChanged("TransformSettings.ORIENTATION_OFFSET")
  }

  /**
   * Set the orientation value in the range of 0 - 270 degree in 90 degree steps.
   * If the new rotation has a switched aspect ratio and a fixed aspect mode is active the crop rect will switch the aspect
   *
   * @param orientation Sets the crop rects orientation absolute rotation value
   */
  open fun setOrientation(orientation: Int) {
    // Only a change between even and odd quarter turns (0/180 versus 90/270) swaps width and
    // height; e.g. 0 to 90 swaps, 90 to 270 does not.
    if (orientationRotationValue % 180 != orientation % 180) {

      // A pooled rect holding the current crop, recycled at the end of this branch.
      val newCropRect = screenCropRect
      // Swaps width and height around the same centre; e.g. 400x200 centred at (500,300) becomes
      // (400,100)-(600,500), which is 200x400.
      newCropRect[
        newCropRect.centerX() - newCropRect.height() / 2.0f,
        newCropRect.centerY() - newCropRect.width() / 2.0f,
        newCropRect.centerX() + newCropRect.height() / 2.0f
      ] = newCropRect.centerY() + newCropRect.width() / 2.0f

      // Free aspect: keeps the swapped rect and inverts the stored ratio, e.g. 1.5 becomes 0.667;
      // a stored -1 stays -1, keeping the image-ratio marker.
      if (!hasFixedAspect) {
        setCropRect(newCropRect)
        aspectRationValue = 1.0 / aspectRationValue

        orientationRotationValue = orientation
        cacheValid.set(false)
        notifyChanged("TransformSettings.ROTATION")
        notifyChanged("TransformSettings.ORIENTATION")
        notifyChanged("TransformSettings.CROP_RECT_TRANSLATE")
      } else {
        // Fixed aspect: the swap only happens if an asset with the inverted ratio exists within
        // 0.01; e.g. 1.333 needs a 0.75 asset.
        val newRatio = 1.0 / aspectRationValue

        var applied = false

        (getSettingsModel(AssetConfig::class.java).getAssetMap(
          CropAspectAsset::class.java))
          .forEach {
            // Every match is applied, so the last matching asset in the map wins.
            if (abs(it.aspectRatio.toDouble() - newRatio) < 0.01) {
              aspect = it
              aspectRationValue = it.aspectRatio.toDouble()
              applied = true
            }
          }
        // The orientation changes even without a match; crop rect and aspect then stay as they
        // were.
        orientationRotationValue = orientation
        cacheValid.set(false)
        notifyChanged("TransformSettings.ROTATION")
        notifyChanged("TransformSettings.ORIENTATION")
        if (applied) {
          setCropRect(newCropRect)
          cacheValid.set(false)
          notifyChanged("TransformSettings.CROP_RECT_TRANSLATE")
          notifyChanged("TransformSettings.ASPECT")
        }
      }

      newCropRect.recycle()
    } else {
      // Same axis, so no swap is needed: store the value, clear the cache and notify.
      orientationRotationValue = orientation
      cacheValid.set(false)
      notifyChanged("TransformSettings.ROTATION")
      notifyChanged("TransformSettings.ORIENTATION")
    }
  }

  /**
   * Set the new relative crop rectangle, enlarged to the minimal crop size if needed.
   *
   * @param cropRect the relative crop rectangle
   */
  fun setCurrentCropRect(cropRect: RelativeRectFast) {
    // A crop smaller than minCropRatio on either side grows around its centre, keeping its
    // proportion; e.g. with 0.02, a 0.04x0.01 rect (ratio 4) becomes 0.08x0.02.
    if (cropRect.width() <  minCropRatio || cropRect.height() < minCropRatio) {
      val aspectRatio = cropRect.width() / (cropRect.height())

      val newCropHalfWidth : Double
      val newCropHalfHeight : Double

      if (aspectRatio > 1) {
        newCropHalfWidth = (minCropRatio * aspectRatio) / 2
        newCropHalfHeight = minCropRatio / 2
      } else {
        newCropHalfWidth = minCropRatio / 2
        newCropHalfHeight = (minCropRatio / aspectRatio) / 2
      }
      cropRect.set(
        cropRect.centerX() - newCropHalfWidth,
        cropRect.centerY() - newCropHalfHeight,
        cropRect.centerX() + newCropHalfWidth,
        cropRect.centerY() + newCropHalfHeight
      )
    }
    currentRelativeCropRect = cropRect
    // Clears the cache before notifying, so listeners reading screenCropRect get the new rect.
    cacheValid.set(false)
    notifyChanged("TransformSettings.CROP_RECT_TRANSLATE")
  }

  /**
   * Set the absolute rotation, split into the orientation in 90 degree steps and the remaining offset.
   *
   * @param rotation the rotation angle in degree
   */
  fun setRotation(rotation: Float) {
    rotationLock.write {
      // rotation % 360 keeps the sign in Kotlin, so -90 gives -1.0 before the conversion.
      val newOrientationValue: Int = (rotation % 360 / 90.0).roundToInt() * 90
      orientationRotationValue = newOrientationValue
      // The part beyond the quarter turns becomes the offset, so orientation plus offset gives
      // back the input angle.
      orientationOffset = rotation - orientationRotationValue
      cacheValid.set(false)
    }
    notifyChanged("TransformSettings.ROTATION")
  }

  /**
   * transform the crop rect dependent of the [ly.img.android.pesdk.backend.layer.TransformLayer]
   *
   * @param cropRect    the cropRect to store the results
   * @param transformation the transforamtion to apply
   * @return the give `cropRect` after the transformation
   */
  open fun transformCropRect(cropRect: MultiRect, transformation: TransformMatrix): MultiRect {
    // Holds the crop rect read lock while the image bounds are used.
    cropRectLock.read {
      return transformCropRectWithImage(cropRect, transformation, cropRectValidImage)
    }
  }

  /**
   * transform the crop rect dependent of the [ly.img.android.pesdk.backend.layer.TransformLayer]
   *
   * @param cropRect    the cropRect to store the results
   * @param transformation the transforamtion to apply
   * @return the give `cropRect` after the transformation
   */
  open fun transformCropRectWithImage(cropRect: MultiRect, transformation: TransformMatrix, imageRect: Rect): MultiRect {
      // Limited crop rect in image pixels, then mapped in place through the given matrix.
      getCropRect(cropRect, imageRect)
      transformation.transformRect(cropRect, false)
    return cropRect
  }

  /**
   * Limit the current relative crop rect to the image and the aspect.
   *
   * @param imageRect the image rect the crop rect is relative to
   * @return the updated relative crop rect
   */
  open fun limitRelativeCropRect(imageRect: Rect): RelativeRectFast {
    // Pooled rect, recycled once its values have been copied back.
    val rect = MultiRect.obtain()
    val limitedRect = getCropRect(rect, imageRect)
    val relativeRect = currentRelativeCropRect
    // Writes the clamped pixel rect back into the stored relative rect, so later reads start from
    // the limited values.
    relativeRect.setFromAbsolute(imageRect, limitedRect)
    setCurrentCropRect(relativeRect)
    limitedRect.recycle()
    cacheValid.set(false)
    return relativeRect
  }

  /**
   * @return the current transformation matrix to display the image
   */
  open fun getTransformationMatrix(): TransformMatrix {
    // The crop centre is the pivot for both rotation and flip.
    val cropRect = screenCropRect
    val cx = cropRect.centerX()
    val cy = cropRect.centerY()
    cropRect.recycle()

    // Obtained from the pool and handed to the caller.
    val transformation = TransformMatrix.obtain()
    transformation.setRotate(
      rotation,
      cx, cy
    )
    if (isHorizontalFlipped()) {
      // Mirrors after rotating, around the same centre.
      transformation.postScale(-1f, 1f, cx, cy)
    }
    return transformation
  }

  /**
   * Call this for the base image is updated. e.g. after load of a new image
   *
   */
  open fun updateImageSize(loadState: LoadState) {
    val imageRect = loadState.imageSize
    cropRectLock.write {
      // Sets the rect directly under the write lock; a non-empty result stops the lazy getter from
      // querying again.
      cropRectValidImage.set(0, 0, imageRect.width, imageRect.height)
      cacheValid.set(false)
    }
    // Runs after the image rect is set, because getEffectiveAspect measures the crop in pixels of
    // that rect.
    applyAspect(getEffectiveAspect())

    // The ratio of minCropPixels to the shorter image side, e.g. 8 px over 800 px gives 0.01,
    // capped at 1.0.
    minCropRatio =
      (minCropPixels.toDouble() / Math.min(imageRect.width, imageRect.height)).coerceAtMost(1.0)
    updateState()
  }

  /**
   * Reset the crop mask, the orientation and the aspect.
   */
  open fun resetAll() {
    // Clears the mask flags directly; mask colour and corner radius keep their values.
    isCropMaskEnabled = false
    shouldExportWithCropMask = false
    // Orientation first, then the aspect, which also resets the crop rect to the full image.
    resetOrientation()
    resetAspect()
  }

  /**
   * Reset aspect ratio on free aspect ratio
   */
  open fun resetAspect() {
    // -1 restores following the image ratio.
    aspect = null
    aspectRationValue = -1.0
    hasFixedAspect = false

    currentRelativeCropRect = RelativeRectFast(0.0, 0.0, 1.0, 1.0, 1.0)
    cacheValid.set(false)

    notifyChanged("TransformSettings.ASPECT")
    notifyChanged("TransformSettings.CROP_RECT")
  }

  /**
   * Reset the orientation e.g 90 degree rotation and the horizontal flip to there initial values
   */
  open fun resetOrientation() {
    // Clears offset and orientation, removes the flip, then setOrientation(0) sends the
    // orientation notifications.
    setRotation(0f)
    applyHorizontalFlip(false)
    setOrientation(0)
  }

  /**
   * Rotate the crop rect in 90 steps.
   */
  open fun rotate90() {
    // Unflipped, each step goes 0→270→180→90→0; flipped, it goes 0→90→180→270→0; any other value
    // becomes 0.
    val rotationValue = orientation
    val newOrientationValue: Int = if (isHorizontalFlipped()) {
      when (rotationValue) {
        0 -> 90
        90 -> 180
        180 -> 270
        else -> 0
      }
    } else {
      when (rotationValue) {
        0 -> 270
        90 -> 0
        180 -> 90
        270 -> 180
        else -> 0
      }
    }
    setOrientation(newOrientationValue)
  }

  /**
   * Apply a new [CropAspectAsset] to the crop rect, including its crop mask values.
   *
   * @param aspect the new aspect for this crop rect
   * @return The same instance of this [TransformSettings] which you call apply on. Makes ut possible to chain functions
   */
  @Synchronized
  open fun applyAspect(aspect: CropAspectAsset): TransformSettings {
    // Runs under the instance monitor, which is separate from the three read-write locks.
    this.aspect = aspect

    // A free aspect keeps the previous aspectRationValue; a fixed one copies its ratio, or -1 when
    // the asset has none.
    if (aspect.isFree) {
      hasFixedAspect = false
    } else {
      hasFixedAspect = true
      val aspectDecimal: BigDecimal? = aspect.aspectRatio
      aspectRationValue = aspectDecimal?.toDouble() ?: -1.0
    }
    cacheValid.set(false)
    // Mask values always come from the asset, free or not.
    cropMaskColor = aspect.cropMaskColor
    cropMaskCornerRadius = aspect.cropMaskCornerRadius

    shouldExportWithCropMask = aspect.shouldExportWithCropMask
    isCropMaskEnabled = aspect.isCropMaskEnabled
    notifyChanged("TransformSettings.ASPECT")
    return this
  }

  /**
   * Adjusts an absolute crop rect in place: trims it to the effective aspect, shrinks it to the
   * area available at the current rotation, then moves its centre so the rotated rect stays inside
   * imageRect.
   */
  private fun limitCropRect(cropRect: MultiRect, imageRect: Rect) {
    var cropWidth = cropRect.width().toDouble()
    var cropHeight = cropRect.height().toDouble()

    var aspectRatio = cropWidth / cropHeight
    var sizeSet = false
    val aspect = getEffectiveAspect()

    if (!aspect.isFree) {
      val newAspectRatio = aspect.aspectRatio.toDouble()
      if (aspectRatio != newAspectRatio) {
        // Trims one side to fit the aspect; e.g. 400x400 with 1.78 keeps width 400 and height
        // becomes 225; with 0.5625, height stays and width becomes 225.
        if (newAspectRatio >= aspectRatio) {
          cropHeight = cropWidth / newAspectRatio
          sizeSet = true
        } else if (newAspectRatio < aspectRatio) {
          cropWidth = cropHeight * newAspectRatio
          sizeSet = true
        }
        aspectRatio = newAspectRatio
      }
    }
    // Pooled copy, fitted into imageRect under the current rotation around the crop centre; its
    // size bounds the crop.
    val temp = MultiRect.obtain(cropRect)
    val transformMatrix = TransformMatrix.obtain()
    transformMatrix.setRotate(rotation, cropRect.centerX(), cropRect.centerY())
    transformMatrix.fitRectInto(temp, imageRect, true)

    val imageWidth = temp.width().toDouble()
    val imageHeight = temp.height().toDouble()

    val imageAspectRatio = imageWidth / imageHeight
    // A crop proportionally wider than that area is clamped by width, otherwise by height; e.g. a
    // 1.78 crop 2000 wide in a 1600x1200 area becomes 1600x900.
    if (aspectRatio >= imageAspectRatio && cropWidth > imageWidth) {
      cropHeight = imageWidth / aspectRatio
      cropWidth = imageWidth
      sizeSet = true
    } else if (aspectRatio <= imageAspectRatio && cropHeight > imageHeight) {
      cropWidth = imageHeight * aspectRatio
      cropHeight = imageHeight
      sizeSet = true
    }
    // Resizes around the unchanged centre.
    if (sizeSet) {
      val newCropX0 = cropRect.centerX() - cropWidth / 2.0
      val newCropY0 = cropRect.centerY() - cropHeight / 2.0
      val newCropX1 = cropRect.centerX() + cropWidth / 2.0
      val newCropY1 = cropRect.centerY() + cropHeight / 2.0
      cropRect[newCropX0.toFloat(), newCropY0.toFloat(), newCropX1.toFloat()] = newCropY1.toFloat()
    }

    // Rotates the resized crop, pushes it inside the image, then moves the crop to the new centre
    // without changing its size.
    temp.copyFrom(cropRect)
    transformMatrix.setRotate(rotation, temp.centerX(), temp.centerY())
    transformMatrix.mapRect(temp)

    temp.limitTo(imageRect)

    cropRect.setCenter(temp.centerX(), temp.centerY())
    temp.recycle()
    transformMatrix.recycle()
  }

  /**
   * Notify that the crop rect has changed.
   */
  open fun notifyCropRectChanged() {
    notifyChanged("TransformSettings.CROP_RECT")
  }

  val rotation: Float
    get() {
      // The sum is read under the rotation lock; adding 360 before % maps small negatives into
      // range, e.g. 270 plus offset 100 gives 10.
      val rotationSum = rotationLock.read {
        orientationRotationValue.toFloat() + orientationOffset
      }
      return (rotationSum + 360f) % 360
    }

  /**
   * Returns the rotation offset in degrees.
   */
  val aspectOffsetValue: Float get() = orientationOffset

  open val orientation: Int get() = orientationRotationValue

  open val isFixedAspect: Boolean get() = hasFixedAspect

  fun isHorizontalFlipped(): Boolean = horizontalFlippedValue

  /**
   * @return the current crop rect size but not in the view but in original pixel size.
   */
  open val screenCropRect: MultiRect
    get() {
      // Each read returns a new pooled rect filled from the cache; setOrientation and
      // getTransformationMatrix recycle theirs.
      val cropRect = MultiRect.obtain()
      return getCachedScreenCropRect(cropRect)
    }

  /**
   * @param transformation the transformation to apply
   * @return a new obtained [MultiRect] with the transformed crop rect
   */
  open fun getTransformedCropRect(transformation: TransformMatrix): MultiRect {
    cropRectLock.read {
      // Pooled rect returned to the caller once transformed.
      val cropRect = MultiRect.obtain()

      return transformCropRectWithImage(cropRect, transformation, cropRectValidImage)
    }
  }

  open fun isCropRectMismatched(): Boolean {
    // Uses the set aspect, or picks one; a free aspect never counts as a mismatch.
    val imageAspect = aspect ?: getEffectiveAspect()

    val rect = MultiRect.obtain()
    // Raw rect without limits, so the stored crop is compared before any clamping.
    getCropRect(rect, cropRectValidImage, false)

    val newAspectRatio = rect.width() / rect.height()
    rect.recycle()
    // E.g. a 1.0 asset against a 400x300 crop (1.333) differs by 0.333, above 0.01, so the crop is
    // mismatched.
    val currentImageMismatch = abs(imageAspect.aspectRatio.toFloat() - newAspectRatio)
    return !imageAspect.isFree && currentImageMismatch > 0.01
  }

  companion object {
    /**
     * Rebuilds instances through the Parcel constructor.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TransformSettings> =
      object : Parcelable.Creator<TransformSettings> {
        override fun createFromParcel(source: Parcel): TransformSettings {
          return TransformSettings(source)
        }

        override fun newArray(size: Int): Array<TransformSettings?> {
          return arrayOfNulls(size)
        }
      }

    /**
     * Default scale of the layer
     */
    @JvmField
    var defaultScale = 1.25f

    /**
     * Define the min crop rect size in pixels
     */
    @JvmField
    var minCropPixels = 8
  }
}
