package com.google.firebase.components;

import com.google.firebase.inject.Provider;

// Provider that dispatches on the kind index given at construction.
public final class d_2 implements Provider {
    public final int a;
    public final Object b;

    public d_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.a) {
            case 0:
                return ComponentDiscovery.a((String) b);
            default:
                return ComponentRuntime.b((ComponentRegistrar) b);
        }
    }
}
