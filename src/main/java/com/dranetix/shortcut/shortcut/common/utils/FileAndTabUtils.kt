/*
 * Groups static helpers that make sure directories and files exist, write text into an app-private
 * directory, resolve a content Uri to a file path, and style TabLayout tabs. setupTabs gives every
 * tab R.layout.tab_view as its custom view and then calls styleTabs. Both styleTabs and
 * forEachStyledTab touch only tabs that already have a custom view: they look up
 * android.R.id.text1 and R.id.indicator inside it and apply setBold plus the selected or
 * unselected color. cacheDirs is object-level state that getCacheDirs fills on its first call and
 * reuses afterwards. saveTextToFile relies on ensureFileExists, which in turn relies on
 * ensureDirectory.
 */
package com.dranetix.shortcut.shortcut.common.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.dranetix.shortcut.R

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

object FileAndTabUtils {

    @JvmStatic
    var storageDir: File? = null

    /**
     * Set by getCacheDirs and never cleared, so after the first call every later call returns the
     * same array, whatever context is passed.
     */
    var cacheDirs: Array<File>? = null

    /**
     * 校验传入的目录（带判断）
     */
    @JvmStatic
    fun ensureDirectory(dir: File?): Boolean {
        return dir?.let {
            // An existing directory returns true without touching the disk; otherwise mkdirs
            // reports whether creation worked, and it also returns false when a plain file already
            // occupies the path.
            if (!(it.exists() && it.isDirectory)) {
                it.mkdirs() // 如果不存在则尝试创建
            } else {
                true // 已存在且是目录
            }
        } ?: false // 参数为 null
    }

    /**
     * 校验传入的文件所在目录并尝试创建文件（带判断）
     */
    @JvmStatic
    fun ensureFileExists(file: File): Boolean {
        // The result is ignored; the parent check below decides the outcome, so a failed mkdirs
        // shows up there as false.
        ensureDirectory(file.parentFile) // 确保父目录存在
        return file.parentFile?.let { parentDir ->
            if (parentDir.exists() && parentDir.isDirectory) {
                // A path that exists as a directory also reaches createNewFile, which returns
                // false because the path is taken; an IOException from createNewFile is not caught
                // here.
                if (!file.exists() || !file.isFile) {
                    file.createNewFile() // 文件不存在或不是普通文件则尝试创建
                } else {
                    true // 已存在
                }
            } else {
                false // 父目录无效
            }
        } ?: false // 父目录为 null
    }

    /**
     * 设置 TextView 的加粗状态
     *
     * @param textView TextView 实例（可能为空，空安全处理）
     * @param isBold 是否设置为加粗
     */
    fun setBold(textView: TextView?, isBold: Boolean) {
        textView?.let {
            if (isBold) {
                // Taking the NORMAL variant of the current typeface first drops any existing
                // style, so the second argument alone decides whether the text ends up bold.
                it.setTypeface(Typeface.create(it.typeface, Typeface.NORMAL), Typeface.BOLD) // 加粗
            } else {
                it.setTypeface(Typeface.create(it.typeface, Typeface.NORMAL), Typeface.NORMAL) // 正常
            }
            it.invalidate() // 强制刷新绘制
        }
    }

    /**
     * 初始化并设置 TabLayout 的 Tab 自定义视图和样式。
     *
     * 为 TabLayout 中的每个 Tab 设置自定义布局，并调用 [styleTabs] 应用样式。
     *
     * @param textSize Tab 标题的文本大小（sp），-1f 表示使用默认大小 13.0f。
     */
    fun TabLayout.setupTabs(textSize: Float) {
        // 为每个 Tab 设置自定义布局
        for (i in 0 until tabCount) {
            // Replaces any earlier custom view; styleTabs skips tabs without one, so this loop
            // must run first for every tab to get styled.
            getTabAt(i)?.setCustomView(R.layout.tab_view)
        }

        // 应用样式
        styleTabs(textSize)
    }

