package com.dranetix.shortcut.widget.receiver;

import android.content.BroadcastReceiver;

/** Holds the widget receiver registered at run time. */
public final class WidgetReceiverHolder {
    /**
     * Static and mutable; null until a receiver is stored here.
     */
    public static BroadcastReceiver receiver;
}
