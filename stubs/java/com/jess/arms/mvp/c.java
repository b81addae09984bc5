/* Stand-in for MVPArms' obfuscated IView name `c` (library not served): it is IView. */
package com.jess.arms.mvp;

public interface c extends IView {
}
