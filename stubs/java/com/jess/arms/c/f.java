/* Stand-in for MVPArms' Preconditions, obfuscated `c.f` (library not served): checkNotNull. */
package com.jess.arms.c;

public final class f {

    private f() {
    }

    /** Returns the reference, or throws NullPointerException if it is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
