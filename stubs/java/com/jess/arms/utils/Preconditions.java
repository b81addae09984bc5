/* Stand-in for MVPArms' Preconditions (library not served): checkNotNull, called by its obfuscated name a. */
package com.jess.arms.utils;

public final class Preconditions {

    private Preconditions() {
    }

    /** Returns the reference, or throws NullPointerException if it is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
