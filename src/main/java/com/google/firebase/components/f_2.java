package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

// Runnable that dispatches on the kind index given at construction.
public final class f_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public f_2(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ComponentRuntime.c((LazySet) b, (Provider) c);
                return;
            default:
                EventBus.a((Map.Entry) b, (Event) c);
                return;
        }
    }
}
