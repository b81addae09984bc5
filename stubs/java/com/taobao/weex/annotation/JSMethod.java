/* Stand-in for the Weex runtime's @JSMethod (host: the uni-app/Weex runtime, not served): marks a
 * module method callable from the page's JavaScript; uiThread says the host calls it on the main
 * thread. */
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean uiThread() default true;
}
