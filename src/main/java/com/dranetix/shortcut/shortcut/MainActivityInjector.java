package com.dranetix.shortcut.shortcut;

public interface MainActivityInjector {
  /**
   * Member injection entry for MainActivity; it takes no instance argument.
   */
  void injectMainActivity();
}
