/* Part of the MVPArms stand-in (library not served): lets IView's readable and obfuscated method
 * names default to each other. A view implements one name of each pair; the default of the other
 * name calls it. While a default is running for a view, the paired default returns instead of
 * calling back, so a view that implements neither name gets a no-op rather than endless recursion. */
package com.jess.arms.mvp;

import java.util.ArrayList;
import java.util.List;

final class AliasGuard {
    private static final ThreadLocal<List<Object[]>> ACTIVE = new ThreadLocal<List<Object[]>>() {
        @Override
        protected List<Object[]> initialValue() {
            return new ArrayList<>();
        }
    };

    private AliasGuard() {
    }

    /** Returns false if the pair is already being forwarded for this view on this thread. */
    static boolean enter(Object view, String pair) {
        List<Object[]> active = ACTIVE.get();
        for (Object[] entry : active) {
            if (entry[0] == view && entry[1].equals(pair)) {
                return false;
            }
        }
        active.add(new Object[]{view, pair});
        return true;
    }

    static void leave(Object view, String pair) {
        List<Object[]> active = ACTIVE.get();
        for (int i = active.size() - 1; i >= 0; i--) {
            Object[] entry = active.get(i);
            if (entry[0] == view && entry[1].equals(pair)) {
                active.remove(i);
                return;
            }
        }
    }
}
