/*
 * Offers static entry points that forward every call unchanged to com.bumptech.glide.Glide, so
 * callers use one class for setup, cache directories and loading. The with overloads return
 * Glide's request manager for the given owner, cast to GlideRequests, so request chains keep the
 * app's own types. That cast throws ClassCastException if Glide hands back a manager of another
 * class.
 */
package com.selvatec.android.utils;

public final class GlideApp {
  /**
   * The class carries only static methods and is never instantiated.
   */
  private GlideApp() { }

  public static void enableHardwareBitmaps() {
    com.bumptech.glide.Glide.enableHardwareBitmaps();
  }

  public static void init(@androidx.annotation.NonNull android.content.Context context,
      @androidx.annotation.NonNull com.bumptech.glide.GlideBuilder builder) {
    com.bumptech.glide.Glide.init(context, builder);
  }

  @java.lang.Deprecated
  public static void init(com.bumptech.glide.Glide glide) {
    // Kept for callers that pass in a ready-made Glide instance; the builder overload above is the
    // non-deprecated way to set up the shared instance.
    com.bumptech.glide.Glide.init(glide);
  }

  public static void tearDown() {
    com.bumptech.glide.Glide.tearDown();
  }

  public static java.io.File getPhotoCacheDir(@androidx.annotation.NonNull
      android.content.Context context) {
    // The one-argument form uses Glide's default cache folder name; the overload below picks the
    // folder by cacheName.
    return com.bumptech.glide.Glide.getPhotoCacheDir(context);
  }

  public static java.io.File getPhotoCacheDir(@androidx.annotation.NonNull
      android.content.Context context, @androidx.annotation.NonNull java.lang.String cacheName) {
    return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
  }

  @androidx.annotation.NonNull
  public static com.bumptech.glide.Glide get(@androidx.annotation.NonNull android.content.Context context) {
    return com.bumptech.glide.Glide.get(context);
  }

  /**
   * The overload chosen decides which lifecycle Glide ties the returned requests to, so passing
   * the narrowest owner, such as a fragment or view, lets loads stop with it.
   */
  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull android.content.Context context) {
    return (GlideRequests) com.bumptech.glide.Glide.with(context);
  }

  @java.lang.Deprecated
  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull android.app.Activity activity) {
    return (GlideRequests) com.bumptech.glide.Glide.with(activity);
  }

  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull
      androidx.fragment.app.FragmentActivity activity) {
    return (GlideRequests) com.bumptech.glide.Glide.with(activity);
  }

  @java.lang.Deprecated
  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull
      android.app.Fragment fragment) {
    return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
  }

  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull
      androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
  }

  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull
      android.view.View view) {
    return (GlideRequests) com.bumptech.glide.Glide.with(view);
  }
}
