/* Stand-in for MVPArms' IModel (library not served): what a presenter's model releases in onDestroy. */
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
