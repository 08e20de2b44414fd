package com.renrelix.fsdk.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a public no-argument method by name.
 */
public final class ReflectionUtils {
    public static Object invokeByName(Object target, String name)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Method method = target.getClass().getMethod(name);
        return method.invoke(target);
    }
}
