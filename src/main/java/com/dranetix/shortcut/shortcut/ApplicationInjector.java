/*
 * Single callback through which an application-level component injects the application object.
 */
package com.dranetix.shortcut.shortcut;

public interface ApplicationInjector {
  void injectApplication();
}
