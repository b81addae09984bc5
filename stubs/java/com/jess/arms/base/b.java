/* Stand-in for MVPArms' obfuscated BaseActivity name `base.b` (library not served): it is
 * BaseActivity, whose hooks and fields already carry the obfuscated names (a/b(Bundle), a(a_2),
 * k_2, j). */
package com.jess.arms.base;

public abstract class b<P> extends BaseActivity<P> {
}
