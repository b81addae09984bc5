/* Stand-in for MVPArms' IFragment, obfuscated `base.a.i` (library not served): lets an activity
 * hand data to a fragment; BaseFragment implements it (its setData). */
package com.jess.arms.base.a;

public interface i {
    /** Obfuscated name of setData(Object). */
    void a(Object data);
}