    /**
     * 遍历 TabLayout 中的样式化 Tab，对每个 Tab 的 TextView 执行指定操作。
     *
     * @param callback 回调 lambda，接收 Tab 索引、TextView 和是否选中状态。
     */
    fun TabLayout.forEachStyledTab(
        callback: (Int, TextView, Boolean) -> Unit
    ) {
        // Applies the same styling as styleTabs, except the text size is fixed at 18sp; tabs
        // without a custom view or without a text1 TextView are skipped and get no callback.
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            if (tab?.customView != null) {
                // 获取自定义 Tab 视图组件
                val indicator: View? = tab.customView?.findViewById(R.id.indicator)
                val tabTextView = tab.customView?.findViewById<TextView>(android.R.id.text1)

                tabTextView?.isAllCaps = false
                tabTextView?.textSize = 18f

                if (tab.isSelected) {
                    setBold(tabTextView, true)
                    tabTextView?.setTextColor(ContextCompat.getColor(context, R.color.tab_text_selected))
                    indicator?.visibility = View.VISIBLE
                } else {
                    setBold(tabTextView, false)
                    tabTextView?.setTextColor(ContextCompat.getColor(context, R.color.tab_text_unselected))
                    indicator?.visibility = View.INVISIBLE
                }


                // Runs after the default styling, so the callback can override size, color or
                // weight for individual tabs.
                tabTextView?.let { callback(i, it, tab.isSelected) }
            }
        }
    }

    /**
     * 样式化 TabLayout 中的所有 Tab。
     *
     * 设置 Tab 的文本大小、加粗状态和颜色，根据选中状态显示/隐藏指示器，支持 sp 单位的文本大小输入。
     *
     * @param textSizeInSP Tab 标题的文本大小（sp），-1f 表示使用默认大小 13.0f。
     */
    fun TabLayout.styleTabs(textSizeInSP: Float) {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            if (tab?.customView != null) {
                // 获取自定义 Tab 视图组件
                val indicator: View? = tab.customView?.findViewById(R.id.indicator)
                val tabTextView = tab.customView?.findViewById<TextView>(android.R.id.text1)

                // 设置文本大小
                tabTextView?.isAllCaps = false
                // -1f is the marker for the default; any other value, including 0 or a negative
                // one, goes straight to the textSize setter, which treats it as sp.
                if (textSizeInSP != -1f) {
                    tabTextView?.textSize = textSizeInSP
                } else {
                    tabTextView?.textSize = 13f // 默认大小
                }

                // 根据选中状态设置样式
                if (tab.isSelected) {
                    setBold(tabTextView, true)
                    tabTextView?.setTextColor(ContextCompat.getColor(context, R.color.tab_text_selected))
                    indicator?.visibility = View.VISIBLE
                } else {
                    setBold(tabTextView, false)
                    tabTextView?.setTextColor(ContextCompat.getColor(context, R.color.tab_text_unselected))
                    indicator?.visibility = View.INVISIBLE
                }
            }
        }
    }

    @JvmStatic
    fun getCacheDirs(context: Context): Array<File> {
        // Only the first call resolves the directory, and the context is used only if mkdirs fails
        // on that call.
        if (cacheDirs == null) {
            // A fixed path under the external storage root, built by string concatenation.
            val outPutDirPath: String = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.dranetix.shortcut/cache"
            val dir = File(outPutDirPath)
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    // Falls back to the per-app external cache directories from ContextCompat, one
                    // entry per storage volume.
                    cacheDirs = ContextCompat.getExternalCacheDirs(context)
                } else {
                    // 创建文件夹成功
                    cacheDirs = arrayOf(dir)
                }
            } else {
                // 文件夹已存在
                cacheDirs = arrayOf(dir)
            }
        }
        // Every branch above assigns a non-null array, so after the first call this assertion
        // holds.
        return cacheDirs!!
    }

    @JvmStatic
    fun saveTextToFile(context: Context, fileName: String, data: String?): File {
        // getDir creates the directory if needed inside the app's private data area.
        val dir = context.getDir("saved_objects", Context.MODE_PRIVATE)
        val file = File(dir, fileName)
        var writer: OutputStreamWriter? = null
        // Any failure, including a null data, is swallowed, and the same File is returned whether
        // or not the write succeeded.
        try {
            ensureFileExists(file)
            // append=false truncates existing content, so each call replaces the file's previous
            // text; no charset is given, so the platform default is used.
            writer = OutputStreamWriter(FileOutputStream(file, false))
            writer.write(data)
            writer.flush()
        } catch (_: Exception) {
        } finally {
            try {
                // Closing also releases the underlying FileOutputStream, and it runs even when the
                // write threw.
                writer?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return file
    }

    /**
     * 尝试通过 _data 列获取 Uri 对应的文件系统路径
     *
     * 查询失败或无结果时返回 null
     */
    @JvmStatic
    fun getDataColumn(context: Context?, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        try {
            // A null context yields a null cursor and so a null result; a null uri throws from the
            // !!, is caught like any query failure, and also ends in null.
            cursor = context?.contentResolver?.query(uri!!, projection, selection, selectionArgs, null)
            // Only the first row is read, and an empty result falls through to the null return. A
            // missing column makes getColumnIndexOrThrow throw, which is swallowed. The finally
            // closes the cursor on every path, including the early return.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                return cursor.getString(columnIndex)
            }
        } catch (_: Exception) {
        } finally {
            cursor?.close()
        }
        return null
    }
}
