/*
 * Extends Glide's RequestOptions so that every option call returns GlideOptions instead of the
 * base type, keeping chained calls typed. Each instance method delegates to the base and casts the
 * result. The cast holds because the base returns either this object or a clone of it, and both
 * keep the runtime class. Static factories start a fresh GlideOptions and apply one setting. Six
 * no-argument factories instead build their instance once, mark it autoClone, keep it in a static
 * field and return that same object on later calls.
 */
package com.selvatec.android.utils;

public final class GlideOptions extends com.bumptech.glide.request.RequestOptions {
  /**
   * Shared instances, one for each no-argument factory below; each stays null until its factory is
   * first called, then holds that one object for the life of the process.
   */
  private static GlideOptions fitCenterTransform0;

  private static GlideOptions centerInsideTransform1;

  private static GlideOptions centerCropTransform2;

  private static GlideOptions circleCropTransform3;

  private static GlideOptions noTransformation4;

  private static GlideOptions noAnimation5;

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions decodeTypeOf(@androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    // Unlike the cached factories, each call returns a new instance that the caller may keep
    // modifying in place.
    return new GlideOptions().decode(resourceClass);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions noAnimation() {
    if (noAnimation5 == null) {
      // autoClone is applied last, so the shared object keeps dontAnimate, while any later change
      // a caller chains onto it lands on a copy and leaves this cached value untouched.
      noAnimation5 = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimation5;
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions circleCropTransform() {
    if (circleCropTransform3 == null) {
      // Same pattern: circleCrop, then autoClone; every caller of circleCropTransform receives
      // this one object.
      circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropTransform3;
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions encodeFormatOf(@androidx.annotation.NonNull android.graphics.Bitmap.CompressFormat format) {
    // A new instance each call; the compress format applies when a transformed bitmap is written
    // to the cache.
    return new GlideOptions().encodeFormat(format);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions noTransformation() {
    if (noTransformation4 == null) {
      // dontTransform clears any transformation; the result is cached and shared like the other
      // no-argument factories.
      noTransformation4 = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformation4;
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions fitCenterTransform() {
    if (fitCenterTransform0 == null) {
      // fitCenter, then autoClone, so shared callers cannot alter the cached fit-center settings.
      fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterTransform0;
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions errorOf(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    // The Drawable is nullable; the int overload below sets the error image from a resource id
    // instead.
    return new GlideOptions().error(drawable);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static <T> GlideOptions option(@androidx.annotation.NonNull com.bumptech.glide.load.Option<T> option, @androidx.annotation.NonNull T argument) {
    // T ties the value type to the option key, so the compiler rejects, for example, a String
    // argument for an Option<Integer>.
    return new GlideOptions().set(option, argument);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions bitmapTransform(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    return new GlideOptions().transform(transformation);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions errorOf(int resourceId) {
    return new GlideOptions().error(resourceId);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions formatOf(@androidx.annotation.NonNull com.bumptech.glide.load.DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new GlideOptions().skipMemoryCache(skipMemoryCache);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions sizeMultiplierOf(float sizeMultiplier) {
    return new GlideOptions().sizeMultiplier(sizeMultiplier);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions overrideOf(int width, int height) {
    // Sets the target size in pixels; overrideOf(int) below passes one value for both sides.
    return new GlideOptions().override(width, height);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions centerCropTransform() {
    if (centerCropTransform2 == null) {
      // Cached centerCrop instance, locked through autoClone like the others.
      centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropTransform2;
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions overrideOf(int size) {
    // One size serves as both width and height, so overrideOf(100) asks for a 100 by 100 target.
    return new GlideOptions().override(size);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions encodeQualityOf(int encodeQuality) {
    return new GlideOptions().encodeQuality(encodeQuality);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions frameOf(@androidx.annotation.IntRange(from = 0L) long frameTimeMicros) {
    // The time is in microseconds and must be zero or more by the annotation; 2_000_000, for
    // example, asks for the frame at two seconds.
    return new GlideOptions().frame(frameTimeMicros);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions priorityOf(@androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return new GlideOptions().priority(priority);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions downsampleOf(@androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions signatureOf(@androidx.annotation.NonNull com.bumptech.glide.load.Key signature) {
    return new GlideOptions().signature(signature);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions centerInsideTransform() {
    if (centerInsideTransform1 == null) {
      // Cached centerInside instance; changes chained onto it by a caller go to a clone.
      centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideTransform1;
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions diskCacheStrategyOf(@androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return new GlideOptions().diskCacheStrategy(strategy);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions placeholderOf(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions placeholderOf(@androidx.annotation.DrawableRes int resourceId) {
    return new GlideOptions().placeholder(resourceId);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static GlideOptions timeoutOf(int value) {
    return new GlideOptions().timeout(value);
  }

  /**
   * Merges the settings from o into this object; the cast restores the subclass type on the
   * result.
   */
  @Override
  @androidx.annotation.NonNull
  public GlideOptions apply(@androidx.annotation.NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
    return (GlideOptions) super.apply(o);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions decode(@androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions encodeFormat(@androidx.annotation.NonNull android.graphics.Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions fallback(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideOptions) super.fallback(drawable);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions error(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @Override
  @androidx.annotation.NonNull
  public <Y> GlideOptions set(@androidx.annotation.NonNull com.bumptech.glide.load.Option<Y> option,
      @androidx.annotation.NonNull Y value) {
    return (GlideOptions) super.set(option, value);
  }

  @SafeVarargs
  @Override
  @androidx.annotation.NonNull
  @java.lang.Deprecated
  public final GlideOptions transforms(
      @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... transformations) {
    return (GlideOptions) super.transforms(transformations);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions placeholder(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @SafeVarargs
  @Override
  @androidx.annotation.NonNull
  public final GlideOptions transform(
      @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... transformations) {
    return (GlideOptions) super.transform(transformations);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions timeout(int value) {
    return (GlideOptions) super.timeout(value);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions format(@androidx.annotation.NonNull com.bumptech.glide.load.DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions useAnimationPool(boolean value) {
    return (GlideOptions) super.useAnimationPool(value);
  }

  /**
   * Bypasses only the memory cache; disk caching is controlled separately through
   * diskCacheStrategy.
   */
  @Override
  @androidx.annotation.NonNull
  public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions transform(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions encodeQuality(int encodeQuality) {
    return (GlideOptions) super.encodeQuality(encodeQuality);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions theme(android.content.res.Resources.Theme theme) {
    return (GlideOptions) super.theme(theme);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions frame(@androidx.annotation.IntRange(from = 0L) long frameTimeMicros) {
    return (GlideOptions) super.frame(frameTimeMicros);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions priority(@androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions downsample(
      @androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions signature(@androidx.annotation.NonNull com.bumptech.glide.load.Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  /**
   * Keeps decoded bitmaps out of the hardware configuration, for code that must read or draw their
   * pixels directly.
   */
  @Override
  @androidx.annotation.NonNull
  public GlideOptions disallowHardwareConfig() {
    return (GlideOptions) super.disallowHardwareConfig();
  }

  /**
   * When true, a load whose data is not already cached fails instead of fetching from the source.
   */
  @Override
  @androidx.annotation.NonNull
  public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions diskCacheStrategy(
      @androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions placeholder(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions error(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Freezes the options; in Glide, a later change to a locked object that is not autoClone throws
   * IllegalStateException.
   */
  @Override
  @androidx.annotation.NonNull
  public GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  /**
   * Locks the options and makes each later change operate on a clone; this is what keeps the
   * cached static instances from being altered by callers.
   */
  @Override
  @androidx.annotation.NonNull
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  /**
   * Returns a copy with the same settings; in Glide the copy comes back unlocked and without
   * autoClone, so it can be modified freely.
   */
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions fallback(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  /**
   * The optional variants apply the transformation only where one is known for the resource type,
   * and skip other types instead of failing.
   */
  @Override
  @androidx.annotation.NonNull
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  @androidx.annotation.NonNull
  public GlideOptions optionalTransform(
      @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  /**
   * The transformation applies only to resources of resourceClass and is skipped for other types.
   */
  @Override
  @androidx.annotation.NonNull
  public <Y> GlideOptions optionalTransform(@androidx.annotation.NonNull java.lang.Class<Y> resourceClass,
      @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * The required form: the transformation is applied to resources of resourceClass as part of
   * every load using these options.
   */
  @Override
  @androidx.annotation.NonNull
  public <Y> GlideOptions transform(@androidx.annotation.NonNull java.lang.Class<Y> resourceClass,
      @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideOptions) super.transform(resourceClass, transformation);
  }
}
