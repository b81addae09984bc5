/* Stand-in for ARouter's @Route annotation (the served arouter-api finds routes only through its
 * Gradle plug-in or dex scanning, neither of which exists here): declares the path of an activity.
 * Kept at runtime so the ARouter stand-in can read it from the manifest's activities. */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();
}
