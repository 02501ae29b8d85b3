/*
 * Reads a field or calls a method on a class named by string. The class is loaded by name,
 * optionally through a given loader that also initializes it. Then an instance is built through a
 * public constructor chosen by argClasses when a non-static target is wanted, and the declared
 * member is made accessible and used. Every exception is swallowed, and a null result also maps to
 * defaultValue, so a null field or void method looks the same as a failure.
 */
package com.welvaren.util.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static Object getStaticField(ClassLoader loader, String className, String fieldName,
                                        Object defaultValue) {
        return getField(loader, className, null, null, fieldName, true, defaultValue);
    }

    public static Object getField(ClassLoader loader, String className, Class<?>[] argClasses, Object[] args,
                                  String fieldName, boolean isStaticField, Object defaultValue) {
        // True when argClasses is null or empty, or when args matches it in length. For example,
        // argClasses {String.class} with args {} gives false, and defaultValue returns without
        // loading anything.
        boolean withConstructor = (argClasses != null && argClasses.length > 0)
                && (args != null && args.length == argClasses.length) ||
                (argClasses == null || argClasses.length == 0);
        withConstructor = (argClasses == null || argClasses.length == 0) || withConstructor;

        if (withConstructor && !StringUtils.isStringEmpty(className)) {
            boolean noFieldName = StringUtils.isStringEmpty(fieldName);
            Object result = null;

            try {
                if (!noFieldName) {

                    Class<?> clazz = null;
                    if (loader != null) {
                        clazz = Class.forName(className, true, loader);
                    } else {
                        clazz = Class.forName(className);
                    }

                    Object obj = null;

                    // Even for a static read, a non-empty argClasses must match a public
                    // constructor, since getConstructor throws otherwise and the default is
                    // returned.
                    if (argClasses != null && argClasses.length > 0) {
                        Constructor<?> constructor = clazz.getConstructor(argClasses);
                        if (!isStaticField) {
                            obj = constructor.newInstance(args);
                        }
                    } else {
                        if (!isStaticField) {
                            // Class.newInstance needs an accessible no-argument constructor;
                            // without one it throws and the default is returned.
                            obj = clazz.newInstance();
                        }
                    }

                    // getDeclaredField finds only fields declared on this class, not inherited
                    // ones.
                    Field field = clazz.getDeclaredField(fieldName);

                    if (!field.isAccessible()) field.setAccessible(true);
                    // For a static field obj stays null, which Field.get ignores; for an instance
                    // field obj is the object built above.
                    result = field.get(obj);
                }

            } catch (Exception ignore) {
                // any reflection failure falls back to the default value
            }
            // A field holding null and any failure both end in defaultValue.
            return (result != null) ? result : defaultValue;
        }
        return defaultValue;
    }

    public static Object getStaticField(String className, String fieldName, Object defaultValue) {
        return getField(null, className, null, null, fieldName, true, defaultValue);
    }

    public static Object invokeMethod(ClassLoader loader, String className, Class<?>[] argClasses, Object[] args,
                                      String methodName, boolean isStaticField, Object defaultValue,
                                      Class<?>[] methodArgTypes, Object... methodArgs) {
        boolean withConstructor = (argClasses != null && argClasses.length > 0)
                && (args != null && args.length == argClasses.length) ||
                (argClasses == null || argClasses.length == 0);

        // The same length check as withConstructor, applied to the method's parameter types and
        // arguments.
        boolean withMethod = (methodArgTypes != null && methodArgTypes.length > 0)
                && (methodArgs != null && methodArgs.length == methodArgTypes.length) ||
                (methodArgTypes == null || methodArgTypes.length == 0);

        withConstructor = (argClasses == null || argClasses.length == 0) || withConstructor;
        withMethod = (methodArgTypes == null || methodArgTypes.length == 0) || withMethod;

        if (withConstructor && withMethod && !StringUtils.isStringEmpty(className)) {
            boolean noMethodName = StringUtils.isStringEmpty(methodName);
            Object result = null;

            try {
                if (!noMethodName) {

                    Class<?> clazz = null;
                    if (loader != null) {
                        clazz = Class.forName(className, true, loader);
                    } else {
                        clazz = Class.forName(className);
                    }

                    Object obj = null;

                    if (argClasses != null && argClasses.length > 0) {
                        Constructor<?> constructor = clazz.getConstructor(argClasses);
                        if (!isStaticField) {
                            obj = constructor.newInstance(args);
                        }
                    } else {
                        if (!isStaticField) {
                            obj = clazz.newInstance();
                        }
                    }

                    Method method;
                    if (methodArgTypes != null && methodArgTypes.length > 0) {
                        // getDeclaredMethod needs the exact parameter types and finds only methods
                        // declared on this class.
                        method = clazz.getDeclaredMethod(methodName, methodArgTypes);
                    } else {
                        method = clazz.getDeclaredMethod(methodName);

                    }

                    if (!method.isAccessible()) method.setAccessible(true);

                    if (obj != null) {
                        if (methodArgTypes != null && methodArgTypes.length > 0) {
                            result = method.invoke(obj, methodArgs);
                        } else {
                            result = method.invoke(obj);
                        }
                    } else {

                        // With no instance, the Class object is passed as receiver. Method.invoke
                        // ignores it for a static method, and for an instance method the call
                        // throws and the default is returned.
                        if (methodArgTypes != null && methodArgTypes.length > 0) {
                            result = method.invoke(clazz, methodArgs);
                        } else {
                            result = method.invoke(clazz);
                        }
                    }

                }

            } catch (Exception ignore) {
                // any reflection failure falls back to the default value
            }
            // A void method returns null from invoke, so it always yields defaultValue.
            return (result != null) ? result : defaultValue;

        }
        return defaultValue;
    }

    public static Object invokeStaticMethod(String className, String methodName, Object defaultValue) {
        // Empty arrays count as no arguments, so the length checks pass and a no-parameter method
        // is looked up.
        return invokeMethod(null, className, null, null, methodName, true, defaultValue, new Class[]{}, new Object[]{});
    }

    public static Object invokeStaticMethod(String className, String methodName, Object defaultValue,
                                            Class<?>[] methodArgTypes, Object... methodArgs) {
        return invokeMethod(null, className, null, null, methodName, true, defaultValue, methodArgTypes, methodArgs);
    }

}
