/* Stand-in for MVPArms' obfuscated AppComponent name `a.a.a_2` (library not served): it is
 * AppComponent (the application's one component implements it, so values cross both ways). */
package com.jess.arms.a.a;

import com.jess.arms.di.component.AppComponent;

public interface a_2 extends AppComponent {
}
