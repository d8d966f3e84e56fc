/*
 * Wraps a call to the view model's getIconBitmap with the given icon's img, so a coroutine can run
 * it and yield the Bitmap or null.
 */
package com.dranetix.shortcut.shortcut.app.icons.viewmodel

import android.content.Context
import android.graphics.Bitmap
import model.IconData
import kotlinx.coroutines.CoroutineScope

internal class ChangeIconViewModelInstallShortCutBitmapJobClosure(
    private val viewModel: ChangeIconViewModel,
    private val context: Context,
    private val icon: IconData,
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        return viewModel.getIconBitmap(context, icon.img)
    }
}
