/* Stand-in for XXPermissions' annotation, obfuscated name (library not served): marks the no-argument method that
 * com.hjq.permissions.d.c calls once the permissions it requested are granted. */
package com.hjq.permissions.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a_2 {
}
