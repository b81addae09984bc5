/* Stand-in for MVPArms' IFragment (library not served): lets an activity
 * hand data to a fragment; BaseFragment implements it (its setData). */
package com.jess.arms.base.delegate;

public interface IFragment {
    /** Obfuscated name of setData(Object). */
    void a(Object data);
}
