package com.dranetix.shortcut.shortcut.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri

object ScreenUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    /** width / height of the screen, kept once a wallpaper needed it */
    var screenRatio = 0.0f

    val screenWidth: Int
        get() = metrics.widthPixels

    fun getScreenHeight(): Int = metrics.heightPixels

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * metrics.density + 0.5f).toInt()

    fun rateApp(context: Context) {
        val pkg = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun sendFeedbackEmail(context: Context, email: String, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
