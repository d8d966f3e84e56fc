/*
 * Callback through which the activity component injects the theme detail activity.
 */
package com.dranetix.shortcut.shortcut.app.detail;

public interface ThemeDetailInjector {
  void injectThemeDetailActivity();
}
