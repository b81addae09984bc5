/* Stand-in for MVPArms' App (library not served): implemented by the Application that holds the
 * AppComponent; ArmsUtils reads the component through it. */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
