/*
 * Callback through which the activity component injects the guide activity.
 */
package com.dranetix.shortcut.shortcut.app.guide;

public interface GuideInjector {
  void injectGuideActivity();
}
