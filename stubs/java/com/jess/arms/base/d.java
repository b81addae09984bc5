/* Stand-in for MVPArms' obfuscated BaseFragment name `base.d` (library not served): it is
 * BaseFragment, whose hooks and fields already carry the obfuscated names (a(..) hooks, g). */
package com.jess.arms.base;

public abstract class d<P> extends BaseFragment<P> {
}
