/*
 * Prepares image files for use as wallpaper and applies them. transformationTargetWallpaperFiles
 * reads the upright size through readImageSize, center-crops the bitmap to the screen's aspect
 * ratio and writes the result through saveBitmapToWallpaperFile into a fixed file under filesDir.
 * The returned file can then go to the WallpaperManager setters, which run on the IO dispatcher,
 * or to setAsWallpaper, which hands it to another app through a chooser. Every failure is caught
 * and turned into a false result or the unchanged source file.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Size

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import com.dranetix.shortcut.shortcut.common.utils.FileSignatureUtils
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WallpaperUtils {

    /**
     * Reads an image's size.
     * Width and height are swapped when the EXIF orientation is rotated by 90 or 270 degrees.
     */
    @JvmStatic
    fun readImageSize(path: String): Size {
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so outWidth and outHeight are filled without allocating
        // pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        // 1 is the normal orientation, so an unreadable EXIF block leaves the size unswapped.
        var orientation = 1
        try {
            val exif = ExifInterface(path)
            orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        //In the case of rotating images, the returned image width, height does not match the requested width, height.
        return if (orientation == ExifInterface.ORIENTATION_ROTATE_90
            || orientation == ExifInterface.ORIENTATION_ROTATE_270
        ) {
            Size(height, width)
        } else {
            Size(width, height)
        }
    }

    /**
     * Saves the bitmap to a fixed wallpaper file in the app's files directory,
     * keeping the image type detected from the source file's signature.
     */
    @JvmStatic
    fun saveBitmapToWallpaperFile(context: Context, file: File, bitmap: Bitmap): File {
        var imageType: String? = ""
        var ips: FileInputStream? = null
        try {
            ips = FileInputStream(file.path)
            // The first three bytes form the signature key: they are hex-encoded, uppercased and
            // looked up in FileSignatureUtils.signatures, and an unknown key gives null, which
            // becomes an empty type below.
            val fileTypeBytes = ByteArray(3)
            ips.read(fileTypeBytes, 0, fileTypeBytes.size)
            imageType = FileSignatureUtils.toHexString(fileTypeBytes).uppercase(Locale.ENGLISH)
            imageType = FileSignatureUtils.signatures[imageType]
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                ips?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (imageType == null) imageType = ""

        // An empty type makes endsWith true, so the name has no extension, while a type of png
        // gives def_wallpaper.png. Because the name is fixed, each call overwrites the previous
        // file.
        val filename =
            if ("def_wallpaper".endsWith(imageType)) "def_wallpaper" else "def_wallpaper.$imageType"
        // Only png, in any case, selects PNG; every other type, empty included, is written as JPEG
        // at quality 100.
        val compressFormat =
            if ("png".equals(imageType, ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return File(context.filesDir, filename)
            .also { FileOutputStream(it).use { out -> bitmap.compress(compressFormat, 100, out) } }
    }

    /**
     * Opens a chooser so the user can set the image file as wallpaper through another app.
     */
    @JvmStatic
    fun setAsWallpaper(context: Context, file: File): Boolean {
        // From API 24 a content URI from FileProvider is used; older versions get a plain file
        // URI.
        val fileUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                let {
                    FileProvider.getUriForFile(
                        context.applicationContext,
                        "com.dranetix.shortcut.com.dranetix.shortcut.widget.provider",
                        file
                    )
                }
            } else {
                Uri.fromFile(file)
            }
        return try {
            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(fileUri, "image/*")
            intent.putExtra("mimeType", "image/*")
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // An Activity gets the chooser with request code 123, so the outcome comes back to its
            // onActivityResult; any other context needs FLAG_ACTIVITY_NEW_TASK to start an
            // activity.
            when (context) {
                is Activity -> context.startActivityForResult(
                    Intent.createChooser(intent, "Set as:"),
                    123
                )

                else -> {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(Intent.createChooser(intent, "Set as:"))
                }
            }
            // True only means the chooser was started, not that a wallpaper was set.
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * only AndroidN +
     */
    @RequiresApi(Build.VERSION_CODES.N)
    suspend fun setWallpaperByWallpaperManager(
        context: Context,
        file: File,
        which: Int
    ): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            file.inputStream().use {
                // A null crop hint uses the whole image, true allows backup, and which selects the
                // system and/or lock screen flags.
                WallpaperManager.getInstance(context.applicationContext).setStream(it, null, true, which)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun setWallpaperByWallpaperManager(
        context: Context, file: File
    ): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            // Any exception while opening the file or setting the stream yields false.
            file.inputStream().use { WallpaperManager.getInstance(context.applicationContext).setStream(it) }
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun transformationTargetWallpaperFiles(
        context: Context, srcFile: File
    ): File = withContext(Dispatchers.Default) {
        return@withContext try {
            val srcFilePath = srcFile.absolutePath
            val size = WallpaperUtils.readImageSize(srcFilePath)
            val aspectRatio = size.width / size.height.toFloat()
            // The screen ratio is computed once and cached in ScreenUtils while it is still zero.
            if (ScreenUtils.screenRatio == 0.0f) {
                ScreenUtils.screenRatio = ScreenUtils.screenWidth / ScreenUtils.getScreenHeight().toFloat()
            }

            //If the original image aspect ratio difference is less than 0.1, return directly.
            if (abs(1 - ScreenUtils.screenRatio / aspectRatio) < 0.1) return@withContext srcFile
            val targetWidth: Int
            val targetHeight: Int
            // The crop keeps the full length of whichever side is relatively shorter. Example: a
            // 2000x1000 image (ratio 2.0) on a 0.5 screen keeps height 1000 and gets width 500, so
            // offsetX is (2000-500)/2 = 750 and offsetY is 0.
            if (aspectRatio > ScreenUtils.screenRatio) {
                targetHeight = size.height
                targetWidth = (targetHeight * ScreenUtils.screenRatio).toInt()
            } else {
                targetWidth = size.width
                targetHeight = (targetWidth / ScreenUtils.screenRatio).toInt()
            }

            val offsetX = (size.width - targetWidth) / 2
            val offsetY = (size.height - targetHeight) / 2

            // size is of the upright image: a decoded one still turned by its EXIF orientation is turned upright
            val bitmap = BitmapFactory.decodeFile(srcFilePath).let {
                // A decoded width equal to size.width means the pixels are already upright;
                // otherwise they are rotated by the EXIF degrees.
                if (it.width == size.width) it else Bitmap.createBitmap(it, 0, 0, it.width, it.height,
                    Matrix().apply { postRotate(ExifInterface(srcFilePath).rotationDegrees.toFloat()) }, true)
            }
            val outBitmap =
                Bitmap.createBitmap(bitmap, offsetX, offsetY, targetWidth, targetHeight)

            // The type is taken from srcFile's signature, so the crop keeps the source format.
            saveBitmapToWallpaperFile(context, srcFile, outBitmap)
        } catch (e: Exception) {
            // Any failure returns the uncropped source file.
            e.printStackTrace()
            return@withContext srcFile
        }
    }
}
