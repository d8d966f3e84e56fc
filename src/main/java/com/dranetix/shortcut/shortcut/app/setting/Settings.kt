package com.dranetix.shortcut.shortcut.app.setting

import androidx.annotation.StringRes

/** One row of a settings list: its title and what a click on it does. */
data class Settings(@StringRes val title: Int, val action: (() -> Unit)?)
