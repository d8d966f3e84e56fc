package com.dranetix.shortcut.shortcut.app.icons.activity;

public interface IconDetailActivityInjector {
  void injectIconDetailActivity();
}
