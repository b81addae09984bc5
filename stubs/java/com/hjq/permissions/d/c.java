/* Stand-in for XXPermissions' annotation-driven helper, obfuscated name (library not served): asks for
 * permissions for an activity and, once all are granted, calls the activity's no-argument methods marked with
 * @com.hjq.permissions.a.a_2. The answer is passed back with a(requestCode, permissions, grantResults). */
package com.hjq.permissions.d;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class c {

    private c() {
    }

    public static void a(final Activity activity, String[] permissions) {
        a_2.a(activity, new com.hjq.permissions.c.a_2() {
            @Override
            public void a(List<com.hjq.permissions.b.a_2> granted) {
                callMarkedMethods(activity);
            }

            @Override
            public void a(List<com.hjq.permissions.b.a_2> denied, boolean never) {
                // nothing is called while a permission is missing
            }
        }, permissions);
    }

    public static void a(int requestCode, String[] permissions, int[] grantResults) {
        a_2.a(requestCode, permissions, grantResults);
    }

    private static void callMarkedMethods(Object target) {
        Set<String> called = new HashSet<>();
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(com.hjq.permissions.a.a_2.class)
                        && method.getParameterTypes().length == 0 && called.add(method.getName())) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        throw new IllegalStateException(cause);
                    }
                }
            }
        }
    }
}
