package com.talvatro.yc.mvp.ui.activity;

/**
 * BaseActivity under the name some of the bus screens use.
 */
public abstract class AppBaseActivity<P> extends BaseActivity<P> {
}
