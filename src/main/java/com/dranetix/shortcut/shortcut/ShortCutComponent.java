package com.dranetix.shortcut.shortcut;

public interface ShortCutComponent {
  void inject();
}
