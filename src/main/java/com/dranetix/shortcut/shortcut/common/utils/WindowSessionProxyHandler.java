package com.dranetix.shortcut.shortcut.common.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class WindowSessionProxyHandler implements InvocationHandler {
    public final Object target;

    public WindowSessionProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            if ("addToDisplay".equals(method.getName()) || "addToDisplayAsUser".equals(method.getName())) {
                Object res = method.invoke(target, args);
                if (res instanceof Integer) {
                    int ires = ((Integer) res).intValue();
                    if (ires == -1 || ires == -2) {
                        // report -1 and -2 results as -6
                        return -6;
                    }
                }
                return res;
            }
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
