/*
 * Builds a new PhotoAdapter on every call, acting as a factory.
 */
package com.dranetix.shortcut.widget.activity

import com.dranetix.shortcut.widget.adapter.photo.PhotoAdapter

internal object EditWidgetActivityPhotoAdapterClosure2 : () -> PhotoAdapter {
    override fun invoke(): PhotoAdapter = PhotoAdapter()
}
