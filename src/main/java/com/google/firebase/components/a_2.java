package com.google.firebase.components;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

// Component factory that dispatches on the kind index given at construction.
public final class a_2 implements ComponentFactory {
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.a) {
            case 0:
                return Component.a(this.b, componentContainer);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) b, componentContainer);
        }
    }
}
