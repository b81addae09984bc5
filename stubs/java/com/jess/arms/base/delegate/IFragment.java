/* Stand-in for MVPArms' IFragment (library not served): lets an activity
 * hand data to a fragment; BaseFragment implements it (its setData). */
package com.jess.arms.base.delegate;

public interface IFragment {
    /** Takes data an activity hands to the fragment. */
    void setData(Object data);
}
