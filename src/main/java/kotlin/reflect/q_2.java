package kotlin.reflect;

import android.content.BroadcastReceiver;

/** Holds the widget receiver registered at run time (the name the decompiled build gave it). */
public final class q_2 {
    public static BroadcastReceiver p;
}
