package com.dranetix.shortcut.shortcut.app.themes.model

/** One page of themes; also handed to the preview as a sticky EventBus event. */
class ThemeBean(
    var isLoadMore: Boolean = false,
    var hasLoadMore: Boolean = false,
    var list: List<Theme>?
)
