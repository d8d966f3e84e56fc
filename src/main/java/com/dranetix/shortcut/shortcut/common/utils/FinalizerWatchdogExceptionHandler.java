package com.dranetix.shortcut.shortcut.common.utils;

import java.util.concurrent.TimeoutException;

public final class FinalizerWatchdogExceptionHandler implements Thread.UncaughtExceptionHandler {
    // Swallows TimeoutExceptions raised on the FinalizerWatchdogDaemon thread;
    // every other uncaught exception is passed on to the delegate.
    public final Thread.UncaughtExceptionHandler delegate;

    public FinalizerWatchdogExceptionHandler(final Thread.UncaughtExceptionHandler delegate) {
      this.delegate = delegate;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
      if (!thread.getName().equals("FinalizerWatchdogDaemon") ||	!(ex instanceof TimeoutException)) {
        delegate.uncaughtException(thread, ex);
      }
    }
  }
