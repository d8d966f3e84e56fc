/*
 * Stand-in for the Android 16 (SDK 36) platform class of this name, absent from the SDK 35 android-all
 * the tests run on. Robolectric 4.18.1's ShadowWallpaperManager names it in method signatures, so without
 * it WallpaperManager fails to initialise under SDK 35 (NoClassDefFoundError; robolectric issue 11520).
 * Nothing calls it: it only has to be there.
 */
package android.app.wallpaper;

/**
 * Package and simple name must match exactly, or loading the shadow still fails.
 */
public final class WallpaperDescription {
}
