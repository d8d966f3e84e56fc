/*
 * Builds a new GalleryAdapter on every call, acting as a factory.
 */
package com.dranetix.shortcut.widget.activity

import com.dranetix.shortcut.widget.adapter.GalleryAdapter

internal object EditWidgetActivityGalleryAdapterClosure2 : () -> GalleryAdapter {
    override fun invoke(): GalleryAdapter = GalleryAdapter()
}
